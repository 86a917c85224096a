// Stand-in for the Bukkit API's AnvilInventory.
package org.bukkit.inventory;

public interface AnvilInventory {
    ItemStack getItem(int index);

    void setItem(int index, ItemStack item);
}

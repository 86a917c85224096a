// Stand-in for the Bukkit API's PrepareAnvilEvent.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.view.AnvilView;

public class PrepareAnvilEvent extends Event {
    private final AnvilInventory inventory;
    private final AnvilView view;
    private ItemStack result;

    /**
     * The result starts null here, where Bukkit's constructor takes the result the server
     * prepared.
     */
    public PrepareAnvilEvent(AnvilInventory inventory, AnvilView view) {
        this.inventory = inventory;
        this.view = view;
    }

    public AnvilInventory getInventory() {
        return inventory;
    }

    public AnvilView getView() {
        return view;
    }

    public ItemStack getResult() {
        return result;
    }

    public void setResult(ItemStack result) {
        this.result = result;
    }
}

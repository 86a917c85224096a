// Stand-in for the Bukkit API's EnchantmentStorageMeta.
package org.bukkit.inventory.meta;

import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public interface EnchantmentStorageMeta extends ItemMeta {
    Map<Enchantment, Integer> getStoredEnchants();

    boolean addStoredEnchant(Enchantment enchant, int level, boolean ignoreLevelRestriction);
}

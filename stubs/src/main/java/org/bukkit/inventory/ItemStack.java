// Stand-in for the Bukkit API's ItemStack: a material and its meta, which holds the enchantments.
package org.bukkit.inventory;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.Repairable;

public class ItemStack implements Cloneable {
    private final Material type;
    private Meta meta;

    public ItemStack(Material type) {
        this.type = type;
        meta = type == Material.ENCHANTED_BOOK ? new BookMeta() : new Meta();
    }

    public Material getType() {
        return type;
    }

    public ItemMeta getItemMeta() {
        return meta.clone();
    }

    /**
     * Always returns true, where Bukkit returns false when the meta does not suit the material.
     */
    public boolean setItemMeta(ItemMeta meta) {
        this.meta = ((Meta) meta).clone();
        return true;
    }

    public Map<Enchantment, Integer> getEnchantments() {
        return Collections.unmodifiableMap(meta.enchants);
    }

    public void addUnsafeEnchantment(Enchantment enchant, int level) {
        meta.enchants.put(enchant, level);
    }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type);
        copy.meta = meta.clone();
        return copy;
    }

    // Written as the server's start reads an item, with the name last.
    @Override
    public String toString() {
        // Unlike Bukkit's own format, this lists the book's stored enchantments, or else the
        // item's own, in the order they were added.
        StringBuilder text = new StringBuilder(type.name());
        Map<Enchantment, Integer> enchants = meta instanceof BookMeta ? meta.stored : meta.enchants;
        enchants.forEach((enchant, level) -> text.append(',').append(enchant).append('=').append(level));
        return text + ",damage=" + meta.damage + ",name=" + meta.name;
    }

    private static class Meta implements Damageable, Repairable, Cloneable {
        Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
        Map<Enchantment, Integer> stored = new LinkedHashMap<>();
        String name = "";
        int damage;
        int repairCost;

        public String getDisplayName() {
            return name;
        }

        public void setDisplayName(String name) {
            this.name = name;
        }

        public int getDamage() {
            return damage;
        }

        public void setDamage(int damage) {
            this.damage = damage;
        }

        public int getRepairCost() {
            return repairCost;
        }

        public void setRepairCost(int cost) {
            repairCost = cost;
        }

        @Override
        public Meta clone() {
            try {
                Meta copy = (Meta) super.clone();
                copy.enchants = new LinkedHashMap<>(enchants);
                copy.stored = new LinkedHashMap<>(stored);
                return copy;
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static class BookMeta extends Meta implements EnchantmentStorageMeta {
        public Map<Enchantment, Integer> getStoredEnchants() {
            return Collections.unmodifiableMap(stored);
        }

        public boolean addStoredEnchant(Enchantment enchant, int level, boolean ignoreLevelRestriction) {
            stored.put(enchant, level);
            return true;
        }
    }
}

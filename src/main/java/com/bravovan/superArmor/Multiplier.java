/*
 * Holds a fixed pair of anvil cost multipliers per enchantment, one for an item sacrifice and one
 * for an enchanted-book sacrifice, in a static lookup that SuperArmor.calculateCost reads when
 * pricing each enchantment it merges. The map is built once at class initialisation and cannot be
 * modified afterwards, so its entries can only be changed here in the source. Every enchantment a
 * sacrifice can contribute to a valid target needs an entry, because calculateCost reads the item
 * or book field of the lookup result directly.
 */
package com.bravovan.superArmor;

import static java.util.Map.entry;

import java.util.Map;

import org.bukkit.enchantments.Enchantment;

/**
 * In every entry the book value is half the item value, with a floor of one: 1 and 1, 2 and 1, 4
 * and 2, or 8 and 4. Map.ofEntries rejects a repeated key at class initialisation.
 */
public class Multiplier {
    /**
     * Multiplier used when the sacrifice is any stack other than an enchanted book; calculateCost
     * multiplies it by the resulting level.
     */
    public int item;
    /**
     * Multiplier used instead of item when the sacrifice is an enchanted book.
     */
    public int book;

    public Multiplier(int item, int book) {
        this.item = item;
        this.book = book;
    }

    // Anvil cost multipliers per enchantment: item sacrifice, book sacrifice
    public static final Map<Enchantment, Multiplier> multipliers = Map.ofEntries(
            entry(Enchantment.PROTECTION, new Multiplier(1, 1)),
            entry(Enchantment.FIRE_PROTECTION, new Multiplier(2, 1)),
            entry(Enchantment.FEATHER_FALLING, new Multiplier(2, 1)),
            entry(Enchantment.BLAST_PROTECTION, new Multiplier(4, 2)),
            entry(Enchantment.PROJECTILE_PROTECTION, new Multiplier(2, 1)),
            entry(Enchantment.THORNS, new Multiplier(8, 4)),
            entry(Enchantment.RESPIRATION, new Multiplier(4, 2)),
            entry(Enchantment.DEPTH_STRIDER, new Multiplier(4, 2)),
            entry(Enchantment.AQUA_AFFINITY, new Multiplier(4, 2)),
            entry(Enchantment.SHARPNESS, new Multiplier(1, 1)),
            entry(Enchantment.SMITE, new Multiplier(2, 1)),
            entry(Enchantment.BANE_OF_ARTHROPODS, new Multiplier(2, 1)),
            entry(Enchantment.KNOCKBACK, new Multiplier(2, 1)),
            entry(Enchantment.FIRE_ASPECT, new Multiplier(4, 2)),
            entry(Enchantment.LOOTING, new Multiplier(4, 2)),
            entry(Enchantment.EFFICIENCY, new Multiplier(1, 1)),
            entry(Enchantment.SILK_TOUCH, new Multiplier(8, 4)),
            entry(Enchantment.UNBREAKING, new Multiplier(2, 1)),
            entry(Enchantment.FORTUNE, new Multiplier(4, 2)),
            entry(Enchantment.POWER, new Multiplier(1, 1)),
            entry(Enchantment.PUNCH, new Multiplier(4, 2)),
            entry(Enchantment.FLAME, new Multiplier(4, 2)),
            entry(Enchantment.INFINITY, new Multiplier(8, 4)),
            entry(Enchantment.LUCK_OF_THE_SEA, new Multiplier(4, 2)),
            entry(Enchantment.LURE, new Multiplier(4, 2)),
            entry(Enchantment.FROST_WALKER, new Multiplier(4, 2)),
            entry(Enchantment.MENDING, new Multiplier(4, 2)),
            entry(Enchantment.IMPALING, new Multiplier(2, 1)),
            entry(Enchantment.RIPTIDE, new Multiplier(4, 2)),
            entry(Enchantment.LOYALTY, new Multiplier(1, 1)),
            entry(Enchantment.CHANNELING, new Multiplier(8, 4)),
            entry(Enchantment.MULTISHOT, new Multiplier(4, 2)),
            entry(Enchantment.PIERCING, new Multiplier(1, 1)),
            entry(Enchantment.QUICK_CHARGE, new Multiplier(2, 1)),
            entry(Enchantment.SWEEPING_EDGE, new Multiplier(4, 2)),
            entry(Enchantment.SWIFT_SNEAK, new Multiplier(8, 4)),
            entry(Enchantment.SOUL_SPEED, new Multiplier(8, 4)),
            entry(Enchantment.DENSITY, new Multiplier(2, 1)),
            entry(Enchantment.BREACH, new Multiplier(4, 2)),
            entry(Enchantment.WIND_BURST, new Multiplier(4, 2)),
            entry(Enchantment.BINDING_CURSE, new Multiplier(8, 4)),
            entry(Enchantment.VANISHING_CURSE, new Multiplier(8, 4)));

}

// Stand-in for the Bukkit API's Enchantment: the game's maximum levels, conflicts and the armor each one fits.
package org.bukkit.enchantments;

import org.bukkit.inventory.ItemStack;

public enum Enchantment {
    // Maximum level; the ending of the armor names it fits ("" every piece, null none); its conflict groups.
    PROTECTION(4, "", "p"),
    FIRE_PROTECTION(4, "", "p"),
    FEATHER_FALLING(4, "BOOTS", ""),
    BLAST_PROTECTION(4, "", "p"),
    PROJECTILE_PROTECTION(4, "", "p"),
    THORNS(3, "", ""),
    RESPIRATION(3, "HELMET", ""),
    DEPTH_STRIDER(3, "BOOTS", "d"),
    AQUA_AFFINITY(1, "HELMET", ""),
    SHARPNESS(5, null, "s"),
    SMITE(5, null, "s"),
    BANE_OF_ARTHROPODS(5, null, "s"),
    KNOCKBACK(2, null, ""),
    FIRE_ASPECT(2, null, ""),
    LOOTING(3, null, ""),
    EFFICIENCY(5, null, ""),
    SILK_TOUCH(1, null, "f"),
    UNBREAKING(3, "", ""),
    FORTUNE(3, null, "f"),
    POWER(5, null, ""),
    PUNCH(2, null, ""),
    FLAME(1, null, ""),
    INFINITY(1, null, "m"),
    LUCK_OF_THE_SEA(3, null, ""),
    LURE(3, null, ""),
    FROST_WALKER(2, "BOOTS", "d"),
    MENDING(1, "", "m"),
    IMPALING(5, null, ""),
    RIPTIDE(3, null, "lc"),
    LOYALTY(3, null, "l"),
    CHANNELING(1, null, "c"),
    MULTISHOT(1, null, "x"),
    PIERCING(4, null, "x"),
    QUICK_CHARGE(3, null, ""),
    SWEEPING_EDGE(3, null, ""),
    SWIFT_SNEAK(3, "LEGGINGS", ""),
    SOUL_SPEED(3, "BOOTS", ""),
    DENSITY(5, null, "s"),
    BREACH(4, null, "s"),
    WIND_BURST(3, null, ""),
    BINDING_CURSE(1, "", ""),
    VANISHING_CURSE(1, "", "");

    private final int maxLevel;
    private final String fits;
    private final String groups;

    Enchantment(int maxLevel, String fits, String groups) {
        this.maxLevel = maxLevel;
        this.fits = fits;
        this.groups = groups;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public boolean conflictsWith(Enchantment other) {
        return other == this || groups.chars().anyMatch(group -> other.groups.indexOf(group) >= 0);
    }

    // Every material here with durability is armor.
    public boolean canEnchantItem(ItemStack item) {
        return fits != null && item.getType().getMaxDurability() > 0 && item.getType().name().endsWith(fits);
    }
}

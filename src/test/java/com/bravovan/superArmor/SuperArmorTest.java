/*
 * Checks the anvil listener by comparing text. Each call builds the two slot items from strings
 * such as MATERIAL,ENCHANT=LEVEL,damage=N,repairCost=N. It gets back either the result item's text
 * with its repair cost, or "no result". The cases cover stacking protections, merging books,
 * adding durability, renaming, pricing, and the inputs that get no result. Every call loads and
 * enables a new plugin instance, so no state carries over between assertions.
 */
package com.bravovan.superArmor;

import static org.bukkit.Server.anvil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

// Each anvil goes through the plugin as the server stand-in loads it from plugin.yml and fires PrepareAnvilEvent.
class SuperArmorTest {
    @Test
    void enabledPluginTakesTheAnvil() throws Exception {
        // A null result reads "no result", so a text that starts with the type proves the listener
        // set a result.
        assertTrue(anvil("IRON_BOOTS,PROTECTION=1", "ENCHANTED_BOOK", "").startsWith("IRON_BOOTS"));
    }

    @Test
    void stacksProtectionsOnArmor() throws Exception {
        // PROTECTION and FIRE_PROTECTION share a conflict group, yet the chestplate keeps both.
        assertEquals("DIAMOND_CHESTPLATE,PROTECTION=4,FIRE_PROTECTION=4,damage=100,name=\nrepair cost 4",
                anvil("DIAMOND_CHESTPLATE,PROTECTION=4,damage=100", "ENCHANTED_BOOK,FIRE_PROTECTION=4", ""));
    }

    @Test
    void mergesTwoBooks() throws Exception {
        // Equal levels rise by one: 3 and 3 give PROTECTION=4, and 2 and 2 give UNBREAKING=3.
        // DENSITY fits no armor but still carries over from book to book.
        assertEquals("ENCHANTED_BOOK,PROTECTION=4,UNBREAKING=3,MENDING=1,DENSITY=1,damage=0,name=\nrepair cost 10",
                anvil("ENCHANTED_BOOK,PROTECTION=3,UNBREAKING=2", "ENCHANTED_BOOK,PROTECTION=3,UNBREAKING=2,MENDING=1,DENSITY=1", ""));
    }

    @Test
    void addsDurabilityCappedAtFull() throws Exception {
        // A diamond helmet has 363 durability, and 63 left plus 163 left is 226, so the damage
        // becomes 363 - 226 = 137.
        assertEquals("DIAMOND_HELMET,PROTECTION=1,damage=137,name=\nrepair cost 2",
                anvil("DIAMOND_HELMET,PROTECTION=1,damage=300", "DIAMOND_HELMET,damage=200", ""));
        // 263 plus 263 is over 363, so durability stops at full and the damage is 0.
        assertTrue(anvil("DIAMOND_HELMET,PROTECTION=1,damage=100", "DIAMOND_HELMET,damage=100", "").contains("damage=0"));
    }

    @Test
    void renameTextBecomesTheName() throws Exception {
        assertEquals("TURTLE_HELMET,PROTECTION=1,damage=0,name=Tank\nrepair cost 1",
                anvil("TURTLE_HELMET,PROTECTION=1", "ENCHANTED_BOOK", "Tank"));
    }

    @Test
    void pricesFromMultipliersPenaltyRepairAndRename() throws Exception {
        // Book factor 2 x 3 for blast protection, 1 for depth strider, which frost walker keeps out, penalty 3 + 1, rename 1.
        assertEquals("DIAMOND_BOOTS,PROTECTION=2,FROST_WALKER=2,BLAST_PROTECTION=3,damage=0,name=Boots\nrepair cost 12",
                anvil("DIAMOND_BOOTS,PROTECTION=2,FROST_WALKER=2,repairCost=3",
                        "ENCHANTED_BOOK,BLAST_PROTECTION=3,DEPTH_STRIDER=3,repairCost=1", "Boots"));
        // Item factor 1 x 4 for equal protections, 8 x 1 for thorns, repair 2.
        assertTrue(anvil("IRON_LEGGINGS,PROTECTION=3,damage=100", "IRON_LEGGINGS,PROTECTION=3,THORNS=1,damage=50", "")
                .endsWith("repair cost 14"));
    }

    @Test
    void noResultForEmptySlotNoProtectionOtherArmorOrMaterial() throws Exception {
        assertEquals("no result", anvil("IRON_BOOTS,PROTECTION=1", "-", ""));
        assertEquals("no result", anvil("IRON_BOOTS,UNBREAKING=1", "ENCHANTED_BOOK,THORNS=1", ""));
        assertEquals("no result", anvil("IRON_BOOTS,PROTECTION=1", "GOLDEN_BOOTS", ""));
        assertEquals("no result", anvil("IRON_BOOTS,PROTECTION=1,damage=100", "IRON_INGOT", ""));
    }

    @Test
    void enchantmentThatDoesNotFitIsNeitherAddedNorPriced() throws Exception {
        // RESPIRATION fits only helmets and SHARPNESS fits no armor, so neither one appears and
        // the cost stays 0.
        assertEquals("IRON_BOOTS,PROTECTION=1,damage=0,name=\nrepair cost 0",
                anvil("IRON_BOOTS,PROTECTION=1", "ENCHANTED_BOOK,RESPIRATION=3,SHARPNESS=5", ""));
    }

    @Test
    void levelsNeverDropAndStopAtMaximum() throws Exception {
        assertEquals("DIAMOND_CHESTPLATE,PROTECTION=4,damage=0,name=\nrepair cost 4",
                anvil("DIAMOND_CHESTPLATE,PROTECTION=4", "ENCHANTED_BOOK,PROTECTION=2", ""));
        // 4 is PROTECTION's maximum, so two level 4 items give 4, not 5.
        assertEquals("DIAMOND_CHESTPLATE,PROTECTION=4,damage=0,name=\nrepair cost 4",
                anvil("DIAMOND_CHESTPLATE,PROTECTION=4", "ENCHANTED_BOOK,PROTECTION=4", ""));
    }
}

package com.bravovan.superArmor;

import static org.bukkit.Server.anvil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

// Each anvil goes through the plugin as the server stand-in loads it from plugin.yml and fires PrepareAnvilEvent.
class SuperArmorTest {
    @Test
    void levelsNeverDropAndStopAtMaximum() throws Exception {
        assertEquals("DIAMOND_CHESTPLATE,PROTECTION=4,damage=0,name=\nrepair cost 4",
                anvil("DIAMOND_CHESTPLATE,PROTECTION=4", "ENCHANTED_BOOK,PROTECTION=2", ""));
        assertEquals("DIAMOND_CHESTPLATE,PROTECTION=4,damage=0,name=\nrepair cost 4",
                anvil("DIAMOND_CHESTPLATE,PROTECTION=4", "ENCHANTED_BOOK,PROTECTION=4", ""));
    }
}

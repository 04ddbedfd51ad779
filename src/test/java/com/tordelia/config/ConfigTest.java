/*
 * Writes a config file whose collection fields are JSON null, then loads it. The test checks that
 * the collections read as empty and that a sort with no argument uses the configured default
 * criterion. The file is restored afterwards even if an assertion fails.
 */
package com.tordelia.config;

import static com.tordelia.TestGame.reset;
import static com.tordelia.TestGame.run;
import static com.tordelia.TestGame.slot;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tordelia.InventoryPlusPlus;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class ConfigTest {
    @Test
    void nullCollectionsReadAsEmptyAndSortFallsBackToTheDefaultCriterion() throws IOException {
        reset();
        Path file = Path.of("config/Inventory++/config.json");
        // The current file is kept so the finally block can restore it.
        String saved = Files.readString(file);
        try {
            Files.writeString(file, "{\"defaultSortCriteria\": \"NAME\", \"dimensionProfiles\": null,"
                    + " \"hotbarPresets\": null, \"lockedPlayerSlots\": null}");
            InventoryPlusPlus.getConfigManager().loadConfig();
            ModConfig config = InventoryPlusPlus.getConfigManager().getConfig();
            assertTrue(config.dimensionProfiles.isEmpty() && config.hotbarPresets.isEmpty() && config.lockedPlayerSlots.isEmpty());
            // The default is NAME here, so the apple sorts ahead of aaa:zebra, the reverse of the
            // TYPE order that JobsTest shows.
            run("give 9 aaa:zebra 1", "give 10 minecraft:apple 1", "/inventory++ sort");
            assertEquals("1 minecraft:apple", slot(9).toString());
        } finally {
            Files.writeString(file, saved);
            // Reloading after the restore puts the stock config back in memory for later tests.
            InventoryPlusPlus.getConfigManager().loadConfig();
        }
    }
}

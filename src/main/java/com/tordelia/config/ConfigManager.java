/*
 * Holds one ModConfig in memory and moves it to and from a pretty-printed JSON file through Gson.
 * loadConfig swaps in the parsed object, patches null collections and falls back to defaults on a
 * read or parse error. When no file exists, it writes the current object out instead. saveConfig
 * overwrites the whole file and only logs failures. getConfig hands out the live object, so
 * changes made through it reach disk only on a later saveConfig.
 */
package com.tordelia.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.tordelia.InventoryPlusPlus;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;

public class ConfigManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Relative path, resolved against the process working directory.
     */
    private static final File CONFIG_FILE = new File("config/Inventory++/config.json");
    
    private ModConfig config;
    
    public ConfigManager() {
        this.config = new ModConfig();
    }
    
    public void loadConfig() {
        if (CONFIG_FILE.exists()) {
            try (FileReader reader = new FileReader(CONFIG_FILE)) {
                config = GSON.fromJson(reader, ModConfig.class);
                // Gson yields null for an empty file, so this keeps config non-null.
                if (config == null) {
                    config = new ModConfig();
                }
                // Defensively normalize collections so gson present-null entries don't leave NPEs
                if (config.lockedPlayerSlots == null) {
                    config.lockedPlayerSlots = new HashSet<>();
                }
                if (config.dimensionProfiles == null) {
                    config.dimensionProfiles = new HashMap<>();
                }
                if (config.hotbarPresets == null) {
                    config.hotbarPresets = new HashMap<>();
                }
                InventoryPlusPlus.LOGGER.info("Configuration loaded successfully");
            } catch (IOException | JsonParseException e) {
                InventoryPlusPlus.LOGGER.error("Failed to load config, using defaults", e);
                // The unreadable file stays on disk as it is and is not overwritten here.
                config = new ModConfig();
            }
        } else {
            saveConfig();
        }
    }
    
    public void saveConfig() {
        try {
            CONFIG_FILE.getParentFile().mkdirs();
            try (FileWriter writer = new FileWriter(CONFIG_FILE)) {
                GSON.toJson(config, writer);
                InventoryPlusPlus.LOGGER.info("Configuration saved successfully");
            }
        } catch (IOException e) {
            InventoryPlusPlus.LOGGER.error("Failed to save config", e);
        }
    }
    
    public ModConfig getConfig() {
        return config;
    }
}

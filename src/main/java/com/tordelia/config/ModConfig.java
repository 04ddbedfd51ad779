/*
 * Plain settings object that Gson maps field by field to and from the JSON config, so each public
 * field name is a JSON key and renaming one drops its saved value. Defaults come from field
 * initializers, which run whenever the implicit no-arg constructor does, including when Gson
 * builds an instance, so keys missing from the file keep these defaults. Sort criteria are stored
 * as plain strings. The two maps key dimension profiles by namespaced dimension id and hotbar
 * presets by a lowercase id.
 */
package com.tordelia.config;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ModConfig {
    // Auto-sort settings
    public boolean autoSortEnabled = true;
    public String defaultSortCriteria = "TYPE"; // NAME, TYPE, RARITY, DURABILITY
    
    // Sorting enhancements
    /** Whether sorting combines several criteria. */
    public boolean multiCriteriaSorting = true;
    /** Whether the sort buttons are shown. */
    public boolean showButtons = true;
    /** Whether locked slots get an overlay. */
    public boolean showLockOverlay = true;
    /** Player inventory slot indices that are locked. */
    public Set<Integer> lockedPlayerSlots = new HashSet<>();
    
    // Dimension profile settings
    public boolean useDimensionProfiles = true;
    /**
     * A map present in the JSON replaces this whole default map rather than merging with it, so a
     * deleted entry stays deleted.
     */
    public Map<String, DimensionProfile> dimensionProfiles = createDefaultDimensionProfiles();
    
    // Container deposit settings
    public boolean depositSimilarEnabled = true;
    public double similarityThreshold = 0.8; // 80% similar items
    public int nearbyDepositRadius = 5; // blocks
    
    // Smart armor swap settings
    public boolean smartArmorSwapEnabled = true;
    public boolean autoSwapInCombat = true;
    public boolean autoSwapByEnvironment = true;
    
    // Tool management settings
    public boolean toolDamageWarningsEnabled = true;
    public int toolWarningThreshold = 10; // Warn at X durability remaining
    public boolean autoToolSwitch = true;
    
    // Hot bar preset settings
    public boolean hotbarPresetsEnabled = true;
    public Map<String, HotbarPreset> hotbarPresets = createDefaultHotbarPresets();
    
    /**
     * Builds a fresh map per instance, so configs never share mutable defaults.
     */
    private Map<String, DimensionProfile> createDefaultDimensionProfiles() {
        Map<String, DimensionProfile> profiles = new HashMap<>();
        profiles.put("minecraft:overworld", new DimensionProfile("TYPE", true));
        profiles.put("minecraft:the_nether", new DimensionProfile("DURABILITY", true));
        profiles.put("minecraft:the_end", new DimensionProfile("RARITY", true));
        return profiles;
    }
    
    private Map<String, HotbarPreset> createDefaultHotbarPresets() {
        Map<String, HotbarPreset> presets = new HashMap<>();

        HotbarPreset mining = new HotbarPreset();
        mining.name = "Mining";
        // Each array holds nine item ids, one per hot bar slot; repeats such as the torch fill
        // several slots.
        mining.slots = new String[]{"minecraft:diamond_pickaxe", "minecraft:diamond_shovel", "minecraft:torch", "minecraft:torch", "minecraft:cooked_beef", "minecraft:water_bucket", "minecraft:crafting_table", "minecraft:cobblestone", "minecraft:cobblestone"};
        presets.put("mining", mining);

        HotbarPreset combat = new HotbarPreset();
        combat.name = "Combat";
        combat.slots = new String[]{"minecraft:diamond_sword", "minecraft:bow", "minecraft:arrow", "minecraft:shield", "minecraft:golden_apple", "minecraft:cooked_beef", "minecraft:ender_pearl", "minecraft:totem_of_undying", "minecraft:splash_potion"};
        presets.put("combat", combat);

        HotbarPreset building = new HotbarPreset();
        building.name = "Building";
        building.slots = new String[]{"minecraft:oak_planks", "minecraft:stone", "minecraft:glass", "minecraft:crafting_table", "minecraft:torch", "minecraft:cooked_beef", "minecraft:water_bucket", "minecraft:ladder", "minecraft:scaffolding"};
        presets.put("building", building);

        return presets;
    }
    
    /**
     * Lacking a no-arg constructor, Gson creates this without running the two-argument one, so
     * fields absent from the JSON are null and false.
     */
    public static class DimensionProfile {
        public String sortCriteria;
        public boolean enabled;
        
        public DimensionProfile(String sortCriteria, boolean enabled) {
            this.sortCriteria = sortCriteria;
            this.enabled = enabled;
        }
    }
    
    public static class HotbarPreset {
        public String name;
        /**
         * Nine null entries by default; a JSON array replaces it at whatever length it has.
         */
        public String[] slots = new String[9];
    }
}

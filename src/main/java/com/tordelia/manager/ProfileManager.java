/*
 * Resolves the sort criteria for a dimension id from config, and stores per-dimension profiles,
 * saving the config after each change.
 */
package com.tordelia.manager;

import com.tordelia.InventoryPlusPlus;
import com.tordelia.config.ModConfig;

public class ProfileManager {
    public String getSortCriteriaForDimension(String dimension) {
        ModConfig config = InventoryPlusPlus.getConfigManager().getConfig();
        
        if (!config.useDimensionProfiles) {
            return config.defaultSortCriteria;
        }
        
        // A missing or disabled profile falls back to the default criteria, the same result as
        // when dimension profiles are turned off.
        ModConfig.DimensionProfile profile = config.dimensionProfiles.get(dimension);
        if (profile != null && profile.enabled) {
            return profile.sortCriteria;
        }
        
        return config.defaultSortCriteria;
    }
    
    public void setDimensionProfile(String dimension, String sortCriteria, boolean enabled) {
        ModConfig config = InventoryPlusPlus.getConfigManager().getConfig();
        ModConfig.DimensionProfile profile = new ModConfig.DimensionProfile(sortCriteria, enabled);
        config.dimensionProfiles.put(dimension, profile);
        InventoryPlusPlus.getConfigManager().saveConfig();
    }
}

/*
 * Sets up the mod on both client and server: it builds the config manager and loads the config
 * first, then creates one instance of each feature manager and registers the command, networking
 * and player-death handlers. The managers live in static fields reached only through the static
 * getters, so they stay null until onInitialize has run. Other code, such as the client actions,
 * reaches config and locks through these getters rather than holding its own instances.
 */
package com.tordelia;

import com.tordelia.config.ConfigManager;
import com.tordelia.event.CommandRegistrationHandler;
import com.tordelia.event.PlayerDeathHandler;
import com.tordelia.manager.ArmorManager;
import com.tordelia.manager.DepositManager;
import com.tordelia.manager.HotbarManager;
import com.tordelia.manager.LockManager;
import com.tordelia.manager.ProfileManager;
import com.tordelia.manager.SortingManager;
import com.tordelia.manager.ToolManager;
import com.tordelia.network.NetworkHandler;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InventoryPlusPlus implements ModInitializer {
    public static final String MOD_ID = "inventory-plusplus";
    /**
     * Shared logger named by the mod id, also used by the client and server entry points.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Assigned once in onInitialize; each getter returns null if called before that.
     */
    private static ConfigManager configManager;
    private static SortingManager sortingManager;
    private static ProfileManager profileManager;
    private static DepositManager depositManager;
    private static ArmorManager armorManager;
    private static ToolManager toolManager;
    private static HotbarManager hotbarManager;
    private static LockManager lockManager;

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Inventory++");

        configManager = new ConfigManager();
        // The config is loaded before any manager is built or handler registered, so later reads
        // through getConfigManager see saved values, not defaults.
        configManager.loadConfig();

        sortingManager = new SortingManager();
        profileManager = new ProfileManager();
        depositManager = new DepositManager();
        armorManager = new ArmorManager();
        toolManager = new ToolManager();
        hotbarManager = new HotbarManager();
        lockManager = new LockManager();

        // Handlers are registered only after every manager field is set, so callbacks they trigger
        // later never find a null getter here.
        CommandRegistrationHandler.register();
        NetworkHandler.registerServerHandlers();
        PlayerDeathHandler.register();

        LOGGER.info("Inventory++ initialized successfully!");
    }

    public static ConfigManager getConfigManager() {
        return configManager;
    }

    public static SortingManager getSortingManager() {
        return sortingManager;
    }

    public static ProfileManager getProfileManager() {
        return profileManager;
    }

    public static DepositManager getDepositManager() {
        return depositManager;
    }

    public static ArmorManager getArmorManager() {
        return armorManager;
    }

    public static ToolManager getToolManager() {
        return toolManager;
    }

    public static HotbarManager getHotbarManager() {
        return hotbarManager;
    }

    public static LockManager getLockManager() {
        return lockManager;
    }
}

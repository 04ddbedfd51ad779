/*
 * Dedicated-server entry point; it only logs, as shared setup runs in InventoryPlusPlus.
 */
package com.tordelia;

import net.fabricmc.api.DedicatedServerModInitializer;

public class InventoryPlusPlusServer implements DedicatedServerModInitializer {
    @Override
    public void onInitializeServer() {
        InventoryPlusPlus.LOGGER.info("Initializing Inventory++ Server");
    }
}

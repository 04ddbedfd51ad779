/*
 * Client entry point that registers key mappings, the screen handler and icon contrast, then polls
 * the mod's keys at the end of every client tick. Each key's queued presses are drained with
 * consumeClick in a loop, so several presses in one tick each trigger one action.
 */
package com.tordelia;

import com.tordelia.client.ClientActions;
import com.tordelia.client.ModKeyMappings;
import com.tordelia.client.ScreenHandler;
import com.tordelia.client.gui.IconContrast;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

public class InventoryPlusPlusClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        InventoryPlusPlus.LOGGER.info("Initializing Inventory++ Client");

        ModKeyMappings.register();
        ScreenHandler.register();
        IconContrast.register();

        // Runs after each client tick; the keys are read here rather than through input callbacks.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // No player means no world is loaded, so no action could be sent.
            if (client.player == null) {
                return;
            }

            // Keys are not handled here while a container screen is open.
            if (client.gui.screen() instanceof AbstractContainerScreen<?>) {
                return;
            }

            while (ModKeyMappings.SORT.consumeClick()) {
                ClientActions.sortPlayerInventory();
            }

            // The dedicated player-sort key does the same as the main sort key when no container
            // screen is open.
            while (ModKeyMappings.SORT_PLAYER.consumeClick()) {
                ClientActions.sortPlayerInventory();
            }

            while (ModKeyMappings.QUICK_STACK.consumeClick()) {
                ClientActions.quickStack();
            }

            // Nearby deposit fires only with no screen at all, so a press while another kind of
            // screen is open stays queued.
            if (client.gui.screen() == null) {
                while (ModKeyMappings.DEPOSIT_NEARBY.consumeClick()) {
                    ClientActions.depositNearby();
                }
            }

            // Lock presses have no action outside a container screen, since toggleLock needs a
            // menu and slot, so they are consumed to keep them from piling up.
            while (ModKeyMappings.LOCK.consumeClick()) {
                // Drain queued clicks.
            }
        });
    }
}

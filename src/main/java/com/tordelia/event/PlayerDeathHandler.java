/*
 * Clears the lock manager's session locks after a server player dies, once register() has hooked
 * the event.
 */
package com.tordelia.event;

import com.tordelia.InventoryPlusPlus;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.server.level.ServerPlayer;

public class PlayerDeathHandler {

    public static void register() {
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
            // Only player deaths count. clearSessionLocks takes no player, so any one player's
            // death triggers it.
            if (entity instanceof ServerPlayer) {
                InventoryPlusPlus.getLockManager().clearSessionLocks();
            }
        });
    }
}

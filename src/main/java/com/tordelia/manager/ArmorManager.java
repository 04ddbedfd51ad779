/*
 * Gates the smart armor swap behind its config switch and a cooldown that is kept per manager
 * instance, not per player.
 */
package com.tordelia.manager;

import com.tordelia.InventoryPlusPlus;

import net.minecraft.world.entity.player.Player;

public class ArmorManager {
    private long lastSwapTime = 0;
    private static final long SWAP_COOLDOWN = 5000; // 5 seconds
    
    public void checkAndSwapArmor(Player player) {
        if (!InventoryPlusPlus.getConfigManager().getConfig().smartArmorSwapEnabled) {
            return;
        }
        
        long currentTime = System.currentTimeMillis();
        // The cooldown is in milliseconds; with lastSwapTime still at its initial 0, any real
        // clock value clears the 5000 ms gap.
        if (currentTime - lastSwapTime < SWAP_COOLDOWN) {
            return;
        }
    }
}

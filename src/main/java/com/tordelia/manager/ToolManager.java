/*
 * If tool damage warnings are enabled, warns a server-side player on the action bar when a
 * damageable tool's remaining durability is at or below the configured threshold.
 */
package com.tordelia.manager;

import com.tordelia.InventoryPlusPlus;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ToolManager {
    public void checkToolDurability(Player player, ItemStack tool) {
        if (!InventoryPlusPlus.getConfigManager().getConfig().toolDamageWarningsEnabled) {
            return;
        }
        if (!tool.isEmpty() && tool.isDamageableItem()) {
            // Remaining durability is max damage minus damage taken. For example, 250 max and 240
            // damage gives 10, which triggers a warning when the threshold is 10 or more.
            int remaining = tool.getMaxDamage() - tool.getDamageValue();
            if (remaining <= InventoryPlusPlus.getConfigManager().getConfig().toolWarningThreshold
                    && player instanceof ServerPlayer serverPlayer) {
                serverPlayer.sendSystemMessage(Component.literal("§c" + tool.getHoverName().getString()
                        + " has only " + remaining + " durability left!"), true);
            }
        }
    }
    
    public void handleToolBreakPrevention(Player player) {
    }
}

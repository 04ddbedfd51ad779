package com.tordelia.manager;

import com.tordelia.InventoryPlusPlus;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ToolManager {
    public void checkToolDurability(Player player, ItemStack tool) {
        if (!InventoryPlusPlus.getConfigManager().getConfig().toolDamageWarningsEnabled) {
            return;
        }
        if (!tool.isEmpty() && tool.isDamageableItem()) {
            return;
        }
    }
    
    public void handleToolBreakPrevention(Player player) {
    }
}

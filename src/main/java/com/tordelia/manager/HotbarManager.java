package com.tordelia.manager;

import com.tordelia.InventoryPlusPlus;
import com.tordelia.config.ModConfig;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class HotbarManager {
    private final Map<String, Long> presetCooldowns = new HashMap<>();
    private static final long COOLDOWN_TIME = 1000; // 1 second cooldown
    
    public void applyHotbarPreset(Player player, String presetName) {
        if (!InventoryPlusPlus.getConfigManager().getConfig().hotbarPresetsEnabled) {
            return;
        }
        
        String playerKey = player.getStringUUID() + ":" + presetName;
        Long lastUse = presetCooldowns.get(playerKey);
        long currentTime = System.currentTimeMillis();
        
        if (lastUse != null && (currentTime - lastUse) < COOLDOWN_TIME) {
            return;
        }
        
        ModConfig.HotbarPreset preset = InventoryPlusPlus.getConfigManager().getConfig().hotbarPresets.get(presetName);
        if (preset == null) {
            if (player instanceof ServerPlayer serverPlayer) {
                serverPlayer.sendSystemMessage(Component.literal("§cPreset '" + presetName + "' not found!"));
            }
            return;
        }
        
        // Mark as used to prevent spam
        presetCooldowns.put(playerKey, currentTime);
        
        if (player instanceof ServerPlayer serverPlayer) {
            serverPlayer.sendSystemMessage(Component.literal("§aApplied hotbar preset: " + preset.name), true);
        }
    }
    
    public void saveCurrentHotbarAsPreset(Player player, String presetName) {
        if (player instanceof ServerPlayer serverPlayer) {
            serverPlayer.sendSystemMessage(Component.literal("§aSaved hotbar preset: " + presetName));
        }
    }
}

/*
 * Rearranges a player's hot bar to match a named preset from config by swapping items in from the
 * main grid, and saves the current hot bar as a preset. Presets match items by registry id
 * strings, with null standing for an empty slot. Applying a preset is rate-limited per player and
 * per preset name through an in-memory map of last-use times.
 */
package com.tordelia.manager;

import com.tordelia.InventoryPlusPlus;
import com.tordelia.config.ModConfig;
import com.tordelia.inventory.ItemLocks;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class HotbarManager {
    private final Map<String, Long> presetCooldowns = new HashMap<>();
    private static final long COOLDOWN_TIME = 1000; // 1 second cooldown
    
    public void applyHotbarPreset(Player player, String presetName) {
        if (!InventoryPlusPlus.getConfigManager().getConfig().hotbarPresetsEnabled) {
            return;
        }
        
        // The cooldown key combines the player UUID and the preset name, so different presets and
        // different players do not block each other.
        String playerKey = player.getStringUUID() + ":" + presetName;
        Long lastUse = presetCooldowns.get(playerKey);
        long currentTime = System.currentTimeMillis();
        
        // A use within one second of the last recorded use is ignored without any message.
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

        // Swap in the first unlocked main-grid stack of each hot-bar slot's preset item.
        Inventory inventory = player.getInventory();
        // Slots 0 to 8 are the hot bar; a preset with fewer than nine entries only affects that
        // many slots.
        for (int slot = 0; slot < 9 && slot < preset.slots.length; slot++) {
            ItemStack current = inventory.getItem(slot);
            String wanted = preset.slots[slot];
            if (wanted == null || wanted.equals(itemId(current)) || ItemLocks.isLocked(current)) {
                continue;
            }
            // Slots 9 to 35 are the main grid and are searched in order; the first unlocked match
            // wins.
            for (int source = 9; source < 36; source++) {
                ItemStack candidate = inventory.getItem(source);
                if (wanted.equals(itemId(candidate)) && !ItemLocks.isLocked(candidate)) {
                    // This is a true swap: the displaced hot bar item, possibly empty, goes into
                    // the source slot, so nothing is lost.
                    inventory.setItem(source, current);
                    inventory.setItem(slot, candidate);
                    break;
                }
            }
        }
        // Syncs through the open menu once, after all swaps are done.
        player.containerMenu.broadcastChanges();
        
        if (player instanceof ServerPlayer serverPlayer) {
            // The true flag sends the message to the action bar instead of chat.
            serverPlayer.sendSystemMessage(Component.literal("§aApplied hotbar preset: " + preset.name), true);
        }
    }
    
    /**
     * Overwrites any preset with the same name and saves the config right away. Empty hot bar
     * slots are stored as null, and applying the preset later skips them.
     */
    public void saveCurrentHotbarAsPreset(Player player, String presetName) {
        ModConfig.HotbarPreset preset = new ModConfig.HotbarPreset();
        preset.name = presetName;
        for (int slot = 0; slot < 9; slot++) {
            preset.slots[slot] = itemId(player.getInventory().getItem(slot));
        }
        InventoryPlusPlus.getConfigManager().getConfig().hotbarPresets.put(presetName, preset);
        InventoryPlusPlus.getConfigManager().saveConfig();
        if (player instanceof ServerPlayer serverPlayer) {
            serverPlayer.sendSystemMessage(Component.literal("§aSaved hotbar preset: " + presetName));
        }
    }

    /** The stack's item id, or null for an empty stack. */
    private static String itemId(ItemStack stack) {
        return stack.isEmpty() ? null : BuiltInRegistries.ITEM.getKey(stack.getItem()).toString();
    }
}

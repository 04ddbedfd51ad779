/*
 * Registers five key mappings under one mod category and builds the text shown for them in the
 * interface. The static fields stay null until register runs, which the client initializer does
 * before its tick handler reads them. The label helpers are null-safe and show an unbound message
 * when a mapping has no key.
 */
package com.tordelia.client;

import com.tordelia.InventoryPlusPlus;
import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.lwjgl.glfw.GLFW;

public final class ModKeyMappings {
    /**
     * Translation key shown when a mapping is null or unbound.
     */
    private static final String UNBOUND_KEY = "key.inventory-plusplus.unbound";
    /**
     * Translation key for a Shift-plus-key label; it takes the sort key's text as its argument.
     */
    private static final String SHIFT_KEY = "key.inventory-plusplus.modifier.shift";

    /**
     * Public and mutable so other client code can read them; assigned only in register.
     */
    public static KeyMapping SORT;
    public static KeyMapping SORT_PLAYER;
    public static KeyMapping QUICK_STACK;
    public static KeyMapping DEPOSIT_NEARBY;
    public static KeyMapping LOCK;

    private ModKeyMappings() {
    }

    public static void register() {
        // One category under the mod id groups all five keys in the controls menu.
        KeyMapping.Category category = KeyMapping.Category.register(Identifier.fromNamespaceAndPath(InventoryPlusPlus.MOD_ID, "main"));

        SORT = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.inventory-plusplus.sort",
                GLFW.GLFW_KEY_R,
                category
        ));

        // Starts unbound, so it only works once a player assigns a key.
        SORT_PLAYER = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.inventory-plusplus.sort_player",
                InputConstants.UNKNOWN.getValue(),
                category
        ));

        QUICK_STACK = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.inventory-plusplus.quickstack",
                GLFW.GLFW_KEY_T,
                category
        ));

        DEPOSIT_NEARBY = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.inventory-plusplus.deposit_nearby",
                GLFW.GLFW_KEY_B,
                category
        ));

        LOCK = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.inventory-plusplus.lock",
                GLFW.GLFW_KEY_L,
                category
        ));
    }

    public static Component keyLabel(KeyMapping mapping) {
        // Null is checked before isUnbound, so this is safe to call before register.
        if (mapping == null || mapping.isUnbound()) {
            return Component.translatable(UNBOUND_KEY);
        }

        return mapping.getTranslatedKeyMessage();
    }

    public static Component playerSortLabel(boolean storageScreen) {
        // Label choice for player-inventory sorting: the dedicated key when bound, else on a
        // storage screen Shift with the sort key, else the sort key alone. Example: SORT_PLAYER
        // unbound, SORT on R, storageScreen true gives the Shift label with R.
        if (SORT_PLAYER != null && !SORT_PLAYER.isUnbound()) {
            return keyLabel(SORT_PLAYER);
        }

        if (storageScreen && SORT != null && !SORT.isUnbound()) {
            return Component.translatable(SHIFT_KEY, SORT.getTranslatedKeyMessage());
        }

        // Reached off storage screens or when SORT is null or unbound, in which case keyLabel
        // returns the unbound text.
        return keyLabel(SORT);
    }
}

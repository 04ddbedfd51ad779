package com.tordelia.inventory;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

/**
 * Per-item lock persisted in the stack's {@link DataComponents#CUSTOM_DATA}
 * under the {@code inventory_plusplus_locked} key. Because the flag
 * rides on the item stack itself, it follows the item across moves and is
 * naturally bound to that specific item instance.
 */
public final class ItemLocks {

    public static final String KEY = "inventory_plusplus_locked";

    private ItemLocks() {
    }

    /** Returns {@code true} when this stack carries the lock flag. */
    public static boolean isLocked(ItemStack stack) {
        if (stack == null || stack.isEmpty()) {
            return false;
        }
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        if (data == null || data.isEmpty()) {
            return false;
        }
        // Reads a copy of the tag; a missing key counts as unlocked.
        return data.copyTag().getBooleanOr(KEY, false);
    }

    /** Sets the lock state on this stack, persisting the flag or removing it. */
    public static void setLocked(ItemStack stack, boolean locked) {
        if (stack == null || stack.isEmpty()) {
            return;
        }
        // Edits a copy and writes it back as a new component instead of changing the shared data
        // in place.
        CustomData current = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        CompoundTag tag = current.copyTag();
        if (locked) {
            tag.putBoolean(KEY, true);
        } else {
            tag.remove(KEY);
        }
        // An unlocked stack with no other custom data loses the component completely, so it still
        // matches stacks that never had one. A locked stack differs from unlocked ones in its
        // components.
        if (tag.isEmpty()) {
            stack.remove(DataComponents.CUSTOM_DATA);
        } else {
            stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        }
    }

    /** Toggles the lock state and returns the new state. */
    public static boolean toggle(ItemStack stack) {
        // Null or empty stacks report unlocked and are left untouched.
        if (stack == null || stack.isEmpty()) {
            return false;
        }
        boolean newState = !isLocked(stack);
        setLocked(stack, newState);
        return newState;
    }
}

/*
 * Acts as a thin layer over ItemLocks that reads and changes the lock flag stored on a slot's
 * stack, allowing toggles only on player main and storage slots. Also converts between int arrays
 * and integer sets.
 */
package com.tordelia.manager;

import com.tordelia.inventory.ItemLocks;
import com.tordelia.inventory.SlotGroups;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class LockManager {
    public boolean isItemLocked(ItemStack stack) {
        return ItemLocks.isLocked(stack);
    }

    /**
     * The lock state comes only from the slot's current stack, and a null slot counts as unlocked.
     */
    public boolean isMenuSlotLocked(Player player, AbstractContainerMenu menu, Slot slot) {
        return slot != null && ItemLocks.isLocked(slot.getItem());
    }

    /**
     * Returns the new lock state. False is also returned for a null slot, a disallowed slot or an
     * empty stack, so false does not prove that anything changed.
     */
    public boolean toggle(Player player, AbstractContainerMenu menu, Slot slot) {
        if (slot == null || !canLockSlot(player, slot)) {
            return false;
        }
        ItemStack stack = slot.getItem();
        if (stack.isEmpty()) {
            return false;
        }
        boolean nowLocked = ItemLocks.toggle(stack);
        slot.setChanged();
        return nowLocked;
    }

    public boolean canLockSlot(Player player, Slot slot) {
        return SlotGroups.isPlayerMainSlot(slot, player) || SlotGroups.isStorageSlot(slot, player);
    }

    /**
     * Sets the flag rather than flipping it, and does no slot-group check; null slots and empty
     * stacks are ignored.
     */
    public void applyLock(Slot slot, boolean locked) {
        if (slot == null) {
            return;
        }
        ItemStack stack = slot.getItem();
        if (stack.isEmpty()) {
            return;
        }
        ItemLocks.setLocked(stack, locked);
        slot.setChanged();
    }

    public void clearSessionLocks() {
    }

    /**
     * Null and empty input both get the immutable empty set, and duplicate values in the array
     * collapse into one.
     */
    public static Set<Integer> toSet(int[] raw) {
        if (raw == null || raw.length == 0) {
            return Collections.emptySet();
        }
        Set<Integer> set = new HashSet<>();
        for (int value : raw) {
            set.add(value);
        }
        return set;
    }

    /**
     * Element order follows the set's iteration order, which a HashSet does not fix.
     */
    public static int[] toArray(Set<Integer> set) {
        if (set == null || set.isEmpty()) {
            return new int[0];
        }
        return set.stream().mapToInt(Integer::intValue).toArray();
    }
}

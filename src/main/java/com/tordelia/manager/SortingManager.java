/*
 * Sorts either the player's inventory grid or an open container's storage slots. Eligible slots
 * are emptied into copies, the copies are merged into full stacks and ordered by a comparator
 * chosen from the criteria string, then written back slot by slot. Leftovers are inserted wherever
 * a slot accepts them and are finally returned to the player's inventory. Locked stacks and
 * inactive, fake or unmodifiable slots stay where they are, and autoSort takes the criteria from
 * the player's dimension profile.
 */
package com.tordelia.manager;

import com.tordelia.InventoryPlusPlus;
import com.tordelia.inventory.ItemComparators;
import com.tordelia.inventory.ItemLocks;
import com.tordelia.inventory.SlotGroups;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class SortingManager {
    public void sortInventory(Player player, String sortCriteria) {
        AbstractContainerMenu menu = player.containerMenu;
        List<Slot> slots = SlotGroups.playerGridSlots(menu, player);
        sortSlots(player, menu, slots, sortCriteria);
    }

    public void sortInventory(Player player, String sortCriteria, Set<Integer> ignoredPlayerLocks) {
        sortInventory(player, sortCriteria);
    }

    public void sortContainer(AbstractContainerMenu menu, String sortCriteria) {
    }

    public void sortContainer(Player player, AbstractContainerMenu menu, String sortCriteria) {
        sortContainer(player, menu, sortCriteria, null, null);
    }

    public void sortContainer(Player player, AbstractContainerMenu menu, String sortCriteria, Set<Integer> ignoredPlayerLocks, Set<Integer> ignoredContainerLocks) {
        // A menu that SlotGroups does not treat as sortable storage falls back to sorting the
        // player's own inventory.
        if (!SlotGroups.isSortableStorageMenu(menu)) {
            sortInventory(player, sortCriteria);
            return;
        }
        List<Slot> slots = SlotGroups.storageSlots(menu, player);
        sortSlots(player, menu, slots, sortCriteria);
    }

    public void autoSort(Player player) {
        // The dimension id, as a string, is the key into the dimension profiles.
        String dimensionId = player.level().dimension().identifier().toString();
        String sortCriteria = InventoryPlusPlus.getProfileManager().getSortCriteriaForDimension(dimensionId);
        sortInventory(player, sortCriteria);
    }

    private void sortSlots(Player player, AbstractContainerMenu menu, List<Slot> slots, String sortCriteria) {
        if (slots.isEmpty()) {
            return;
        }

        List<Slot> eligibleSlots = new ArrayList<>();
        for (Slot slot : slots) {
            // A locked stack pins its slot: that slot is left out of both collection and
            // refilling.
            if (ItemLocks.isLocked(slot.getItem()) || !slot.isActive() || slot.isFake() || !slot.allowModification(player)) {
                continue;
            }
            eligibleSlots.add(slot);
        }
        if (eligibleSlots.isEmpty()) {
            return;
        }

        List<ItemStack> collected = new ArrayList<>();
        for (Slot slot : eligibleSlots) {
            ItemStack stack = slot.getItem();
            // Only stacks the player may pick up are removed, and a copy is kept before each slot
            // is cleared.
            if (!stack.isEmpty() && slot.mayPickup(player) && !ItemLocks.isLocked(stack)) {
                collected.add(stack.copy());
                slot.set(ItemStack.EMPTY);
                slot.setChanged();
            }
        }

        // Merging before sorting means the order is applied to full stacks rather than to
        // scattered fragments.
        List<ItemStack> merged = mergeStacks(collected);
        merged.sort(ItemComparators.forCriteria(sortCriteria));

        int index = 0;
        List<ItemStack> overflow = new ArrayList<>();
        for (Slot slot : eligibleSlots) {
            if (ItemLocks.isLocked(slot.getItem())) {
                continue;
            }
            ItemStack placed = ItemStack.EMPTY;
            // Each slot takes the next merged stack it accepts. A stack the slot refuses goes to
            // overflow instead of being retried there, and once the list runs out the slot is set
            // to EMPTY.
            while (index < merged.size()) {
                ItemStack candidate = merged.get(index++);
                if (candidate.isEmpty()) {
                    continue;
                }
                if (slot.mayPlace(candidate)) {
                    placed = candidate;
                    break;
                }
                overflow.add(candidate);
            }
            slot.set(placed);
            slot.setChanged();
        }

        // Stacks left over after every slot has been visited join the overflow.
        while (index < merged.size()) {
            overflow.add(merged.get(index++));
        }

        // Each overflow stack is offered to every eligible slot in turn; whatever fits nowhere
        // goes back to the player's inventory.
        for (ItemStack stack : overflow) {
            if (stack.isEmpty()) {
                continue;
            }
            ItemStack remaining = stack;
            for (Slot slot : eligibleSlots) {
                if (remaining.isEmpty()) {
                    break;
                }
                if (ItemLocks.isLocked(slot.getItem())) {
                    continue;
                }
                // safeInsert returns what the slot would not take, so partly filled slots can
                // still absorb overflow.
                remaining = slot.safeInsert(remaining);
                slot.setChanged();
            }
            if (!remaining.isEmpty()) {
                player.getInventory().placeItemBackInInventory(remaining);
            }
        }

        menu.broadcastChanges();
    }

    /**
     * Folds stacks of the same item and components into as few stacks as possible, filling earlier
     * ones first. For example, stone stacks of 40, 40 and 10 with a limit of 64 give 64 and 16
     * after the second stack, then 64 and 26 after the third.
     */
    private List<ItemStack> mergeStacks(List<ItemStack> stacks) {
        List<ItemStack> merged = new ArrayList<>();
        for (ItemStack stack : stacks) {
            ItemStack current = stack;
            for (ItemStack existing : merged) {
                if (current.isEmpty()) {
                    break;
                }
                if (!ItemStack.isSameItemSameComponents(existing, current)) {
                    continue;
                }
                int space = existing.getMaxStackSize() - existing.getCount();
                // A full stack is skipped rather than ending the scan, because a later entry of
                // the same item may still have room.
                if (space <= 0) {
                    continue;
                }
                int transfer = Math.min(space, current.getCount());
                existing.grow(transfer);
                current.shrink(transfer);
            }
            if (!current.isEmpty()) {
                merged.add(current);
            }
        }
        return merged;
    }
}

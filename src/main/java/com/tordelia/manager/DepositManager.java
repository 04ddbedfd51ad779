/*
 * Moves items from the player's main inventory into storage in three ways: quick-stacking into the
 * open container's storage slots, compacting the player's own stacks when no storage menu applies,
 * and depositing into chests, barrels and shulker boxes around a server player. Each way moves
 * only item types already present in the destination, skips locked stacks on both sides, and fills
 * existing partial stacks before it uses empty slots. Each player slot is read as a copy, pushed
 * through the insert helpers, and the leftover is written back to the slot. The open menu then
 * broadcasts the changes.
 */
package com.tordelia.manager;

import com.tordelia.InventoryPlusPlus;
import com.tordelia.inventory.ItemLocks;
import com.tordelia.inventory.SlotGroups;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.BarrelBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.ShulkerBoxBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class DepositManager {
    /**
     * NO_CONTAINERS means nothing was found in range; NOTHING_TO_DEPOSIT covers both a non-server
     * player and a scan in which no items moved.
     */
    public enum NearbyDepositResult {
        MOVED,
        NO_CONTAINERS,
        NOTHING_TO_DEPOSIT
    }

    /**
     * movedCount is the total number of items moved across all player slots, and it is 0 for every
     * result other than MOVED.
     */
    public record NearbyDepositOutcome(NearbyDepositResult result, int movedCount) {}

    /**
     * Quick-stacks only stacks whose item type equals the target's, and a null or empty target
     * does nothing. Components are not compared here, but merging into an existing stack still
     * requires matching components.
     */
    public void depositSimilarItems(Player player, AbstractContainerMenu menu, ItemStack targetStack) {
        if (targetStack == null || targetStack.isEmpty()) {
            return;
        }

        Set<Item> allow = new HashSet<>();
        allow.add(targetStack.getItem());
        quickStack(player, menu, allow);
    }

    public boolean depositAllSimilar(Player player, AbstractContainerMenu menu) {
        return depositAllSimilar(player, menu, null, null);
    }

    public boolean depositAllSimilar(Player player, AbstractContainerMenu menu, Set<Integer> ignoredPlayerLocks, Set<Integer> ignoredContainerLocks) {
        // The plain inventory screen, and any menu that SlotGroups does not treat as a quick-stack
        // target, fall back to compacting the player's own stacks.
        if (menu instanceof InventoryMenu || !SlotGroups.isQuickStackMenu(menu)) {
            return compactPlayer(player, menu);
        }

        // The allow list is every item type found in unlocked storage slots, so an empty or
        // all-locked container returns false without touching the player inventory.
        Set<Item> allow = itemsInStorage(menu, player);
        if (allow.isEmpty()) {
            return false;
        }

        return quickStack(player, menu, allow);
    }

    public NearbyDepositOutcome depositToNearbyChests(Player player) {
        // Only a ServerPlayer can be used, because containers are looked up through the server
        // level; a client-side player gets NOTHING_TO_DEPOSIT.
        if (!(player instanceof ServerPlayer serverPlayer)) {
            return new NearbyDepositOutcome(NearbyDepositResult.NOTHING_TO_DEPOSIT, 0);
        }

        int radius = InventoryPlusPlus.getConfigManager().getConfig().nearbyDepositRadius;
        List<Container> nearbyContainers = findNearbyContainers(serverPlayer, radius);
        if (nearbyContainers.isEmpty()) {
            return new NearbyDepositOutcome(NearbyDepositResult.NO_CONTAINERS, 0);
        }

        // Only item types that some nearby container already holds are eligible for deposit.
        Set<Item> allow = itemsInContainers(nearbyContainers);
        if (allow.isEmpty()) {
            return new NearbyDepositOutcome(NearbyDepositResult.NOTHING_TO_DEPOSIT, 0);
        }

        AbstractContainerMenu menu = player.containerMenu;
        // Player slots are resolved through whatever menu is currently open, and the
        // broadcastChanges on that menu below syncs the result.
        List<Slot> playerSlots = SlotGroups.playerMainSlots(menu, player);
        int movedAmount = 0;

        for (Slot slot : playerSlots) {
            if (!slot.allowModification(player) || !slot.mayPickup(player)) {
                continue;
            }
            ItemStack stack = slot.getItem();
            if (stack.isEmpty() || ItemLocks.isLocked(stack) || !allow.contains(stack.getItem())) {
                continue;
            }

            int before = stack.getCount();
            // Working on a copy means the slot itself changes only once, through the set below,
            // after both passes.
            ItemStack remaining = stack.copy();

            // The first pass tops up existing matching stacks in every container, nearest
            // container first, before any empty slot is used.
            for (Container container : nearbyContainers) {
                if (remaining.isEmpty()) {
                    break;
                }
                remaining = insertIntoContainer(remaining, container, true);
            }

            // The second pass fills empty slots, but only in containers that now hold this item
            // type, so a new item never starts a pile in an unrelated chest.
            for (Container container : nearbyContainers) {
                if (remaining.isEmpty()) {
                    break;
                }
                // Rescanning the container for each stack keeps this check current after the first
                // pass, at the cost of a full slot scan each time.
                if (!itemsInContainers(List.of(container)).contains(stack.getItem())) {
                    continue;
                }
                remaining = insertIntoContainer(remaining, container, false);
            }

            int moved = before - remaining.getCount();
            if (moved > 0) {
                movedAmount += moved;
            }

            // The slot is rewritten even when nothing moved; in that case the leftover copy still
            // has the original count.
            slot.set(remaining);
            slot.setChanged();
        }

        if (movedAmount > 0) {
            menu.broadcastChanges();
            return new NearbyDepositOutcome(NearbyDepositResult.MOVED, movedAmount);
        }
        return new NearbyDepositOutcome(NearbyDepositResult.NOTHING_TO_DEPOSIT, 0);
    }

    /**
     * Merges later stacks into earlier partial stacks of the same item and components within the
     * player's main slots. Empty slots are never filled, so items are not shifted into gaps. For
     * example, 40 stone in one slot and 30 in a later slot become 64 and 6, because the first
     * stack has room for 24.
     */
    private boolean compactPlayer(Player player, AbstractContainerMenu menu) {
        List<Slot> playerSlots = SlotGroups.playerMainSlots(menu, player);
        boolean moved = false;
        for (int i = 0; i < playerSlots.size(); i++) {
            Slot dest = playerSlots.get(i);
            ItemStack destStack = dest.getItem();
            // A locked or unmodifiable destination never receives items.
            if (destStack.isEmpty() || ItemLocks.isLocked(destStack) || !dest.allowModification(player)) {
                continue;
            }
            // Only slots after i act as sources, so each pair is visited once and items move only
            // toward earlier slots.
            for (int j = i + 1; j < playerSlots.size(); j++) {
                Slot src = playerSlots.get(j);
                ItemStack srcStack = src.getItem();
                if (srcStack.isEmpty() || ItemLocks.isLocked(srcStack) || !src.allowModification(player) || !src.mayPickup(player)) {
                    continue;
                }
                if (!ItemStack.isSameItemSameComponents(destStack, srcStack)) {
                    continue;
                }
                int space = destStack.getMaxStackSize() - destStack.getCount();
                // Once the destination is full, no later source can add to it, so the inner scan
                // stops.
                if (space <= 0) {
                    break;
                }
                int transfer = Math.min(space, srcStack.getCount());
                destStack.grow(transfer);
                srcStack.shrink(transfer);
                dest.setChanged();
                src.setChanged();
                moved = true;
            }
        }
        // Changes are broadcast even when nothing moved; the return value reports whether any
        // merge happened.
        menu.broadcastChanges();
        return moved;
    }

    /**
     * Pushes each allowed, unlocked, pickable player stack into storage, merging first and then
     * filling empty slots. Returns true if at least one item left any player slot.
     */
    private boolean quickStack(Player player, AbstractContainerMenu menu, Set<Item> allow) {
        List<Slot> playerSlots = SlotGroups.playerMainSlots(menu, player);
        List<Slot> storageSlots = SlotGroups.storageSlots(menu, player);
        // When the menu exposes no player slots or no storage slots, the method compacts the
        // player inventory instead.
        if (playerSlots.isEmpty() || storageSlots.isEmpty()) {
            return compactPlayer(player, menu);
        }

        boolean moved = false;
        for (Slot slot : playerSlots) {
            if (!slot.allowModification(player) || !slot.mayPickup(player)) {
                continue;
            }
            ItemStack stack = slot.getItem();
            if (stack.isEmpty() || ItemLocks.isLocked(stack) || !allow.contains(stack.getItem())) {
                continue;
            }
            int before = stack.getCount();
            ItemStack remaining = stack.copy();
            // The merge pass runs first so that partial stacks in storage fill up before new slots
            // are taken; the fill pass runs only if something is left over.
            remaining = insertIntoStorage(player, remaining, storageSlots, true);
            if (!remaining.isEmpty()) {
                remaining = insertIntoStorage(player, remaining, storageSlots, false);
            }
            if (remaining.getCount() < before) {
                moved = true;
            }
            slot.set(remaining);
            slot.setChanged();
        }
        menu.broadcastChanges();
        return moved;
    }

    /**
     * Inserts into storage slots in list order. In merge-only mode a slot must already hold the
     * same item and components; otherwise it may also be empty. Returns whatever could not be
     * placed.
     */
    private ItemStack insertIntoStorage(Player player, ItemStack remaining, List<Slot> storageSlots, boolean mergeOnly) {
        for (Slot dest : storageSlots) {
            if (remaining.isEmpty()) {
                break;
            }
            // Skips locked destination stacks and slots that refuse modification or refuse this
            // item.
            if (ItemLocks.isLocked(dest.getItem()) || !dest.allowModification(player) || !dest.mayPlace(remaining)) {
                continue;
            }
            if (mergeOnly) {
                ItemStack destStack = dest.getItem();
                if (destStack.isEmpty() || !ItemStack.isSameItemSameComponents(destStack, remaining)) {
                    continue;
                }
            } else if (!dest.getItem().isEmpty() && !ItemStack.isSameItemSameComponents(dest.getItem(), remaining)) {
                continue;
            }
            // safeInsert places as much as the slot accepts and returns the rest.
            remaining = dest.safeInsert(remaining);
            dest.setChanged();
        }
        return remaining;
    }

    /**
     * Applies the same two-mode rule as insertIntoStorage, but addresses slots by container index
     * and checks each one with the container's canPlaceItem.
     */
    private ItemStack insertIntoContainer(ItemStack remaining, Container container, boolean mergeOnly) {
        for (int slot = 0; slot < container.getContainerSize() && !remaining.isEmpty(); slot++) {
            ItemStack destStack = container.getItem(slot);
            if (ItemLocks.isLocked(destStack)) {
                continue;
            }
            boolean match = mergeOnly
                ? !destStack.isEmpty() && ItemStack.isSameItemSameComponents(destStack, remaining)
                : destStack.isEmpty() || ItemStack.isSameItemSameComponents(destStack, remaining);
            if (!match || !container.canPlaceItem(slot, remaining)) {
                continue;
            }
            remaining = moveIntoSlot(container, slot, remaining, destStack);
        }
        return remaining;
    }

    /**
     * Moves as much of stack as fits into one container slot and returns the same stack, shrunk by
     * the amount moved.
     */
    private static ItemStack moveIntoSlot(Container container, int slot, ItemStack stack, ItemStack destStack) {
        if (destStack.isEmpty()) {
            // An empty slot takes the lower of the container limit and the item limit. For
            // example, ender pearls in a container with a 64 limit get 16, so a 20-pearl stack
            // leaves 4 behind.
            int max = Math.min(container.getMaxStackSize(), stack.getMaxStackSize());
            int transfer = Math.min(max, stack.getCount());
            if (transfer <= 0) {
                return stack;
            }
            // split removes the amount from stack and returns it as a new stack for the slot.
            container.setItem(slot, stack.split(transfer));
            return stack;
        }
        if (!ItemStack.isSameItemSameComponents(destStack, stack)) {
            return stack;
        }
        int max = Math.min(container.getMaxStackSize(), destStack.getMaxStackSize());
        // Room in an occupied slot: with a 64 limit and 50 items in place, space is 14, so 20
        // incoming items leave 6.
        int space = max - destStack.getCount();
        if (space <= 0) {
            return stack;
        }
        int transfer = Math.min(space, stack.getCount());
        destStack.grow(transfer);
        stack.shrink(transfer);
        // The grown stack is written back through the container's own setter rather than only
        // being mutated in place.
        container.setItem(slot, destStack);
        return stack;
    }

    /**
     * Collects item types, not exact stacks, from unlocked storage slots; this set is the allow
     * list for depositAllSimilar.
     */
    private Set<Item> itemsInStorage(AbstractContainerMenu menu, Player player) {
        Set<Item> set = new HashSet<>();
        for (Slot slot : SlotGroups.storageSlots(menu, player)) {
            ItemStack stack = slot.getItem();
            if (!stack.isEmpty() && !ItemLocks.isLocked(stack)) {
                set.add(stack.getItem());
            }
        }
        return set;
    }

    /**
     * Performs the same allow-list scan over raw containers. It is used both for the whole nearby
     * set and for single containers during the fill pass.
     */
    private static Set<Item> itemsInContainers(List<Container> containers) {
        Set<Item> set = new HashSet<>();
        for (Container container : containers) {
            for (int slot = 0; slot < container.getContainerSize(); slot++) {
                ItemStack stack = container.getItem(slot);
                if (!stack.isEmpty() && !ItemLocks.isLocked(stack)) {
                    set.add(stack.getItem());
                }
            }
        }
        return set;
    }

    /**
     * Scans every block in a cube of side 2 × radius + 1 around the player, so radius 3 checks 343
     * positions. Returns the storage containers found, sorted nearest first by squared distance to
     * each block's centre.
     */
    private static List<Container> findNearbyContainers(ServerPlayer player, int radius) {
        ServerLevel level = player.level();
        BlockPos center = player.blockPosition();
        List<ScoredContainer> scored = new ArrayList<>();
        // The identity set drops a container instance that turns up at more than one position.
        Set<Container> seen = newIdentitySet();

        BlockPos min = center.offset(-radius, -radius, -radius);
        BlockPos max = center.offset(radius, radius, radius);
        BlockPos.betweenClosedStream(min, max).forEach(pos -> {
            Container container = getStorageContainer(level, pos);
            if (container == null || !seen.add(container)) {
                return;
            }
            // Distance is measured to the block centre, hence the 0.5 offsets; squared distance
            // sorts in the same order as true distance.
            double distance = player.distanceToSqr(pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D);
            scored.add(new ScoredContainer(container, distance));
        });

        // List.sort is stable, so containers at equal distance keep their scan order.
        scored.sort(Comparator.comparingDouble(ScoredContainer::distance));
        return scored.stream().map(ScoredContainer::container).toList();
    }

    private static Set<Container> newIdentitySet() {
        return Collections.newSetFromMap(new IdentityHashMap<>());
    }

    /**
     * Returns a container only for chest, barrel and shulker box blocks, and null for anything
     * else.
     */
    private static Container getStorageContainer(ServerLevel level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        Block block = state.getBlock();
        if (block instanceof ChestBlock chestBlock) {
            // ChestBlock resolves a double chest to a single container that covers both halves.
            return ChestBlock.getContainer(chestBlock, state, level, pos, true);
        }
        if (block instanceof BarrelBlock || block instanceof ShulkerBoxBlock) {
            BlockEntity blockEntity = level.getBlockEntity(pos);
            // A barrel or shulker box whose block entity is not a Container yields null.
            if (blockEntity instanceof Container container) {
                return container;
            }
        }
        return null;
    }

    /**
     * Pairs a container with its squared distance so the list can be sorted.
     */
    private record ScoredContainer(Container container, double distance) {}
}

/*
 * Unit-tests inventory rules on plain stacks and menus without the console. It covers the
 * criterion comparators, how criterion names are read from the config, which menus count as
 * sortable storage, and how unlocking leaves a stack's components.
 */
package com.tordelia.inventory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.AbstractFurnaceMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class InventoryRulesTest {
    /**
     * Identifier.parse puts a bare name such as "stone" in the minecraft namespace.
     */
    private static ItemStack stack(String id, int count, int damage) {
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(id)), count);
        stack.setDamageValue(damage);
        return stack;
    }

    private static List<ItemStack> sorted(String criteria, ItemStack... stacks) {
        // Copies into an ArrayList because List.of lists cannot be sorted in place.
        List<ItemStack> list = new ArrayList<>(List.of(stacks));
        list.sort(ItemComparators.forCriteria(criteria));
        return list;
    }

    /** A plain menu with {@code count} slots of the container. */
    private static AbstractContainerMenu menu(Container container, int count) {
        // Slot positions are all 0,0, since only the slot count and the backing container matter
        // to these checks.
        return new AbstractContainerMenu(1) {
            {
                for (int i = 0; i < count; i++) {
                    addSlot(new Slot(container, i, 0, 0));
                }
            }
        };
    }

    @Test
    void comparatorsOrderByTheCriterionWithEmptiesLastAndLargerCountsFirst() {
        ItemStack stone20 = stack("stone", 20, 0);
        ItemStack stone5 = stack("stone", 5, 0);
        ItemStack apple = stack("apple", 1, 0);
        // Under NAME, the apple comes before the stone, the 20-stone stack before the 5-stone
        // stack, and the empty stack last.
        assertEquals(List.of(apple, stone20, stone5, ItemStack.EMPTY), sorted("NAME", ItemStack.EMPTY, stone5, apple, stone20));

        ItemStack goldenApple = stack("golden_apple", 1, 0);
        assertEquals(List.of(apple, goldenApple), sorted("RARITY", goldenApple, apple));

        ItemStack worn = stack("diamond_pickaxe", 1, 100);
        ItemStack fresh = stack("diamond_pickaxe", 1, 5);
        // Under DURABILITY, damage 5 comes before damage 100, and the apple, which has no
        // durability, comes last.
        assertEquals(List.of(fresh, worn, apple), sorted("DURABILITY", apple, worn, fresh));
    }

    @Test
    void sortCriteriaFromConfigIgnoresCaseAndFallsBackToType() {
        assertEquals(SortCriteria.RARITY, SortCriteria.fromConfig("rarity"));
        assertEquals(SortCriteria.TYPE, SortCriteria.fromConfig(null));
        // Lower case is accepted, and null or an unknown name falls back to TYPE.
        assertEquals(SortCriteria.TYPE, SortCriteria.fromConfig("SIZE"));
    }

    @Test
    void sortableStorageMenusAreChestsButNotFurnacesAndOthersFromFiveStorageSlots() {
        Inventory inventory = new Inventory(null);
        // A 27-slot chest menu counts as sortable storage.
        assertTrue(SlotGroups.isSortableStorageMenu(ChestMenu.threeRows(1, inventory, new SimpleContainer(27))));
        assertFalse(SlotGroups.isSortableStorageMenu(new AbstractFurnaceMenu(1) { }));
        // A plain menu with 5 container slots counts as storage and one with 4 does not.
        assertTrue(SlotGroups.isSortableStorageMenu(menu(new SimpleContainer(5), 5)));
        assertFalse(SlotGroups.isSortableStorageMenu(menu(new SimpleContainer(4), 4)));
        // Slots backed by the player's own inventory do not count as storage.
        assertFalse(SlotGroups.isSortableStorageMenu(menu(inventory, 9)));
    }

    @Test
    void unlockingLeavesNoCustomDataSoTheStackMergesAgain() {
        ItemStack stack = stack("stone", 3, 0);
        // toggle returns the new lock state, and the locked stack no longer matches plain stone,
        // so it cannot merge with it.
        assertTrue(ItemLocks.toggle(stack));
        assertFalse(ItemStack.isSameItemSameComponents(stack, stack("stone", 1, 0)));
        assertFalse(ItemLocks.toggle(stack));
        // Unlocking removes CUSTOM_DATA entirely, which is why the stack matches plain stone again
        // on the next line.
        assertNull(stack.get(DataComponents.CUSTOM_DATA));
        assertTrue(ItemStack.isSameItemSameComponents(stack, stack("stone", 1, 0)));
    }
}

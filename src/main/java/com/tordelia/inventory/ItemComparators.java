package com.tordelia.inventory;

import java.util.Comparator;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

/**
 * Selectable, structured item comparators for the sort engine.
 * Each criterion is kept as an <em>independently reusable comparator</em> so
 * sorting can be combined: the active criterion drives the order, with the
 * other criteria acting as tie-breakers, and empty stacks always sort last.
 */
public final class ItemComparators {

    private ItemComparators() {
    }

    /** Builds the comparator used to order items for the given {@link SortCriteria}. */
    public static Comparator<ItemStack> forCriteria(String criterionName) {
        return forCriteria(SortCriteria.fromConfig(criterionName));
    }

    public static Comparator<ItemStack> forCriteria(SortCriteria criteria) {
        // A null criterion falls back to TYPE.
        SortCriteria key = criteria == null ? SortCriteria.TYPE : criteria;
        // Empty slots always last — regardless of the primary criterion.
        Comparator<ItemStack> emptyLast = Comparator.comparing(ItemStack::isEmpty);
        return switch (key) {
            // Every chain ends on count, so equal items with different counts still get a fixed
            // order.
            case NAME -> emptyLast.thenComparing(ItemComparators::name)
                    .thenComparing(ItemComparators::typeId)
                    .thenComparing(ItemComparators::countDesc);
            case RARITY -> emptyLast.thenComparing(ItemComparators::rarity)
                    .thenComparing(ItemComparators::typeId)
                    .thenComparing(ItemComparators::countDesc);
            case DURABILITY -> emptyLast.thenComparing(ItemComparators::damage)
                    .thenComparing(ItemComparators::typeId)
                    .thenComparing(ItemComparators::countDesc);
            case TYPE -> emptyLast.thenComparing(ItemComparators::typeId)
                    .thenComparing(ItemComparators::name)
                    .thenComparing(ItemComparators::countDesc);
        };
    }

    private static String typeId(ItemStack stack) {
        if (stack.isEmpty()) {
            return "";
        }
        Identifier id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        return id == null ? stack.getItem().toString() : id.toString();
    }

    private static String name(ItemStack stack) {
        return stack.isEmpty() ? "" : stack.getHoverName().getString();
    }

    /** Lower ordinal = more common rarity; empty stacks sort after everything. */
    private static int rarity(ItemStack stack) {
        // Common rarity sorts before rarer ones.
        return stack.isEmpty() ? Integer.MAX_VALUE : stack.getRarity().ordinal();
    }

    private static int damage(ItemStack stack) {
        // Items that cannot be damaged sort after every damageable one; lower damage first, so a
        // tool with damage 5 precedes one with damage 100.
        return stack.isEmpty() || !stack.isDamageableItem() ? Integer.MAX_VALUE : stack.getDamageValue();
    }

    /** Higher counts first (descending) so a combined stack sorts before its partials. */
    private static int countDesc(ItemStack stack) {
        // Negated so ascending order puts larger stacks first: 64 becomes -64 and sorts before 16
        // as -16.
        return -stack.getCount();
    }
}

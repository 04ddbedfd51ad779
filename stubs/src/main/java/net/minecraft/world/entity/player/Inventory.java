// Stand-in for Minecraft's player Inventory: 36 main slots (0-8 the hot bar), 4 armor slots and the off hand.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
    public Player player;
    private int selected;

    public Inventory(Player player) {
        super(41);
        this.player = player;
    }

    public static boolean isHotbarSlot(int slot) {
        return slot >= 0 && slot < 9;
    }

    public int getSelectedSlot() {
        return selected;
    }

    public void setSelectedSlot(int slot) {
        selected = slot;
    }

    public ItemStack getSelectedItem() {
        return getItem(selected);
    }

    /** Called every game tick. */
    public void tick() {
    }

    /** Adds the stack to matching stacks (the held slot first), then to empty main slots; what doesn't fit is dropped. */
    public void placeItemBackInInventory(ItemStack stack) {
        List<Integer> order = new ArrayList<>();
        order.add(selected);
        for (int slot = 0; slot < 36; slot++) {
            order.add(slot);
        }
        for (boolean merge : new boolean[] {true, false}) {
            for (int slot : order) {
                ItemStack current = getItem(slot);
                boolean fits = merge ? ItemStack.isSameItemSameComponents(current, stack) && !current.isEmpty() : current.isEmpty();
                if (stack.isEmpty() || !fits) {
                    continue;
                }
                int moved = Math.min(stack.getCount(), Math.min(getMaxStackSize(), stack.getMaxStackSize()) - current.getCount());
                if (current.isEmpty()) {
                    setItem(slot, stack.split(moved));
                } else if (moved > 0) {
                    current.grow(moved);
                    stack.shrink(moved);
                }
            }
        }
    }
}

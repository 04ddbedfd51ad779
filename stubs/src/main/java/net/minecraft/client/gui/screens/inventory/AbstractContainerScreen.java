// Stand-in for Minecraft's AbstractContainerScreen: a menu's panel, its slots under the mouse and slot clicks.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    private static final int SLOT_SIZE = 16;
    private static final int SLOT_HIGHLIGHT = 0x80FFFFFF;

    protected final T menu;
    public int imageWidth = 176;
    public int imageHeight = 166;
    public int leftPos;
    public int topPos;
    protected Slot hoveredSlot;

    protected AbstractContainerScreen(T menu, Component title) {
        super(title);
        this.menu = menu;
    }

    public T getMenu() {
        return menu;
    }

    /** Centres the panel. */
    @Override
    protected void init() {
        leftPos = (width - imageWidth) / 2;
        topPos = (height - imageHeight) / 2;
    }

    /** The panel, the widgets, the hovered slot's highlight, then the tooltip pass. */
    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // Neither the slots' items nor the carried stack are drawn in this stub, unlike
        // Minecraft's container screens.
        extractBackground(graphics);
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        hoveredSlot = getHoveredSlot(mouseX, mouseY);
        if (hoveredSlot != null) {
            int x = leftPos + hoveredSlot.x;
            int y = topPos + hoveredSlot.y;
            graphics.fill(x, y, x + SLOT_SIZE, y + SLOT_SIZE, SLOT_HIGHLIGHT);
        }
        extractTooltip(graphics, mouseX, mouseY);
    }

    protected abstract void extractBackground(GuiGraphicsExtractor graphics);

    /** With nothing carried, the hovered stack's name shows at the pointer. */
    protected void extractTooltip(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        if (hoveredSlot == null || !menu.getCarried().isEmpty()) {
            return;
        }
        ItemStack stack = hoveredSlot.getItem();
        if (!stack.isEmpty()) {
            graphics.setTooltipForNextFrame(stack.getHoverName(), mouseX, mouseY);
        }
    }

    private Slot getHoveredSlot(double mouseX, double mouseY) {
        for (Slot slot : menu.slots) {
            int x = leftPos + slot.x;
            int y = topPos + slot.y;
            if (slot.isActive() && mouseX >= x && mouseX < x + SLOT_SIZE && mouseY >= y && mouseY < y + SLOT_SIZE) {
                return slot;
            }
        }
        return null;
    }

    /** Widgets first; else a left or right click on a slot asks the server to click it. */
    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        if (super.mouseClicked(event, doubleClick)) {
            return true;
        }
        Slot slot = getHoveredSlot(event.x(), event.y());
        if (slot == null || event.button() > 1) {
            return false;
        }
        // Every left or right slot click is sent as PICKUP in this stub, while Minecraft's screen
        // also sends shift-clicks as QUICK_MOVE, spreads dragged stacks and drops the carried
        // stack on clicks outside the panel.
        minecraft.gameMode.handleInventoryMouseClick(menu.containerId, slot.index, event.button(), ClickType.PICKUP,
                minecraft.player);
        return true;
    }
}

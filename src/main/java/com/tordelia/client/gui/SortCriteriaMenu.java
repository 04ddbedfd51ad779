package com.tordelia.client.gui;

import com.tordelia.client.ClientActions;
import com.tordelia.inventory.SortCriteria;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/**
 * Dropdown for choosing the sort criteria. Row geometry is shared by hit-testing and drawing; the
 * selected row is marked by a distinct background and text colour.
 */
public class SortCriteriaMenu extends AbstractWidget {
    /* Vanilla panel art sampled for the popover frame. */
    private static final Identifier INVENTORY_TEXTURE =
            Identifier.withDefaultNamespace("textures/gui/container/inventory.png");
    private static final int INV_TEX = 256;
    /**
     * Single texels of inventory.png stretched into solid fills; the same coordinates as
     * InventoryActionButton's plate.
     */
    private static final int UV_FACE_U = 100, UV_FACE_V = 160;
    private static final int UV_HIGHLIGHT_U = 60, UV_HIGHLIGHT_V = 1;
    private static final int UV_SHADOW_U = 174, UV_SHADOW_V = 60;
    private static final int UV_BLACK_U = 175, UV_BLACK_V = 60;

    private static final int PAD = 3;
    /**
     * Shared by rowAt, extractOverlay and measureHeight, so hit rows and drawn rows move together.
     */
    private static final int ROW_H = 11;
    /** Horizontal inset of the row text. */
    private static final int TEXT_INSET = 4;
    /** Gap between the anchor button and the popover. */
    private static final int GAP_BELOW_ANCHOR = 2;

    private static final int HOVER_FILL = 0x66888888;
    private static final int SELECTED_FILL = 0xAAFFFFFF;
    private static final int TEXT_COLOR = 0xFF404040;
    private static final int SELECTED_TEXT = 0xFF000000;

    private boolean open;

    /**
     * Size is measured from the client font here, so the font must already exist; placeBeside
     * measures again.
     */
    public SortCriteriaMenu() {
        /* Positioned later through placeBeside. */
        super(0, 0, measureWidth(), measureHeight(),
                Component.translatable("gui.inventory-plusplus.sort_settings.title"));
        /* Starts closed; hidden widgets are skipped by navigation and narration. */
        this.visible = false;
        // active is cleared as well, so the closed menu takes no clicks; setOpen keeps visible and
        // active equal to open.
        this.active = false;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
        this.visible = open;
        this.active = open;
    }

    public void toggle() {
        setOpen(!open);
    }

    /** Right-aligns the menu with its anchor and opens below whenever the screen allows it. */
    public void placeBeside(int anchorX, int anchorY, int anchorSize, int screenWidth, int screenHeight) {
        int width = measureWidth();
        int height = measureHeight();
        // Right edges align: anchor 100, size 10 and width 70 give x = 40. The left clamp runs
        // first, so a screen narrower than the menu pins it to 0.
        int x = anchorX + anchorSize - width;
        if (x < 0) {
            x = 0;
        }
        if (x + width > screenWidth) {
            x = Math.max(0, screenWidth - width);
        }

        int below = anchorY + anchorSize + GAP_BELOW_ANCHOR;
        int above = anchorY - GAP_BELOW_ANCHOR - height;
        int y;
        // Below is preferred; above is used only when the whole menu fits there.
        if (below + height <= screenHeight) {
            y = below;
        } else if (above >= 0) {
            y = above;
        } else {
            /* Fits neither below nor above: align it to the bottom of the screen. */
            y = Math.max(0, screenHeight - height);
        }
        setX(x);
        setY(y);
        setSize(width, height);
    }

    @Override
    public void setFocused(boolean focused) {
        super.setFocused(focused && Minecraft.getInstance().getLastInputType().isKeyboard());
    }

    @Override
    public void onClick(MouseButtonEvent event, boolean doubleClick) {
        // Clicks in the top or bottom padding give -1 and leave the menu open.
        int row = rowAt(event.y());
        if (row < 0) {
            return;
        }
        /* The selection is stored by ClientActions; this widget keeps no copy of it. */
        ClientActions.setSortCriteria(SortCriteria.values()[row]);
        setOpen(false);
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor context, int mouseX, int mouseY, float deltaTicks) {
        // Drawn through extractOverlay instead.
    }

    /** Draws the open menu as an overlay. */
    public void extractOverlay(GuiGraphicsExtractor context, int mouseX, int mouseY) {
        // A closed menu draws nothing, so this can be called every frame.
        if (!open) {
            return;
        }
        int x = getX();
        int y = getY();
        int w = getWidth();
        int h = getHeight();

        drawPanel(context, x, y, w, h);

        Font font = Minecraft.getInstance().font;
        SortCriteria current = ClientActions.currentSortCriteria();
        // Hover is shown only while the pointer is inside the widget bounds.
        int hoverRow = isMouseOver(mouseX, mouseY) ? rowAt(mouseY) : -1;
        SortCriteria[] values = SortCriteria.values();
        for (int i = 0; i < values.length; i++) {
            int rowTop = y + PAD + i * ROW_H;
            int rowBottom = rowTop + ROW_H;
            boolean selected = values[i] == current;
            boolean hovered = i == hoverRow;
            // The selected fill wins, so a hovered selected row shows only the selected colour.
            if (selected) {
                // Fills stop 2 px short of each side, inside the 1 px outline and 1 px bevel.
                context.fill(x + 2, rowTop, x + w - 2, rowBottom, SELECTED_FILL);
            } else if (hovered) {
                context.fill(x + 2, rowTop, x + w - 2, rowBottom, HOVER_FILL);
            }
            // 1 px down so the 9 px font line sits inside the 11 px row.
            int textY = rowTop + 1;
            context.text(font, values[i].label(), x + TEXT_INSET, textY,
                    selected ? SELECTED_TEXT : TEXT_COLOR, false);
        }
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
        output.add(NarratedElementType.TITLE, getMessage());
        output.add(NarratedElementType.HINT, ClientActions.currentSortCriteria().label());
    }

    /** Row under a mouse y, or -1 when the menu is closed or the y lies outside the rows. */
    private int rowAt(double mouseY) {
        if (!open) {
            return -1;
        }
        if (!visible) {
            return -1;
        }
        int top = getY() + PAD;
        int bottom = top + SortCriteria.values().length * ROW_H;
        if (mouseY < top || mouseY >= bottom) {
            return -1;
        }
        // With PAD 3 and ROW_H 11, a y 15 px below getY() gives (15 - 3) / 11 = row 1.
        int row = (int) ((mouseY - top) / ROW_H);
        return row >= 0 && row < SortCriteria.values().length ? row : -1;
    }

    private static int measureWidth() {
        /* The widest localized row plus its border and both paddings. */
        Font font = Minecraft.getInstance().font;
        int max = font.width(Component.translatable("gui.inventory-plusplus.sort_settings.title"));
        for (SortCriteria criteria : SortCriteria.values()) {
            max = Math.max(max, font.width(criteria.label()));
        }
        // At least 70 px; with an 80 px widest label the width is 80 + 8 + 4 = 92.
        return Math.max(70, max + TEXT_INSET * 2 + TEXT_INSET);
    }

    private static int measureHeight() {
        // N criteria give 6 + 11N px, so 3 criteria give 39.
        return PAD * 2 + SortCriteria.values().length * ROW_H;
    }

    private static void drawPanel(GuiGraphicsExtractor context, int x, int y, int w, int h) {
        // The outline is drawn first and the face over it; a size under 4 skips the zero-sized
        // edge pieces.
        blitSample(context, x,         y,         w,     h,     UV_BLACK_U, UV_BLACK_V);
        blitSample(context, x + 1, y + 1, w - 2, h - 2, UV_FACE_U,  UV_FACE_V);
        blitSample(context, x + 1, y + 1, w - 2, 1, UV_HIGHLIGHT_U, UV_HIGHLIGHT_V);
        blitSample(context, x + 1, y + 2, 1, h - 4, UV_HIGHLIGHT_U, UV_HIGHLIGHT_V);
        blitSample(context, x + 2, y + h - 2, w - 3, 1, UV_SHADOW_U,    UV_SHADOW_V);
        blitSample(context, x + w - 2, y + 2, 1, h - 4, UV_SHADOW_U,    UV_SHADOW_V);
    }

    private static void blitSample(GuiGraphicsExtractor context, int dx, int dy, int w, int h, int u, int v) {
        if (w <= 0 || h <= 0) {
            return;
        }
        context.blit(RenderPipelines.GUI_TEXTURED, INVENTORY_TEXTURE, dx, dy, u, v, w, h, 1, 1, INV_TEX, INV_TEX);
    }
}

/*
 * Draws an 18-pixel slot well with a trash glyph, plus a frame that merges into the right edge of
 * the inventory panel, and highlights the well when the cursor holds an unlocked item over it.
 * placeBesideHotbar must run before rendering. It stores the well position, the inventory's right
 * edge and the clamped panel bottom, which both the hit test and drawExpandedFrame read. Hover is
 * detected over the well alone, not over the whole widget bounds. The carried stack is read from
 * the local player's open menu on every frame.
 */
package com.tordelia.client.gui;

import com.tordelia.inventory.ItemLocks;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

/** Drop well that deletes the item dragged onto it, framed as an extension of the inventory panel. */
public class TrashDropBox extends AbstractWidget {
    /**
     * INNER is the well's edge length, RIM the frame thickness and PAD the gap between the well
     * and the right rim. The default size is 25 by 29, with no left padding because the frame
     * extends left into the inventory.
     */
    public static final int INNER = 18;
    public static final int RIM = 4;
    public static final int PAD = 3;

    // Classic inventory GUI atlas.
    private static final Identifier INVENTORY_TEXTURE = Identifier.withDefaultNamespace("textures/gui/container/inventory.png");
    /**
     * Atlas size in pixels, passed as texture width and height so that UVs map one-to-one to
     * texels.
     */
    private static final int INV_TEX = 256;

    /**
     * Texel origins in the atlas used for the face fill, right rim, bottom rim and bottom-right
     * corner; each *_LAST_V is the last row of a four-row strip, read backwards to draw that strip
     * flipped as a top edge.
     */
    private static final int UV_FACE_U = 100, UV_FACE_V = 160;
    private static final int UV_RIGHT_U = 172, UV_RIGHT_V = 60;
    private static final int UV_BOTTOM_U = 60, UV_BOTTOM_V = 162, UV_BOTTOM_LAST_V = 165;
    private static final int UV_BR_U = 172, UV_BR_V = 162, UV_BR_LAST_V = 165;

    private static final Identifier SLOT_SPRITE = Identifier.withDefaultNamespace("container/slot");
    /**
     * ARGB white at half alpha, laid over the well when the carried item can be dropped.
     */
    private static final int SLOT_HOVER = 0x80FFFFFF;
    private static final Component TOOLTIP = Component.literal("Destroy item\nDrag an item here to delete");

    /**
     * All four stay zero until placeBesideHotbar runs.
     */
    private int wellX;
    private int wellY;
    private int invRight;
    private int panelBottom;

    public TrashDropBox() {
        super(0, 0, INNER + PAD + RIM, RIM + INNER + PAD + RIM, Component.literal("Destroy item"));
        setTooltip(Tooltip.create(TOOLTIP));
    }

    /**
     * Example: wellX 200, wellY 100, invRight 190, frameBottom 130 gives panelBottom min(130, 125)
     * = 125, tabTop 96, tabRight 225 and left min(200, 185) = 185, so the widget covers 40 by 29
     * pixels at (185, 96). A wellX smaller than invRight is raised to invRight.
     */
    public void placeBesideHotbar(int wellX, int wellY, int invRight, int frameBottom) {
        this.wellY = wellY;
        this.invRight = invRight;
        this.wellX = Math.max(wellX, invRight);
        // Bottom never extends past the given frame bottom.
        this.panelBottom = Math.min(frameBottom, wellY + INNER + PAD + RIM);
        int tabRight = this.wellX + INNER + PAD + RIM;
        int tabTop = wellY - RIM;
        // Start left of the inventory's right rim so the merged frame covers the overlap.
        int left = Math.min(this.wellX, invRight - RIM - 1);
        setX(left);
        setY(tabTop);
        setSize(tabRight - left, panelBottom - tabTop);
    }

    public int wellX() {
        return wellX;
    }

    public int wellY() {
        return wellY;
    }

    @Override
    public boolean isMouseOver(double mouseX, double mouseY) {
        // Tests only the INNER square, so a pointer over the frame or over the overlap with the
        // inventory does not count as hover.
        return visible && mouseX >= wellX && mouseY >= wellY && mouseX < wellX + INNER && mouseY < wellY + INNER;
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor context, int mouseX, int mouseY, float delta) {
        int x = getX();
        int y = getY();
        int w = getWidth();
        int h = getHeight();
        ItemStack carried = carried();
        boolean carrying = !carried.isEmpty();
        boolean locked = ItemLocks.isLocked(carried);
        boolean hover = isMouseOver(mouseX, mouseY);
        // The highlight needs all three conditions; an empty cursor or a locked carried item
        // leaves the well unlit.
        boolean primed = hover && carrying && !locked;

        // Clips every draw to the widget rectangle; the finally block removes the scissor even if
        // a draw throws, since otherwise later GUI drawing would stay clipped.
        context.enableScissor(x, y, x + w, y + h);
        try {
            drawExpandedFrame(context);
            context.blitSprite(RenderPipelines.GUI_TEXTURED, SLOT_SPRITE, wellX, wellY, INNER, INNER);
            LucideIcons.blitCentered(context, LucideIcons.TRASH, wellX, wellY, INNER, LucideIcons.TRASH_GLYPH_SIZE,
                hover ? IconContrast.onWellHover() : IconContrast.onWell());
            if (primed) {
                // Inset by one pixel on each side so the 16-pixel overlay stays inside the slot
                // sprite's border.
                context.fill(wellX + 1, wellY + 1, wellX + INNER - 1, wellY + INNER - 1, SLOT_HOVER);
            }
        } finally {
            context.disableScissor();
        }
    }

    /** Extends the inventory overlay to the right and down, repainting the inventory/hotbar rim as the panel face. */
    private void drawExpandedFrame(GuiGraphicsExtractor context) {
        // Recomputes the same tab edges as placeBesideHotbar from the stored fields; with the
        // example above, rimLeft is 221 and rimBottom is 121.
        int tabRight = wellX + INNER + PAD + RIM;
        int tabTop = wellY - RIM;
        int rimLeft = tabRight - RIM;
        int rimTop = tabTop;
        int rimBottom = panelBottom - RIM;

        // Nothing is drawn when the tab ends at or left of the inventory's right rim.
        if (tabRight <= invRight - RIM) {
            return;
        }

        int faceX = invRight - RIM;
        int faceY = tabTop;
        int faceW = rimLeft - faceX;
        int faceH = rimBottom - faceY;
        if (faceW > 0 && faceH > 0) {
            // Fills the face from invRight - RIM up to the right rim, e.g. 35 by 25 pixels at
            // (186, 96), using one stretched texel.
            blitSample(context, faceX, faceY, faceW, faceH, UV_FACE_U, UV_FACE_V);
        }

        // The overlap already holds part of the vanilla right rim – blank and redraw it too.
        blitRegion(context, invRight - RIM + 1, tabTop, UV_RIGHT_U + 1, UV_RIGHT_V, RIM - 2, RIM - 1);

        int topX = invRight - 1;
        int topW = rimLeft - topX;
        if (topW > 0) {
            // The top edge reuses the bottom rim strip upside down, reading rows 165 down to 162.
            blitFlippedRows(context, topX, rimTop, UV_BOTTOM_U, UV_BOTTOM_LAST_V, topW, RIM);
        }

        // The right rim runs between the two corners, covering 121 - 100 = 21 rows in the example.
        int rightH = rimBottom - (rimTop + RIM);
        if (rightH > 0) {
            blitRegion(context, rimLeft, rimTop + RIM, UV_RIGHT_U, UV_RIGHT_V, RIM, rightH);
        }

        int bottomX = invRight - RIM - 1;
        int bottomW = rimLeft - bottomX;
        if (bottomW > 0) {
            blitRegion(context, bottomX, rimBottom, UV_BOTTOM_U, UV_BOTTOM_V, bottomW, RIM);
        }

        // The top-right corner is the bottom-right corner flipped vertically; the bottom-right
        // corner is then copied unchanged.
        blitFlippedRows(context, rimLeft, rimTop, UV_BR_U, UV_BR_LAST_V, RIM, RIM);
        blitRegion(context, rimLeft, rimBottom, UV_BR_U, UV_BR_V, RIM, RIM);
    }

    /**
     * Copies one row at a time, drawing source row vLast - i at destination row dy + i, which
     * mirrors the strip vertically.
     */
    private static void blitFlippedRows(GuiGraphicsExtractor context, int dx, int dy, int u, int vLast, int w, int rows) {
        for (int i = 0; i < rows; i++) {
            blitRegion(context, dx, dy + i, u, vLast - i, w, 1);
        }
    }

    private static void blitRegion(GuiGraphicsExtractor context, int dx, int dy, int u, int v, int w, int h) {
        if (w <= 0 || h <= 0) {
            return;
        }
        context.blit(RenderPipelines.GUI_TEXTURED, INVENTORY_TEXTURE, dx, dy, u, v, w, h, w, h, INV_TEX, INV_TEX);
    }

    /**
     * Passes a 1 by 1 source region, so the single texel at (u, v) is stretched over the whole w
     * by h area as a flat colour.
     */
    private static void blitSample(GuiGraphicsExtractor context, int dx, int dy, int w, int h, int u, int v) {
        if (w <= 0 || h <= 0) {
            return;
        }
        context.blit(RenderPipelines.GUI_TEXTURED, INVENTORY_TEXTURE, dx, dy, u, v, w, h, 1, 1, INV_TEX, INV_TEX);
    }

    /**
     * No local player exists outside a world, so EMPTY is returned in that case.
     */
    private static ItemStack carried() {
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null) {
            return ItemStack.EMPTY;
        }
        return player.containerMenu.getCarried();
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
        // The title is the constructor's message, and the hint repeats the tooltip's second line.
        output.add(NarratedElementType.TITLE, getMessage());
        output.add(NarratedElementType.HINT, "Drag an item here to delete");
    }
}

/*
 * A 10x10 container button for one Role. It draws a bevelled plate built from single
 * inventory-texture texels and a Lucide glyph tinted by IconContrast.onFace. The label comes from
 * a supplier that is re-read on each tooltip pass, and the message and tooltip are rebuilt only
 * when its text changes. Mouse press and release track a sunken state, focus is accepted only from
 * keyboard input, and the position is set through moveTo after construction.
 */
package com.tordelia.client.gui;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/**
 * Small 10x10 container button drawn with vanilla panel art and a Lucide glyph. It stays a real
 * button, so keyboard navigation and narration keep working.
 */
public class InventoryActionButton extends Button {

    /**
     * Also used as LucideIcons.DRAW_SIZE.
     */
    public static final int SIZE = 10;

    /**
     * LucideIcons.forRole maps every constant to a glyph, so a new constant needs a case there.
     */
    public enum Role {
        CONTAINER_SORT,
        PLAYER_SORT,
        QUICK_STACK,
        NEARBY_DEPOSIT,
        SORT_SETTINGS
    }

    /** Vanilla panel art sampled for the button plate. */
    private static final Identifier INVENTORY_TEXTURE =
            Identifier.withDefaultNamespace("textures/gui/container/inventory.png");
    /**
     * Passed to blit as the sheet size, so the UV constants below are texel coordinates.
     */
    private static final int INV_TEX = 256;

    /**
     * Each pair names one texel that blitSample stretches over a rectangle, so the plate colours
     * follow the active resource pack.
     */
    private static final int UV_FACE_U = 100, UV_FACE_V = 160;
    private static final int UV_HIGHLIGHT_U = 60, UV_HIGHLIGHT_V = 1;
    private static final int UV_SHADOW_U = 174, UV_SHADOW_V = 60;
    private static final int UV_BLACK_U = 175, UV_BLACK_V = 60;

    private final Role role;
    private final Supplier<Component> label;
    /**
     * Text last pushed to the message and tooltip. It is compared as a string, so a supplier that
     * rebuilds an equal Component each call does not recreate the tooltip.
     */
    private String renderedLabel = "";
    /**
     * Set by an accepted left click and cleared by a left release. The sunken look also requires
     * hover.
     */
    private boolean pointerPressed;

    public InventoryActionButton(Role role, Supplier<Component> label, OnPress onPress) {
        /* Positioned later through moveTo. */
        super(0, 0, SIZE, SIZE, label.get(), onPress, DEFAULT_NARRATION);
        this.role = role;
        this.label = label;
        refreshLabel();
    }

    public Role getRole() {
        return role;
    }

    @Override
    public void setFocused(boolean focused) {
        // Focus is refused after mouse input, so a click does not leave the button focused.
        super.setFocused(focused && Minecraft.getInstance().getLastInputType().isKeyboard());
    }

    private void refreshLabel() {
        Component current = label.get();
        String text = current.getString();
        if (text.equals(renderedLabel)) {
            // Skipping here avoids creating a new Tooltip every frame.
            return;
        }
        renderedLabel = text;
        setMessage(current);
        setTooltip(Tooltip.create(current));
    }

    @Override
    protected void extractTooltipForNextRenderPass(GuiGraphicsExtractor context, int mouseX, int mouseY) {
        // The label supplier may change its text; refresh message and tooltip before drawing.
        refreshLabel();
        super.extractTooltipForNextRenderPass(context, mouseX, mouseY);
    }

    /** Updates bounds together with the widget's accessibility rectangle. */
    public void moveTo(int x, int y) {
        setX(x);
        setY(y);
        // Reapplying the size keeps the widget's bounds at SIZE.
        setSize(SIZE, SIZE);
    }

    @Override
    protected void extractContents(GuiGraphicsExtractor context, int mouseX, int mouseY, float deltaTicks) {
        int x = getX();
        int y = getY();
        boolean hover = isHovered();
        // Dragging off the button while held draws it raised again; releasing back over it shows
        // it pressed.
        boolean pressed = pointerPressed && hover;
        /* Keep both plate and glyph inside exactly the widget's current 10 px rectangle. */
        context.enableScissor(x, y, x + SIZE, y + SIZE);
        try {
            drawCompactPlate(context, x, y, pressed);
            // The inset is (10 - 8) / 2 = 1, so the glyph spans x+1..x+8, or x+2..x+9 when
            // pressed; both lie inside the scissor.
            LucideIcons.blitCentered(context, LucideIcons.forRole(role), x + (pressed ? 1 : 0), y + (pressed ? 1 : 0),
                    SIZE, LucideIcons.ACTION_GLYPH_SIZE, hover ? IconContrast.onFaceHover() : IconContrast.onFace());
        } finally {
            context.disableScissor();
        }
    }

    /** Draws the bevelled plate; when pressed, highlight and shadow edges swap. */
    private void drawCompactPlate(GuiGraphicsExtractor context, int x, int y, boolean pressed) {
        // With SIZE 10, the layout is a black ring at columns and rows 0 and 9. The top highlight
        // covers row 1, columns 1–8, and the left highlight covers column 1, rows 2–7. The face
        // covers 2–7, the bottom shadow covers row 8, columns 2–8, and the right shadow covers
        // column 8, rows 2–7.
        final int f = 6;
        int hlU = pressed ? UV_SHADOW_U : UV_HIGHLIGHT_U;
        int hlV = pressed ? UV_SHADOW_V : UV_HIGHLIGHT_V;
        int shU = pressed ? UV_HIGHLIGHT_U : UV_SHADOW_U;
        int shV = pressed ? UV_HIGHLIGHT_V : UV_SHADOW_V;

        // The black fill goes first because every later sample paints over it, leaving only the
        // outer ring.
        blitSample(context,            x,           y,             SIZE,     SIZE, UV_BLACK_U,     UV_BLACK_V);
        blitSample(context, x + 2,     y + 2,     f,        f, UV_FACE_U,      UV_FACE_V);
        blitSample(context, x + 1, y + 1,   SIZE - 2, 1, hlU,    hlV);
        blitSample(context, x + 1, y + 2,   1,    f, hlU,    hlV);
        blitSample(context, x + 2, y + SIZE - 2,   SIZE - 3,    1, shU,    shV);
        blitSample(context, x + SIZE - 2, y + 2,   1,    f, shU,    shV);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean isDoubleClick) {
        boolean handled = super.mouseClicked(event, isDoubleClick);
        // A click with any other button clears the pressed state.
        pointerPressed = handled && event.button() == 0;
        return handled;
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        if (event.button() == 0) {
            pointerPressed = false;
        }
        return super.mouseReleased(event);
    }

    /** One bounds-checked inventory-texture sample. Zero-sized rectangles are valid and ignored. */
    private static void blitSample(GuiGraphicsExtractor context, int dx, int dy, int w, int h, int u, int v) {
        if (w <= 0 || h <= 0) {
            return;
        }
        // The source region is 1x1, so one texel is stretched over w × h.
        context.blit(RenderPipelines.GUI_TEXTURED, INVENTORY_TEXTURE, dx, dy, u, v, w, h, 1, 1, INV_TEX, INV_TEX);
    }
}

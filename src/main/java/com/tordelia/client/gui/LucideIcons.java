package com.tordelia.client.gui;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

/**
 * Shared Lucide foreground rendering. Button plates, labels, and hit-testing stay in the owning
 * widgets; this class only owns role-stable asset selection and tinted texture draw calls.
 */
public final class LucideIcons {

    public static final int TEXTURE_SIZE = 16;
    /**
     * Tied to the button size so the default blit fills a whole action button.
     */
    public static final int DRAW_SIZE = InventoryActionButton.SIZE;
    public static final int ACTION_GLYPH_SIZE = 8;
    public static final int TRASH_GLYPH_SIZE = 12;
    public static final int COLOR = 0xFFE0E0E0;
    public static final int HOVER_COLOR = 0xFFFFFFFF;

    public static final Identifier UPLOAD = texture("upload.png");
    public static final Identifier DOWNLOAD = texture("download.png");
    public static final Identifier MENU = texture("menu.png");
    public static final Identifier PACKAGE = texture("package.png");
    public static final Identifier SETTINGS = texture("settings.png");
    public static final Identifier TRASH = texture("trash-2.png");

    private LucideIcons() {
    }

    public static Identifier forRole(InventoryActionButton.Role role) {
        // Exhaustive switch over Role with no default, so adding a Role without a case fails to
        // compile.
        return switch (role) {
            case CONTAINER_SORT -> UPLOAD;
            case PLAYER_SORT -> DOWNLOAD;
            case QUICK_STACK -> MENU;
            case NEARBY_DEPOSIT -> PACKAGE;
            case SORT_SETTINGS -> SETTINGS;
        };
    }

    /** Draws the 16x16 source scaled to the default 10x10 size. */
    public static void blit(GuiGraphicsExtractor context, Identifier icon, int buttonX, int buttonY, int color) {
        blit(context, icon, buttonX, buttonY, DRAW_SIZE, color);
    }

    /** Draws a 16x16 Lucide glyph without scaling when the requested size is 16. */
    public static void blit(GuiGraphicsExtractor context, Identifier icon, int x, int y, int destSize, int color) {
        // The source region is always the full 16x16 texture; destSize scales it, so 8 draws at
        // half size, and color tints it.
        context.blit(RenderPipelines.GUI_TEXTURED, icon, x, y, 0, 0, destSize, destSize, TEXTURE_SIZE, TEXTURE_SIZE,
                TEXTURE_SIZE, TEXTURE_SIZE, color);
    }

    /** Draws a centered glyph inside a larger button box at exactly {@code glyphSize}. */
    public static void blitCentered(GuiGraphicsExtractor context, Identifier icon, int boxX, int boxY,
            int boxSize, int glyphSize, int color) {
        // Integer division floors odd gaps: box 10 and glyph 7 give inset 1, leaving the extra
        // pixel on the right and bottom.
        int inset = (boxSize - glyphSize) / 2;
        blit(context, icon, boxX + inset, boxY + inset, glyphSize, color);
    }

    private static Identifier texture(String fileName) {
        return Identifier.fromNamespaceAndPath("inventory-plusplus", "textures/gui/lucide/" + fileName);
    }
}

/*
 * Tests two client GUI rules directly on their classes rather than through console lines. The
 * first is where the sort criteria menu places itself beside its button and which click heights
 * hit which rows. The second is that icon contrast sampling falls back to the inventory panel
 * texture when a pack has no slot sprite.
 */
package com.tordelia.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tordelia.TestGame;
import com.tordelia.client.ClientActions;
import com.tordelia.inventory.SortCriteria;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import javax.imageio.ImageIO;

import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.ResourceManager;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClientGuiRulesTest {
    static {
        // The menu measures its rows with the client's font: the game must be up.
        TestGame.reset();
    }

    /**
     * Clicks 5 pixels in from the menu's left edge at the given screen y, so only y decides which
     * row is hit.
     */
    private static void click(SortCriteriaMenu menu, int y) {
        menu.onClick(new MouseButtonEvent(menu.getX() + 5, y, 0, 0), false);
    }

    @Test
    void criteriaMenuRowsAreHitByTheirBandAndTheMenuOpensAboveWhenThereIsNoRoomBelow() {
        SortCriteriaMenu menu = new SortCriteriaMenu();
        menu.placeBeside(300, 10, 10, 427, 240);
        // The menu's right edge meets 310, which is 300 + 10, and its top is at 22, which is 10 +
        // 10 plus a 2-pixel gap below the button.
        assertEquals(java.util.List.of(310 - menu.getWidth(), 22), java.util.List.of(menu.getX(), menu.getY()));
        // This is the same point that picks RARITY once the menu is open, but a closed menu
        // ignores it.
        click(menu, 22 + 3 + 2 * 11 + 1);
        assertEquals(SortCriteria.TYPE, ClientActions.currentSortCriteria(), "a closed menu takes no clicks");

        menu.setOpen(true);
        // 22 + 1 falls in the 3-pixel padding above the first row, so nothing is chosen and the
        // menu stays open.
        click(menu, 22 + 1);
        assertTrue(menu.isOpen(), "the padding above the rows is no row");
        // From the top at 22, 3 pixels of padding and two rows of 11 lead one pixel into the third
        // row, which is RARITY.
        click(menu, 22 + 3 + 2 * 11 + 1);
        assertEquals(SortCriteria.RARITY, ClientActions.currentSortCriteria());
        assertFalse(menu.isOpen());
        ClientActions.setSortCriteria(SortCriteria.TYPE);

        // With y 220 on a screen 240 tall there is no room below, so the menu opens above with the
        // same 2-pixel gap.
        menu.placeBeside(300, 220, 10, 427, 240);
        assertEquals(220 - 2 - menu.getHeight(), menu.getY());
        // On a screen 40 tall, opening above would give a negative y, so the menu is held at the
        // top edge, 0.
        menu.placeBeside(300, 20, 10, 427, 40);
        assertEquals(0, menu.getY());
    }

    @Test
    void iconContrastFallsBackToThePanelTextureWithoutASlotSprite(@TempDir Path pack) throws IOException {
        // Only the panel texture is written, with two pixels set, so the decision can only come
        // from the panel.
        Path file = pack.resolve("assets/minecraft/textures/gui/container/inventory.png");
        Files.createDirectories(file.getParent());
        BufferedImage image = new BufferedImage(256, 256, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(8, 8, 0xFF101010);
        image.setRGB(100, 160, 0xFFF0F0F0);
        ImageIO.write(image, "png", file.toFile());
        // A fresh ResourceManager that holds just this pack keeps the game's own textures out of
        // the sample.
        ResourceManager resources = new ResourceManager(PackType.CLIENT_RESOURCES);
        resources.addPack(pack);
        assertEquals(new IconContrast.Decision(true, false), IconContrast.sample(resources));
    }
}

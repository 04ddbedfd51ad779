// Stand-in for Minecraft's ContainerScreen: the panel of a chest menu, as tall as its rows.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;

public class ContainerScreen extends AbstractContainerScreen<ChestMenu> {
    private static final Identifier TEXTURE = Identifier.withDefaultNamespace("textures/gui/container/generic_54.png");
    private static final int PLAYER_PART_HEIGHT = 96;

    private final int rows;

    /** Vanilla's constructor; the player's inventory is reached through the menu's slots. */
    public ContainerScreen(ChestMenu menu, Inventory inventory, Component title) {
        super(menu, title);
        rows = menu.getRowCount();
        // Minecraft also sets inventoryLabelY to imageHeight - 94 here; this stub does not.
        imageHeight = 114 + rows * 18;
    }

    /** The rows' part of the texture, then its player inventory part below it. */
    @Override
    protected void extractBackground(GuiGraphicsExtractor graphics) {
        int rowsHeight = rows * 18 + 17;
        graphics.blit(RenderPipelines.GUI_TEXTURED, TEXTURE, leftPos, topPos, 0, 0, imageWidth, rowsHeight,
                imageWidth, rowsHeight, 256, 256);
        graphics.blit(RenderPipelines.GUI_TEXTURED, TEXTURE, leftPos, topPos + rowsHeight, 0, 126, imageWidth,
                PLAYER_PART_HEIGHT, imageWidth, PLAYER_PART_HEIGHT, 256, 256);
    }
}

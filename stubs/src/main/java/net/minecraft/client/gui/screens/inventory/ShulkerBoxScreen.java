// Stand-in for Minecraft's ShulkerBoxScreen: the panel of a shulker box menu, three rows.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ShulkerBoxMenu;

public class ShulkerBoxScreen extends AbstractContainerScreen<ShulkerBoxMenu> {
    private static final Identifier TEXTURE = Identifier.withDefaultNamespace("textures/gui/container/shulker_box.png");

    /** Vanilla's constructor; the player's inventory is reached through the menu's slots. */
    public ShulkerBoxScreen(ShulkerBoxMenu menu, Inventory inventory, Component title) {
        // Minecraft also adds 1 to imageHeight here; this stub does not.
        super(menu, title);
    }

    @Override
    protected void extractBackground(GuiGraphicsExtractor graphics) {
        graphics.blit(RenderPipelines.GUI_TEXTURED, TEXTURE, leftPos, topPos, 0, 0, imageWidth, imageHeight,
                imageWidth, imageHeight, 256, 256);
    }
}

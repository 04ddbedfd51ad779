// Stand-in for Minecraft's CreativeModeInventoryScreen: the creative inventory tab over the player's inventory menu.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.InventoryMenu;

public class CreativeModeInventoryScreen extends AbstractContainerScreen<InventoryMenu> {
    private static final Identifier TEXTURE =
            Identifier.withDefaultNamespace("textures/gui/container/creative_inventory/tab_inventory.png");

    public CreativeModeInventoryScreen(Player player) {
        // This stub uses the player's inventory menu directly, while Minecraft's creative screen
        // runs its own item picker menu with tabs.
        super(player.inventoryMenu, Component.literal(""));
        imageWidth = 195;
        imageHeight = 136;
    }

    @Override
    protected void extractBackground(GuiGraphicsExtractor graphics) {
        graphics.blit(RenderPipelines.GUI_TEXTURED, TEXTURE, leftPos, topPos, 0, 0, imageWidth, imageHeight,
                imageWidth, imageHeight, 256, 256);
    }
}

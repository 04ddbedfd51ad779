/*
 * A 12x12 vanilla button labelled with an emoji literal; it paints only the default button sprite
 * and leaves the label to narration.
 */
package com.tordelia.client.gui;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class SortButton extends Button {
    public SortButton(int x, int y, OnPress onPress) {
        super(x, y, 12, 12, Component.literal("🧹"), onPress, DEFAULT_NARRATION);
    }

    @Override
    protected void extractContents(GuiGraphicsExtractor context, int mouseX, int mouseY, float deltaTicks) {
        extractDefaultSprite(context);
    }
}

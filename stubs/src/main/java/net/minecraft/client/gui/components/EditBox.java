// Stand-in for Minecraft's EditBox: an empty one-line text field showing its message as the hint.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

/**
 * This stub holds no text and takes no typing, while Minecraft's EditBox keeps editable text with
 * a cursor.
 */
public class EditBox extends AbstractWidget {
    private static final int BORDER = 0xFFA0A0A0;
    private static final int BACKGROUND = 0xFF000000;
    private static final int HINT = 0xFF707070;

    private final Font font;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY,
            float partialTick) {
        graphics.fill(getX() - 1, getY() - 1, getX() + getWidth() + 1, getY() + getHeight() + 1, BORDER);
        graphics.fill(getX(), getY(), getX() + getWidth(), getY() + getHeight(), BACKGROUND);
        graphics.text(font, getMessage(), getX() + 4, getY() + (getHeight() - font.lineHeight) / 2, HINT, true);
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
        output.add(NarratedElementType.TITLE, getMessage());
    }
}

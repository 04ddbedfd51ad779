// Stand-in for Minecraft's GuiGraphicsExtractor: draws nothing, but records each draw call as a readable line.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class GuiGraphicsExtractor {
    private final List<String> calls = new ArrayList<>();
    private final Deque<String> scissors = new ArrayDeque<>();
    private String tooltip;

    /** The recorded draw calls in order, the tooltip last as it is drawn over everything. */
    public List<String> calls() {
        List<String> frame = new ArrayList<>(calls);
        if (tooltip != null) {
            frame.add(tooltip);
        }
        return frame;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        calls.add("fill " + x1 + "," + y1 + " to " + x2 + "," + y2 + " " + color(color));
    }

    /** Draws the texture region (u, v, regionWidth x regionHeight) stretched over (x, y, width x height). */
    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width,
            int height, int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        calls.add(blitLine(pipeline, texture, x, y, u, v, width, height, regionWidth, regionHeight, textureWidth,
                textureHeight));
    }

    /** The same, tinted with the colour. */
    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width,
            int height, int regionWidth, int regionHeight, int textureWidth, int textureHeight, int color) {
        calls.add(blitLine(pipeline, texture, x, y, u, v, width, height, regionWidth, regionHeight, textureWidth,
                textureHeight) + " tint " + color(color));
    }

    public void blitSprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height) {
        calls.add("sprite " + pipeline + " " + sprite + " to " + x + "," + y + " " + width + "x" + height);
    }

    public void text(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        calls.add("text \"" + text.getString() + "\" at " + x + "," + y + " " + font.width(text) + "x"
                + font.lineHeight + " " + color(color) + (dropShadow ? " shadow" : ""));
    }

    /** Clips the following calls to the rectangle, until the matching {@link #disableScissor()}. */
    public void enableScissor(int x1, int y1, int x2, int y2) {
        String area = x1 + "," + y1 + " to " + x2 + "," + y2;
        scissors.push(area);
        calls.add("scissor " + area);
    }

    public void disableScissor() {
        if (scissors.isEmpty()) {
            throw new IllegalStateException("Scissor stack underflow");
        }
        calls.add("end scissor " + scissors.pop());
    }

    /** Shows the tooltip once the rest of the frame is drawn; the first one asked for in a frame wins. */
    public void setTooltipForNextFrame(Component text, int x, int y) {
        if (tooltip == null) {
            tooltip = "tooltip \"" + text.getString().replace("\n", "\\n") + "\" at " + x + "," + y;
        }
    }

    private static String blitLine(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v,
            int width, int height, int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        return "blit " + pipeline + " " + texture + " to " + x + "," + y + " " + width + "x" + height
                + " from " + number(u) + "," + number(v) + " " + regionWidth + "x" + regionHeight
                + " of " + textureWidth + "x" + textureHeight;
    }

    private static String color(int argb) {
        return String.format("#%08X", argb);
    }

    private static String number(float value) {
        return value == (int) value ? Integer.toString((int) value) : Float.toString(value);
    }
}

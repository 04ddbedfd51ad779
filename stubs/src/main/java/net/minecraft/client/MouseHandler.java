// Stand-in for Minecraft's MouseHandler: the pointer position in window pixels.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

public class MouseHandler {
    private double xpos;
    private double ypos;

    public double xpos() {
        return xpos;
    }

    public double ypos() {
        return ypos;
    }

    void setPosition(double xpos, double ypos) {
        this.xpos = xpos;
        this.ypos = ypos;
    }

    /** The pointer in GUI coordinates, scaled as vanilla scales it. */
    public double getScaledXPos(Window window) {
        return xpos * window.getGuiScaledWidth() / window.getScreenWidth();
    }

    public double getScaledYPos(Window window) {
        return ypos * window.getGuiScaledHeight() / window.getScreenHeight();
    }
}

// Stand-in for Blaze3D's Window: a fixed 1280x720 window at GUI scale 3.
package com.mojang.blaze3d.platform;

public final class Window {
    private final int screenWidth = 1280;
    private final int screenHeight = 720;
    private final int guiScale = 3;

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getGuiScale() {
        return guiScale;
    }

    /** The window width in GUI pixels, rounded up as vanilla does. */
    public int getGuiScaledWidth() {
        return (screenWidth + guiScale - 1) / guiScale;
    }

    public int getGuiScaledHeight() {
        return (screenHeight + guiScale - 1) / guiScale;
    }
}

// Stand-in for Minecraft's Gui: holds the screen that is open, if any.
package net.minecraft.client.gui;

import net.minecraft.client.gui.screens.Screen;

public class Gui {
    private Screen screen;

    public Screen screen() {
        return screen;
    }

    /** Only records the screen; {@code Minecraft.setScreen} is what opens one. */
    public void setScreen(Screen screen) {
        this.screen = screen;
    }
}

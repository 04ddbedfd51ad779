// Stand-in for Minecraft's NarratableEntry: a GUI element that the narrator can describe.
package net.minecraft.client.gui.narration;

public interface NarratableEntry {
    void updateNarration(NarrationElementOutput output);
}

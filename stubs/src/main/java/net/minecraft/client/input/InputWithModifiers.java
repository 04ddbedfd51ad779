// Stand-in for Minecraft's InputWithModifiers: the modifier keys held with a key or mouse press (GLFW bits).
package net.minecraft.client.input;

public interface InputWithModifiers {
    int SHIFT = 1;
    int ALT = 4;

    int modifiers();

    default boolean hasShiftDown() {
        return (modifiers() & SHIFT) != 0;
    }

    default boolean hasAltDown() {
        return (modifiers() & ALT) != 0;
    }
}

// Stand-in for Minecraft's KeyEvent: a key press by GLFW key code, with its modifier bits.
package net.minecraft.client.input;

public record KeyEvent(int key, int modifiers) implements InputWithModifiers {
}

// Stand-in for Minecraft's MouseButtonEvent: a mouse button at GUI coordinates, with its modifier bits.
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, int button, int modifiers) implements InputWithModifiers {
}

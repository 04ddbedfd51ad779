// Stand-in for Minecraft's CommandBuildContext: the registries a command tree may look up (none here).
package net.minecraft.commands;

public interface CommandBuildContext {
}

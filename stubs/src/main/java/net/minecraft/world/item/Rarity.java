// Stand-in for Minecraft's Rarity: the four item rarities, commonest first.
package net.minecraft.world.item;

public enum Rarity {
    COMMON,
    UNCOMMON,
    RARE,
    EPIC
}

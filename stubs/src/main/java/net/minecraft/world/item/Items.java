// Stand-in for Minecraft's Items: vanilla facts for the items the mod's default presets name; any other id is a common 64-stack.
package net.minecraft.world.item;

import java.util.Map;

import net.minecraft.resources.Identifier;

public final class Items {
    /** Max stack, max damage and rarity of the non-plain vanilla items. */
    private static final Map<String, Item> TABLE = Map.ofEntries(
            Map.entry("diamond_pickaxe", new Item(1, 1561, Rarity.COMMON)),
            Map.entry("diamond_shovel", new Item(1, 1561, Rarity.COMMON)),
            Map.entry("diamond_sword", new Item(1, 1561, Rarity.COMMON)),
            Map.entry("bow", new Item(1, 384, Rarity.COMMON)),
            Map.entry("shield", new Item(1, 336, Rarity.COMMON)),
            Map.entry("water_bucket", new Item(1, 0, Rarity.COMMON)),
            Map.entry("splash_potion", new Item(1, 0, Rarity.COMMON)),
            Map.entry("totem_of_undying", new Item(1, 0, Rarity.UNCOMMON)),
            Map.entry("golden_apple", new Item(64, 0, Rarity.RARE)),
            Map.entry("ender_pearl", new Item(16, 0, Rarity.COMMON)));

    private Items() {
    }

    /** Makes the item for an id that the registry doesn't hold yet. */
    public static Item create(Identifier id) {
        Item known = "minecraft".equals(id.getNamespace()) ? TABLE.get(id.getPath()) : null;
        return known != null ? known : new Item(64, 0, Rarity.COMMON);
    }
}

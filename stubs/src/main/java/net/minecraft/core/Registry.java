// Stand-in for Minecraft's registries: ids to entries and back, entries made on first use.
package net.minecraft.core;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.resources.Identifier;

public final class Registry<T> {
    private final Map<Identifier, T> byId = new HashMap<>();
    private final Map<T, Identifier> byValue = new IdentityHashMap<>();
    private final Function<Identifier, T> factory;

    public Registry(Function<Identifier, T> factory) {
        this.factory = factory;
    }

    /**
     * Unknown ids get a new entry in this stub, while Minecraft's registries give null or their
     * default instead.
     */
    public T getValue(Identifier id) {
        return byId.computeIfAbsent(id, key -> {
            T value = factory.apply(key);
            byValue.put(value, key);
            return value;
        });
    }

    public Identifier getKey(T value) {
        return byValue.get(value);
    }
}

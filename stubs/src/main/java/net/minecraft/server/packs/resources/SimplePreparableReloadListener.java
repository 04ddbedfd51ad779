// Stand-in for Minecraft's SimplePreparableReloadListener: on each resource reload, prepares a result and then applies it.
package net.minecraft.server.packs.resources;

import net.minecraft.util.profiling.ProfilerFiller;

public abstract class SimplePreparableReloadListener<T> {
    public final void reload(ResourceManager resources) {
        T prepared = prepare(resources, ProfilerFiller.INACTIVE);
        apply(prepared, resources, ProfilerFiller.INACTIVE);
    }

    protected abstract T prepare(ResourceManager resources, ProfilerFiller profiler);

    protected abstract void apply(T prepared, ResourceManager resources, ProfilerFiller profiler);

    public String getName() {
        return getClass().getSimpleName();
    }
}

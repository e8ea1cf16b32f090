// Stand-in of the game for running the mod here.
package net.minecraft.server.packs.resources;

import net.minecraft.util.profiling.ProfilerFiller;

public abstract class SimplePreparableReloadListener<T> {
    protected abstract T prepare(ResourceManager manager, ProfilerFiller profiler);

    protected abstract void apply(T prepared, ResourceManager manager, ProfilerFiller profiler);

    /** Prepares from the manager, then applies what was prepared. */
    public final void reload(ResourceManager manager) {
        apply(prepare(manager, ProfilerFiller.EMPTY), manager, ProfilerFiller.EMPTY);
    }
}

// Stand-in of the game for running the mod here.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final ResourceLocation id;
    private T value;

    protected DeferredHolder(ResourceLocation id) {
        this.id = id;
    }

    public ResourceLocation getId() { return id; }

    /** Fails before the registry is filled, as the game's holders do. */
    @Override
    public T get() {
        if (value == null) throw new IllegalStateException("Registry object not present: " + id);
        return value;
    }

    @SuppressWarnings("unchecked")
    void bind(R value) { this.value = (T) value; }
}

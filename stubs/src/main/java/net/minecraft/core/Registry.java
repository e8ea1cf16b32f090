// Stand-in of the game for running the mod here.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

/** Maps ids to entries and entries back to ids. */
public class Registry<T> {
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();

    public <V extends T> V register(ResourceLocation id, V value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id);
        byId.put(id, value);
        byValue.put(value, id);
        return value;
    }

    public ResourceLocation getKey(T value) { return byValue.get(value); }

    public T get(ResourceLocation id) { return byId.get(id); }

    public Set<ResourceLocation> keySet() { return byId.keySet(); }
}

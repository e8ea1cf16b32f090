// Stand-in of the game for running the mod here.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface Holder<T> {
    record Reference<T>(ResourceKey<T> key) implements Holder<T> {}
}

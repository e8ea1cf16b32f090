// Stand-in of the game for running the mod here.
package net.minecraft.resources;

/**
 * Holds no registry name, unlike the game's key.
 */
public record ResourceKey<T>(ResourceLocation location) {}

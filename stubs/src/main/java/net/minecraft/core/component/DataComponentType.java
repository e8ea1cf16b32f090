// Stand-in of the game for running the mod here.
package net.minecraft.core.component;

public record DataComponentType<T>(String name) {}

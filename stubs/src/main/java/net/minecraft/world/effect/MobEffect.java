// Stand-in of the game for running the mod here.
package net.minecraft.world.effect;

public record MobEffect(String name) {}

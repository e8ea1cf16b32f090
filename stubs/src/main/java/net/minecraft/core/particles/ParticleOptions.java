// Stand-in of the game for running the mod here.
package net.minecraft.core.particles;

public record ParticleOptions(String name) {}

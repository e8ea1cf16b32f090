// Stand-in of the game for running the mod here.
package net.minecraft.world.effect;

public record MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {}

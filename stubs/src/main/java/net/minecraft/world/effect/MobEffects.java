// Stand-in of the game for running the mod here.
package net.minecraft.world.effect;

/**
 * Created directly and put in no registry, unlike the game's effects.
 */
public final class MobEffects {
    public static final MobEffect MOVEMENT_SPEED = new MobEffect("speed");
    public static final MobEffect DIG_SPEED = new MobEffect("haste");
    public static final MobEffect REGENERATION = new MobEffect("regeneration");
    public static final MobEffect FIRE_RESISTANCE = new MobEffect("fire_resistance");
    public static final MobEffect WATER_BREATHING = new MobEffect("water_breathing");
    public static final MobEffect NIGHT_VISION = new MobEffect("night_vision");
    public static final MobEffect HUNGER = new MobEffect("hunger");
    public static final MobEffect WEAKNESS = new MobEffect("weakness");

    private MobEffects() {}
}

// Stand-in of the game for running the mod here.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleOptions PORTAL = new ParticleOptions("portal");
    public static final ParticleOptions BUBBLE = new ParticleOptions("bubble");
    public static final ParticleOptions WAX_ON = new ParticleOptions("wax_on");

    private ParticleTypes() {}
}

// Stand-in of the game for running the mod here.
package net.minecraft.sounds;

public final class SoundEvents {
    public static final SoundEvent AMETHYST_BLOCK_CHIME = new SoundEvent("block.amethyst_block.chime");

    private SoundEvents() {}
}

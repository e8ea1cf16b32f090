/*
 * Defines a block that hurts any living entity standing inside it with magic damage on a fixed
 * rhythm and plays an amethyst chime when it does.
 */
package com.obvatia.mutanttaboos.content.block;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public final class StruckChordBlock extends Block {
    public StruckChordBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
        // entityInside runs every tick while an entity overlaps the block. The tickCount modulo 20
        // check limits each entity to one hit every 20 ticks, which is 5 damage per second at the
        // normal tick rate. Only the server applies it.
        if (!level.isClientSide && entity instanceof LivingEntity living && living.tickCount % 20 == 0) {
            living.hurt(level.damageSources().magic(), 5.0F);
            // A null player sends the sound to all nearby players, including the one hit. A pitch
            // of 0.55 plays the chime low.
            level.playSound(null, pos, SoundEvents.AMETHYST_BLOCK_CHIME,
                    SoundSource.BLOCKS, 2.0F, 0.55F);
        }
    }
}

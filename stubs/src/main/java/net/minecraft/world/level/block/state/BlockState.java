// Stand-in of the game for running the mod here.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;

/**
 * One state per block, with no properties, unlike the game's state sets.
 */
public final class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block getBlock() { return block; }

    public boolean is(Block other) { return block == other; }

    public int getLightEmission() { return block.properties.lightEmission.applyAsInt(this); }

    public void entityInside(Level level, BlockPos pos, Entity entity) { block.entityInside(this, level, pos, entity); }

    public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) {
        return block.useWithoutItem(this, level, hit.blockPos(), player, hit);
    }
}

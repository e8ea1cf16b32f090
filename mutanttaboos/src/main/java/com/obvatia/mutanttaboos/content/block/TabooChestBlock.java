/*
 * Defines a block that, when used on the server, takes in one nearby entity carrying a taboo id.
 * It records that id together with the chest's position in the player's persistent data, removes
 * the entity, and tells the player what was contained. If no tagged entity is nearby, it sends an
 * empty-chest message instead.
 */
package com.obvatia.mutanttaboos.content.block;

import com.obvatia.mutanttaboos.gameplay.TabooEvents;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;

public final class TabooChestBlock extends Block {
    public TabooChestBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
            BlockHitResult hit) {
        if (level instanceof ServerLevel server) {
            // The block's box is grown by 6 on every side, giving a 13×13×13 search area. The
            // first match is whichever the query returns first, not the closest. Only entities
            // whose persistent data has the TABOO_ID key qualify.
            LivingEntity target = server.getEntitiesOfClass(LivingEntity.class, new AABB(pos).inflate(6.0),
                    e -> e.getPersistentData().contains(TabooEvents.TABOO_ID)).stream().findFirst().orElse(null);
            if (target == null) {
                player.sendSystemMessage(Component.translatable("message.mutanttaboos.chest_empty"));
            } else {
                String id = target.getPersistentData().getString(TabooEvents.TABOO_ID);
                // The value looks like "10, 64, -3=" followed by the id. Containing another entity
                // overwrites the earlier binding, because the key is fixed.
                player.getPersistentData().putString("MutantTaboosBoundAt", pos.toShortString() + "=" + id);
                // discard removes the entity outright, without a death.
                target.discard();
                player.sendSystemMessage(Component.translatable("message.mutanttaboos.contained", id));
            }
        }
        // Success is returned on both sides, so the client also treats the use as handled.
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}

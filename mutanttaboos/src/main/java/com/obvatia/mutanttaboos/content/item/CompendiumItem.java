/*
 * Implements a handheld item with two uses, both handled on the server. Using it normally scans
 * nearby entities, dropped items and blocks and asks TabooEvents to record a witness for each
 * taboo found. It then reports how many recordWitness calls returned true. Sneaking while using it
 * instead sends the player a CompendiumObservationsPayload built from their own data. Either path
 * puts the item on a shared 200-tick cooldown, and no further use goes through until it ends.
 */
package com.obvatia.mutanttaboos.content.item;

import com.obvatia.mutanttaboos.data.TabooDefinition;
import com.obvatia.mutanttaboos.data.TabooDefinitionLoader;
import com.obvatia.mutanttaboos.gameplay.TabooEvents;
import com.obvatia.mutanttaboos.network.CompendiumObservationsPayload;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;

public final class CompendiumItem extends Item {
    /**
     * 200 ticks is 10 seconds at the normal tick rate.
     */
    private static final int COOLDOWN_TICKS = 200;
    private static final double OBSERVATION_RANGE = 16.0;

    public CompendiumItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // This check runs on both sides, so a client that knows about the cooldown fails the use
        // before any packet work.
        if (player.getCooldowns().isOnCooldown(this)) {
            return InteractionResultHolder.fail(stack);
        }

        if (!level.isClientSide && player instanceof ServerPlayer serverPlayer) {
            if (player.isShiftKeyDown()) {
                PacketDistributor.sendToPlayer(serverPlayer, CompendiumObservationsPayload.forPlayer(serverPlayer));
            } else {
                int observed = observeNearby(level, serverPlayer);
                player.sendSystemMessage(Component.translatable(observed == 0
                                ? "message.mutanttaboos.compendium_none_nearby"
                                : "message.mutanttaboos.compendium_observed", observed)
                        .withStyle(observed == 0 ? ChatFormatting.GRAY : ChatFormatting.DARK_PURPLE));
            }
            // The cooldown is only added on the server, after either branch, so sneaking and
            // observing share one timer.
            player.getCooldowns().addCooldown(this, COOLDOWN_TICKS);
        }
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide);
    }

    /**
     * Counts only the cases where recordWitness returns true. Entities are checked first, then
     * every block in a sphere of OBSERVATION_RANGE around the player's block position.
     */
    private static int observeNearby(Level level, ServerPlayer player) {
        int observed = 0;
        // The box is the player's own box grown by 16 on every side. Passing the player as the
        // excluded entity keeps the player out of the scan.
        for (Entity entity : level.getEntities(player, player.getBoundingBox().inflate(OBSERVATION_RANGE))) {
            String tabooId = entity.getPersistentData().getString(TabooEvents.TABOO_ID);
            // An entity without a taboo id fails the isBlank test and moves on to the dropped-item
            // check.
            if (!tabooId.isBlank() && TabooEvents.recordWitness(player, tabooId)) {
                observed++;
                // Skipping ahead stops a tagged entity from also being checked as a dropped item.
                continue;
            }
            if (entity instanceof ItemEntity dropped) {
                // Dropped items are matched by their item registry key under the "item" variant.
                TabooDefinition definition = TabooDefinitionLoader.forVariant(
                        BuiltInRegistries.ITEM.getKey(dropped.getItem().getItem()), "item");
                if (definition != null && TabooEvents.recordWitness(player, definition.id().toString())) {
                    observed++;
                }
            }
        }

        int range = (int) OBSERVATION_RANGE;
        BlockPos center = player.blockPosition();
        // The loop walks a cube from -16 to +16 on each axis, which is 33³ = 35,937 positions,
        // before the sphere filter. An offset of (16, 0, 0) has a squared distance of 256 and is
        // kept, while (16, 1, 0) gives 257 and is skipped.
        for (BlockPos pos : BlockPos.betweenClosed(center.offset(-range, -range, -range), center.offset(range, range, range))) {
            // Only blocks within a sphere of the observation range count
            if (center.distSqr(pos) > OBSERVATION_RANGE * OBSERVATION_RANGE) {
                continue;
            }
            // Blocks are matched by their block registry key under the "block" variant.
            TabooDefinition definition = TabooDefinitionLoader.forVariant(
                    BuiltInRegistries.BLOCK.getKey(level.getBlockState(pos).getBlock()), "block");
            if (definition != null && TabooEvents.recordWitness(player, definition.id().toString())) {
                observed++;
            }
        }
        return observed;
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // The four tooltip lines are translation keys, so their wording comes from the language
        // files.
        tooltip.add(Component.translatable("tooltip.mutanttaboos.compendium.observe").withStyle(ChatFormatting.GRAY));
        tooltip.add(Component.translatable("tooltip.mutanttaboos.compendium.range").withStyle(ChatFormatting.DARK_GRAY));
        tooltip.add(Component.translatable("tooltip.mutanttaboos.compendium.open").withStyle(ChatFormatting.LIGHT_PURPLE));
        tooltip.add(Component.translatable("tooltip.mutanttaboos.compendium.cooldown").withStyle(ChatFormatting.DARK_PURPLE));
    }
}

/*
 * Registers operator-only commands. One trades a command block for a persistent unlock flag. A
 * mutanttaboos tree lists the loaded definitions, gives the compendium item, and marks a nearby
 * mob with a mob-type Taboo form. Every lookup reads the loader's current map, so results follow
 * the latest reload.
 */
package com.obvatia.mutanttaboos.gameplay;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.obvatia.mutanttaboos.content.ModContent;
import com.obvatia.mutanttaboos.data.TabooDefinition;
import com.obvatia.mutanttaboos.data.TabooDefinitionLoader;

import java.util.Comparator;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

public final class TabooCommands {
    public static void register(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.literal("UnlockTheTaboos")
                .requires(source -> source.hasPermission(2))
                .executes(ctx -> unlock(ctx.getSource().getPlayerOrException())));
        event.getDispatcher().register(Commands.literal("mutanttaboos")
                .requires(source -> source.hasPermission(2))
                .then(Commands.literal("list").executes(ctx -> { TabooDefinitionLoader.all().keySet().stream().sorted(Comparator.comparing(ResourceLocation::toString)).forEach(id -> ctx.getSource().sendSuccess(() -> Component.literal(id.toString()), false)); return TabooDefinitionLoader.all().size(); }))
                .then(Commands.literal("give_compendium").executes(ctx -> { ServerPlayer player = ctx.getSource().getPlayerOrException(); player.getInventory().add(new ItemStack(ModContent.COMPENDIUM.get())); return 1; }))
                .then(Commands.literal("mutate").then(Commands.argument("form", StringArgumentType.greedyString()).suggests((ctx, builder) -> { TabooDefinitionLoader.all().keySet().forEach(id -> builder.suggest(id.toString())); return builder.buildFuture(); })
                .executes(ctx -> { ServerPlayer player = ctx.getSource().getPlayerOrException(); ResourceLocation id = ResourceLocation.tryParse(StringArgumentType.getString(ctx, "form")); TabooDefinition definition = id == null ? null : TabooDefinitionLoader.get(id); if (definition == null || !definition.sourceType().equals("mob")) { ctx.getSource().sendFailure(Component.literal("Unknown mob Taboo form.")); return 0; } Mob target = player.serverLevel().getEntitiesOfClass(Mob.class, new AABB(player.blockPosition()).inflate(12), mob -> mob.getType().builtInRegistryHolder().key().location().equals(definition.source())).stream().findFirst().orElse(null); if (target == null) { ctx.getSource().sendFailure(Component.literal("No compatible mob nearby.")); return 0; } TabooEvents.mark(target, id); ctx.getSource().sendSuccess(() -> Component.literal("The nearby mob became wrong."), false); return 1; })))
        );
    }

    // Consumes one command block from the inventory to unlock Taboo items for the player.
    private static int unlock(ServerPlayer player) {
        int found = -1;
        // Slots are checked in index order, and the first command block found is used.
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) if (player.getInventory().getItem(i).is(Items.COMMAND_BLOCK)) { found = i; break; }
        // Without a command block nothing changes, and the command returns 0.
        if (found < 0) { player.sendSystemMessage(Component.translatable("message.mutanttaboos.unlock_requires_command_block")); return 0; }
        player.getInventory().getItem(found).shrink(1); player.getInventory().setChanged();
        // The flag is written only after the command block is used up. It lives in the player's
        // persistent data under TabooEvents.UNLOCKED.
        player.getPersistentData().putBoolean(TabooEvents.UNLOCKED, true);
        player.sendSystemMessage(Component.translatable("message.mutanttaboos.unlocked"));
        return 1;
    }
    private TabooCommands() {}
}

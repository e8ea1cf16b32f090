package com.obvatia.mutanttaboos;

import com.mojang.logging.LogUtils;
import com.obvatia.mutanttaboos.content.ModContent;
import com.obvatia.mutanttaboos.data.TabooDefinitionLoader;
import com.obvatia.mutanttaboos.gameplay.TabooCommands;
import com.obvatia.mutanttaboos.gameplay.TabooEvents;
import com.obvatia.mutanttaboos.network.ModNetworking;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;

/**
 * Entry point that NeoForge constructs at mod load, passing the mod event bus and this mod's
 * container.
 */
@Mod(MutantTaboos.MOD_ID)
public final class MutantTaboos {
    public static final String MOD_ID = "mutanttaboos";
    public static final Logger LOGGER = LogUtils.getLogger();

    public MutantTaboos(IEventBus modBus, ModContainer container) {
        container.registerConfig(ModConfig.Type.COMMON, MutantTaboosConfig.SPEC);

        // Deferred registers must be attached to the mod bus here, before registration runs, or
        // their blocks and items are never registered.
        ModContent.BLOCKS.register(modBus);
        ModContent.ITEMS.register(modBus);

        // Payload registration goes on the mod bus. The game-event listeners below go on the
        // global NeoForge bus instead.
        modBus.addListener(ModNetworking::register);

        NeoForge.EVENT_BUS.addListener(TabooDefinitionLoader::onReload);
        NeoForge.EVENT_BUS.addListener(TabooEvents::onFinalizeSpawn);
        NeoForge.EVENT_BUS.addListener(TabooEvents::onIncomingDamage);
        NeoForge.EVENT_BUS.addListener(TabooEvents::onLivingTick);
        NeoForge.EVENT_BUS.addListener(TabooEvents::onPlayerTick);
        NeoForge.EVENT_BUS.addListener(TabooEvents::onPlayerClone);
        NeoForge.EVENT_BUS.addListener(TabooCommands::register);
    }
}

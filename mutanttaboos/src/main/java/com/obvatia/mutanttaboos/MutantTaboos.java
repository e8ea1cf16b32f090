/*
 * Wires the mod into the loader when it is constructed. It registers the common config spec and
 * gives the block and item registers to the mod bus. It adds the networking listener, and the
 * client setup listener only on a client distribution. It then subscribes the data reload, spawn,
 * damage, tick, clone and command handlers to the game event bus.
 */
package com.obvatia.mutanttaboos;

import com.mojang.logging.LogUtils;
import com.obvatia.mutanttaboos.client.ClientSetup;
import com.obvatia.mutanttaboos.content.ModContent;
import com.obvatia.mutanttaboos.data.TabooDefinitionLoader;
import com.obvatia.mutanttaboos.gameplay.TabooCommands;
import com.obvatia.mutanttaboos.gameplay.TabooEvents;
import com.obvatia.mutanttaboos.network.ModNetworking;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;

/**
 * Bootstrap class for Mutant Taboos.
 *
 * <p>Registers config, content, networking, client setup and gameplay listeners.</p>
 */
@Mod(MutantTaboos.MOD_ID)
public final class MutantTaboos {
    public static final String MOD_ID = "mutanttaboos";
    public static final Logger LOGGER = LogUtils.getLogger();

    public MutantTaboos(IEventBus modBus, ModContainer container) {
        container.registerConfig(ModConfig.Type.COMMON, MutantTaboosConfig.SPEC);

        ModContent.BLOCKS.register(modBus);
        ModContent.ITEMS.register(modBus);

        modBus.addListener(ModNetworking::register);
        // The distribution check keeps the client-only ClientSetup class from being referenced
        // when running on a dedicated server.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            modBus.addListener(ClientSetup::onClientSetup);
        }

        // Unlike the mod-bus listeners above, these game-bus listeners receive runtime events such
        // as resource reloads, entity ticks and command registration.
        NeoForge.EVENT_BUS.addListener(TabooDefinitionLoader::onReload);
        NeoForge.EVENT_BUS.addListener(TabooEvents::onFinalizeSpawn);
        NeoForge.EVENT_BUS.addListener(TabooEvents::onIncomingDamage);
        NeoForge.EVENT_BUS.addListener(TabooEvents::onLivingTick);
        NeoForge.EVENT_BUS.addListener(TabooEvents::onPlayerTick);
        NeoForge.EVENT_BUS.addListener(TabooEvents::onPlayerClone);
        NeoForge.EVENT_BUS.addListener(TabooCommands::register);
    }
}

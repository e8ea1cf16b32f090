// Stand-in of the game for running the mod here: it loads the mod as NeoForge would, starts a one-player server and reads commands.
package standin;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.logging.LogUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimplePreparableReloadListener;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.slf4j.Logger;

public final class Launcher {
    private static final Logger LOGGER = LogUtils.getLogger();
    public static ModContainer container;
    public static Path modRoot;
    public static ServerLevel level;
    public static ServerPlayer player;
    public static CommandDispatcher<CommandSourceStack> dispatcher;

    /** Arguments: the @Mod class, then "server" for a dedicated server, then data-pack folders. */
    public static void main(String[] args) throws Exception {
        List<String> rest = new ArrayList<>(List.of(args).subList(1, args.length));
        Dist dist = rest.remove("server") ? Dist.DEDICATED_SERVER : Dist.CLIENT;
        start(Class.forName(args[0]), dist, rest.stream().map(Path::of).toList());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            ServerPlayer runner = player;
            int told = runner.messages.size();
            try {
                if (line.endsWith("\t")) suggest(line.substring(0, line.length() - 1)).forEach(System.out::println);
                else run(line);
            } catch (CommandSyntaxException e) {
                System.out.println(e.getMessage());
            }
            runner.messages.subList(told, runner.messages.size()).forEach(message -> System.out.println(message.getString()));
        }
    }

    /** Loads the mod and starts the server, once a JVM. */
    public static synchronized void start(Class<?> modClass, Dist dist, List<Path> dataPacks) throws Exception {
        if (container != null) return;
        FMLEnvironment.dist = dist;
        String modId = modClass.getAnnotation(Mod.class).value();
        Language.load(modId);
        modRoot = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        if (Files.isRegularFile(modRoot)) modRoot = FileSystems.newFileSystem(modRoot).getPath("/");

        IEventBus modBus = BusBuilder.builder().build();
        container = new ModContainer(modId);
        // Only a constructor taking exactly (IEventBus, ModContainer) is accepted here, unlike
        // FML, which also accepts other combinations, such as one with Dist or with no arguments.
        modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
        loadConfigs();
        // Only the block and item registries get a RegisterEvent here, unlike NeoForge, which
        // fires one for every registry.
        modBus.post(new RegisterEvent(BuiltInRegistries.BLOCK));
        modBus.post(new RegisterEvent(BuiltInRegistries.ITEM));
        modBus.post(new RegisterPayloadHandlersEvent());
        if (dist == Dist.CLIENT) modBus.post(new FMLClientSetupEvent()).runEnqueuedWork();

        newLevel();
        reload(dataPacks);
        dispatcher = new CommandDispatcher<>();
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    /** Reads config/<modid>-<type>.toml from the working folder, writing what is missing or invalid with its default. */
    public static void loadConfigs() throws Exception {
        for (Map.Entry<ModConfig.Type, ModConfigSpec> config : container.getConfigs().entrySet()) {
            Path path = Path.of("config", container.getModId() + "-" + config.getKey().name().toLowerCase(Locale.ROOT) + ".toml");
            Files.createDirectories(path.getParent());
            try (CommentedFileConfig file = CommentedFileConfig.builder(path, TomlFormat.instance()).sync().preserveInsertionOrder().build()) {
                file.load();
                if (config.getValue().correct(file)) file.save();
            }
        }
    }

    /** A new level with one operator player at the origin. */
    public static void newLevel() {
        level = new ServerLevel();
        player = new ServerPlayer(level);
        level.addFreshEntity(player);
    }

    /** Runs every reload listener over the mod's own data and the given data packs; a failed one keeps its previous data. */
    public static void reload(List<Path> dataPacks) {
        // The command dispatcher is left as it is here, unlike the game, which rebuilds its
        // commands and posts RegisterCommandsEvent again on every data reload.
        List<Path> packs = new ArrayList<>(List.of(modRoot));
        packs.addAll(dataPacks);
        ResourceManager manager = new ResourceManager(packs);
        for (SimplePreparableReloadListener<?> listener : NeoForge.EVENT_BUS.post(new AddReloadListenerEvent()).getListeners()) {
            try {
                listener.reload(manager);
            } catch (RuntimeException e) {
                LOGGER.error("Failed to reload data, keeping the previous data: {}", e.getMessage());
            }
        }
    }

    /** Runs a command line as the player, with operator permission; a leading / is allowed. */
    public static int run(String command) throws CommandSyntaxException {
        return dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, new CommandSourceStack(player, 2));
    }

    /** What Tab offers at the end of a command line typed by the player, with operator permission; a leading / is allowed. */
    public static List<String> suggest(String command) throws CommandSyntaxException {
        return dispatcher.getCompletionSuggestions(command.startsWith("/") ? command.substring(1) : command, new CommandSourceStack(player, 2)).list();
    }

    /** The player respawns as a new player object. */
    public static ServerPlayer respawn() {
        ServerPlayer original = player;
        original.discard();
        player = new ServerPlayer(level);
        level.addFreshEntity(player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(player, original));
        return player;
    }

    private Launcher() {}
}

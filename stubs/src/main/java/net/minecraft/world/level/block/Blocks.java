// Stand-in of the game for running the mod here.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public final class Blocks {
    public static final Block AIR = register("air", Properties.of().noLootTable());
    public static final Block WATER = register("water", Properties.of().strength(100.0F).noLootTable());
    public static final Block OBSIDIAN = register("obsidian", Properties.of().strength(50.0F, 1200.0F).requiresCorrectToolForDrops());
    public static final Block TORCH = register("torch", Properties.of().lightLevel(state -> 14));
    public static final Block DIAMOND_ORE = register("diamond_ore", Properties.of().strength(3.0F).requiresCorrectToolForDrops());
    public static final Block BOOKSHELF = register("bookshelf", Properties.of().strength(1.5F));
    public static final Block AMETHYST_CLUSTER = register("amethyst_cluster", Properties.of().strength(1.5F).lightLevel(state -> 5));
    public static final Block COBBLESTONE = register("cobblestone", Properties.of().strength(2.0F, 6.0F).requiresCorrectToolForDrops());
    /**
     * Gives no light here; lit redstone ore gives 9 in the game.
     */
    public static final Block REDSTONE_ORE = register("redstone_ore", Properties.of().strength(3.0F).randomTicks().requiresCorrectToolForDrops());
    public static final Block COBWEB = register("cobweb", Properties.of().strength(4.0F).requiresCorrectToolForDrops());

    private static Block register(String name, Properties properties) {
        return BuiltInRegistries.BLOCK.register(ResourceLocation.fromNamespaceAndPath("minecraft", name), new Block(properties));
    }

    private Blocks() {}
}

// Stand-in of the game for running the mod here.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Items {
    public static final Item EGG = register("egg", new Item.Properties().stacksTo(16));
    public static final Item STRING = register("string", new Item.Properties());
    public static final Item COMMAND_BLOCK = register("command_block", new Item.Properties());
    public static final Item ROTTEN_FLESH = register("rotten_flesh", new Item.Properties().food());
    public static final Item SHEARS = register("shears", new Item.Properties().durability(238));

    /**
     * All plain Item here; the game uses EggItem, ShearsItem and others.
     */
    private static Item register(String name, Item.Properties properties) {
        return BuiltInRegistries.ITEM.register(ResourceLocation.fromNamespaceAndPath("minecraft", name), new Item(properties));
    }

    private Items() {}
}

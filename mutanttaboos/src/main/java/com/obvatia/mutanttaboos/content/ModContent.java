/*
 * Declares the mod's blocks and items and exposes them as deferred handles. Each block or item is
 * added to one of two NeoForge deferred registers, BLOCKS and ITEMS, and each static field keeps
 * the handle that register returns. Every block is built with no loot table. Every block also gets
 * a plain block item of the same name. isRestrictedTabooItem resolves these handles with get(), so
 * it relies on registration having finished before it is called.
 */
package com.obvatia.mutanttaboos.content;

import com.obvatia.mutanttaboos.MutantTaboos;
import com.obvatia.mutanttaboos.content.block.ColdKilnBlock;
import com.obvatia.mutanttaboos.content.block.FamineOfLightBlock;
import com.obvatia.mutanttaboos.content.block.StruckChordBlock;
import com.obvatia.mutanttaboos.content.block.TabooChestBlock;
import com.obvatia.mutanttaboos.content.block.UnaskedSignalBlock;
import com.obvatia.mutanttaboos.content.item.CompendiumItem;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModContent {
    /**
     * Every block must be added here before the block items below can resolve it, because each
     * block item looks up its block through this register.
     */
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(MutantTaboos.MOD_ID);
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MutantTaboos.MOD_ID);

    /**
     * A destroy time of -1 makes the block unbreakable by mining. The 3,600,000 blast resistance
     * keeps explosions from removing it.
     */
    public static final DeferredBlock<Block> TABOO_CHEST = BLOCKS.register("taboo_chest", () -> new TabooChestBlock(
            BlockBehaviour.Properties.ofFullCopy(Blocks.OBSIDIAN).strength(-1.0F, 3_600_000.0F).noLootTable()));
    /**
     * The light level is fixed at 1 for every state, whatever the copied torch settings gave.
     * Random ticks let the block class act on its own over time.
     */
    public static final DeferredBlock<Block> FAMINE_OF_LIGHT = BLOCKS.register("famine_of_light", () -> new FamineOfLightBlock(
            BlockBehaviour.Properties.ofFullCopy(Blocks.TORCH).lightLevel(state -> 1).randomTicks().noLootTable()));
    public static final DeferredBlock<Block> VEIN_REMEMBERS = BLOCKS.registerSimpleBlock("vein_remembers",
            BlockBehaviour.Properties.ofFullCopy(Blocks.DIAMOND_ORE).noLootTable());
    public static final DeferredBlock<Block> WHISPERING_SHELF = BLOCKS.registerSimpleBlock("whispering_shelf",
            BlockBehaviour.Properties.ofFullCopy(Blocks.BOOKSHELF).noLootTable());
    public static final DeferredBlock<Block> OVERDUE_RETURN = BLOCKS.registerSimpleBlock("overdue_return",
            BlockBehaviour.Properties.ofFullCopy(Blocks.BOOKSHELF).noLootTable());
    public static final DeferredBlock<Block> STRUCK_CHORD = BLOCKS.register("struck_chord", () -> new StruckChordBlock(
            BlockBehaviour.Properties.ofFullCopy(Blocks.AMETHYST_CLUSTER).noLootTable()));
    /**
     * requiresCorrectToolForDrops still slows mining without the right tool. Because there is no
     * loot table, breaking the block drops nothing even with the correct tool.
     */
    public static final DeferredBlock<Block> COLD_KILN = BLOCKS.register("cold_kiln", () -> new ColdKilnBlock(
            BlockBehaviour.Properties.ofFullCopy(Blocks.COBBLESTONE).strength(3.5F).requiresCorrectToolForDrops()
                    .randomTicks().noLootTable()));
    public static final DeferredBlock<Block> UNASKED_SIGNAL = BLOCKS.register("unasked_signal", () -> new UnaskedSignalBlock(
            BlockBehaviour.Properties.ofFullCopy(Blocks.REDSTONE_ORE).randomTicks().noLootTable()));

    public static final DeferredItem<Item> WORMLESS_APPLE = tabooItem("wormless_apple");
    public static final DeferredItem<Item> GRAVEDEBT_BONE = tabooItem("gravedebt_bone");
    public static final DeferredItem<Item> MARROWLIGHT_BONE = tabooItem("marrowlight_bone");
    public static final DeferredItem<Item> ALMOST_THERE = tabooItem("almost_there");
    public static final DeferredItem<Item> HELD_BREATH = tabooItem("held_breath");
    public static final DeferredItem<Item> BACKWARD_HOUR = tabooItem("backward_hour");
    public static final DeferredItem<Item> FRESH_MEMORY = tabooItem("fresh_memory");
    /**
     * The compendium stacks to 1, but isRestrictedTabooItem does not list it.
     */
    public static final DeferredItem<Item> COMPENDIUM = ITEMS.registerItem("taboo_compendium", CompendiumItem::new,
            new Item.Properties().stacksTo(1));
    public static final DeferredItem<BlockItem> TABOO_CHEST_ITEM = blockItem("taboo_chest", TABOO_CHEST);
    public static final DeferredItem<BlockItem> FAMINE_OF_LIGHT_ITEM = blockItem("famine_of_light", FAMINE_OF_LIGHT);
    public static final DeferredItem<BlockItem> VEIN_REMEMBERS_ITEM = blockItem("vein_remembers", VEIN_REMEMBERS);
    public static final DeferredItem<BlockItem> WHISPERING_SHELF_ITEM = blockItem("whispering_shelf", WHISPERING_SHELF);
    public static final DeferredItem<BlockItem> OVERDUE_RETURN_ITEM = blockItem("overdue_return", OVERDUE_RETURN);
    public static final DeferredItem<BlockItem> STRUCK_CHORD_ITEM = blockItem("struck_chord", STRUCK_CHORD);
    public static final DeferredItem<BlockItem> COLD_KILN_ITEM = blockItem("cold_kiln", COLD_KILN);
    public static final DeferredItem<BlockItem> UNASKED_SIGNAL_ITEM = blockItem("unasked_signal", UNASKED_SIGNAL);

    /**
     * Each taboo item is a plain Item that stacks to 1. The name is both its registry path and its
     * field's handle.
     */
    private static DeferredItem<Item> tabooItem(String name) {
        return ITEMS.registerSimpleItem(name, new Item.Properties().stacksTo(1));
    }

    /**
     * block.get() runs inside the supplier, so the block is only resolved when the item registry
     * fires. The item uses default properties, so it stacks to 64.
     */
    private static DeferredItem<BlockItem> blockItem(String name, DeferredBlock<Block> block) {
        return ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
    }

    /**
     * Compares by identity against the resolved registry objects. It returns true only for the
     * seven taboo items and the eight block items. Any other item, including the compendium, gives
     * false.
     */
    public static boolean isRestrictedTabooItem(Item item) {
        return item == WORMLESS_APPLE.get()
                || item == GRAVEDEBT_BONE.get()
                || item == MARROWLIGHT_BONE.get()
                || item == ALMOST_THERE.get()
                || item == HELD_BREATH.get()
                || item == BACKWARD_HOUR.get()
                || item == FRESH_MEMORY.get()
                || item == TABOO_CHEST_ITEM.get()
                || item == FAMINE_OF_LIGHT_ITEM.get()
                || item == VEIN_REMEMBERS_ITEM.get()
                || item == WHISPERING_SHELF_ITEM.get()
                || item == OVERDUE_RETURN_ITEM.get()
                || item == STRUCK_CHORD_ITEM.get()
                || item == COLD_KILN_ITEM.get()
                || item == UNASKED_SIGNAL_ITEM.get();
    }

    /**
     * A static holder that is never instantiated.
     */
    private ModContent() {
    }
}

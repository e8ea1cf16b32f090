// Stand-in of the game for running the mod here.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.IEventBus;

/** Entries of one namespace, put into the game's registry when its registration fires. */
public class DeferredRegister<T> {
    private final Registry<T> registry;
    private final String namespace;
    private final Map<DeferredHolder<T, ?>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    protected DeferredRegister(Registry<T> registry, String namespace) {
        this.registry = registry;
        this.namespace = namespace;
    }

    public static Blocks createBlocks(String namespace) { return new Blocks(namespace); }

    public static Items createItems(String namespace) { return new Items(namespace); }

    /**
     * A second call here adds another listener, unlike NeoForge, which throws when a register is
     * attached to more than one bus.
     */
    public void register(IEventBus bus) { bus.addListener(RegisterEvent.class, this::addEntries); }

    /**
     * A repeated name and entries added after the RegisterEvent has fired are both accepted here,
     * unlike NeoForge, which throws for each.
     */
    protected <H extends DeferredHolder<T, ?>> H add(String name, Supplier<? extends T> supplier, Function<ResourceLocation, H> holder) {
        H created = holder.apply(ResourceLocation.fromNamespaceAndPath(namespace, name));
        entries.put(created, supplier);
        return created;
    }

    private void addEntries(RegisterEvent event) {
        if (event.getRegistry() != registry) return;
        entries.forEach((holder, supplier) -> holder.bind(registry.register(holder.getId(), supplier.get())));
    }

    public static class Blocks extends DeferredRegister<Block> {
        protected Blocks(String namespace) {
            super(BuiltInRegistries.BLOCK, namespace);
        }

        public <B extends Block> DeferredBlock<B> register(String name, Supplier<? extends B> block) { return add(name, block, DeferredBlock::new); }

        public DeferredBlock<Block> registerSimpleBlock(String name, Block.Properties properties) { return register(name, () -> new Block(properties)); }
    }

    public static class Items extends DeferredRegister<Item> {
        protected Items(String namespace) {
            super(BuiltInRegistries.ITEM, namespace);
        }

        public <I extends Item> DeferredItem<I> register(String name, Supplier<? extends I> item) { return add(name, item, DeferredItem::new); }

        public <I extends Item> DeferredItem<I> registerItem(String name, Function<Item.Properties, ? extends I> item, Item.Properties properties) {
            return register(name, () -> item.apply(properties));
        }

        public DeferredItem<Item> registerSimpleItem(String name, Item.Properties properties) { return register(name, () -> new Item(properties)); }
    }
}

// Stand-in of the game for running the mod here.
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ambient.Bat;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;

public final class EntityType<T extends Entity> {
    public static final EntityType<Bat> BAT = register("bat", Bat::new, 0.5F, 0.9F);
    public static final EntityType<Blaze> BLAZE = register("blaze", Blaze::new, 0.6F, 1.8F);
    public static final EntityType<Chicken> CHICKEN = register("chicken", Chicken::new, 0.4F, 0.7F);
    public static final EntityType<Cow> COW = register("cow", Cow::new, 0.9F, 1.4F);
    public static final EntityType<Creeper> CREEPER = register("creeper", Creeper::new, 0.6F, 1.7F);
    public static final EntityType<Drowned> DROWNED = register("drowned", Drowned::new, 0.6F, 1.95F);
    public static final EntityType<ItemEntity> ITEM = register("item", (type, level) -> new ItemEntity(level, 0, 0, 0, ItemStack.EMPTY), 0.25F, 0.25F);
    public static final EntityType<Pig> PIG = register("pig", Pig::new, 0.9F, 0.9F);
    /**
     * Creates a ServerPlayer here; the game's player type creates nothing through its factory.
     */
    public static final EntityType<ServerPlayer> PLAYER = register("player", (type, level) -> new ServerPlayer((ServerLevel) level), 0.6F, 1.8F);
    public static final EntityType<Sheep> SHEEP = register("sheep", Sheep::new, 0.9F, 1.3F);
    public static final EntityType<Skeleton> SKELETON = register("skeleton", Skeleton::new, 0.6F, 1.99F);
    public static final EntityType<Spider> SPIDER = register("spider", Spider::new, 1.4F, 0.9F);
    public static final EntityType<Zombie> ZOMBIE = register("zombie", Zombie::new, 0.6F, 1.95F);

    private final BiFunction<EntityType<T>, Level, T> factory;
    final float width;
    final float height;

    private EntityType(BiFunction<EntityType<T>, Level, T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    private static <T extends Entity> EntityType<T> register(String name, BiFunction<EntityType<T>, Level, T> factory, float width, float height) {
        return BuiltInRegistries.ENTITY_TYPE.register(ResourceLocation.fromNamespaceAndPath("minecraft", name), new EntityType<>(factory, width, height));
    }

    public Holder.Reference<EntityType<?>> builtInRegistryHolder() {
        // Builds a new holder on each call, unlike the game, which keeps one holder per type.
        return new Holder.Reference<>(new ResourceKey<>(BuiltInRegistries.ENTITY_TYPE.getKey(this)));
    }

    public T create(Level level) { return factory.apply(this, level); }

    /** Creates the entity at the block's bottom centre; a mob's spawn is finalized before it joins the level. */
    public T spawn(ServerLevel level, BlockPos pos, MobSpawnType spawnType) {
        T entity = create(level);
        entity.setPos(pos.x() + 0.5, pos.y(), pos.z() + 0.5);
        if (entity instanceof Mob mob) NeoForge.EVENT_BUS.post(new FinalizeSpawnEvent(mob, spawnType));
        level.addFreshEntity(entity);
        return entity;
    }
}

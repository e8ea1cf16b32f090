/*
 * Holds the server-side gameplay handlers for taboo mobs and items. On a world spawn, a chance
 * roll and a weighted pick over the loaded definitions choose an id. mark stores that id as a
 * string in the mob's persistent data. The damage and tick handlers later read the string and
 * choose a behaviour by its suffix. Marked mobs periodically add their id to nearby players' seen
 * lists. Player ticks strip restricted items until the unlocked flag is set, and respawn carries
 * that flag to the new player entity.
 */
package com.obvatia.mutanttaboos.gameplay;

import com.obvatia.mutanttaboos.MutantTaboosConfig;
import com.obvatia.mutanttaboos.content.ModContent;
import com.obvatia.mutanttaboos.data.TabooDefinition;
import com.obvatia.mutanttaboos.data.TabooDefinitionLoader;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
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
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Central gameplay router for taboo mobs, items and progression state.
 */
public final class TabooEvents {
    /**
     * Persistent-data key that holds a taboo id as a resource-location string; having this key is
     * what the tick handler uses to treat an entity as a taboo mob.
     */
    public static final String TABOO_ID = "MutantTaboosId";
    /**
     * Boolean player key; while it is not true, onPlayerTick keeps removing restricted taboo
     * items.
     */
    public static final String UNLOCKED = "MutantTaboosUnlocked";

    public static void onFinalizeSpawn(FinalizeSpawnEvent event) {
        MobSpawnType type = event.getSpawnType();
        // Only natural, chunk-generation and structure spawns can mutate; any other spawn type,
        // such as spawners or spawn eggs, is left alone.
        if (type != MobSpawnType.NATURAL && type != MobSpawnType.CHUNK_GENERATION && type != MobSpawnType.STRUCTURE) return;

        Mob mob = event.getEntity();
        // The effective chance is the product of the two config values; for example, 0.05 × 2.0
        // gives a 10% chance, and a product of 1 or more always passes because nextDouble is below
        // 1.
        if (mob.getRandom().nextDouble() >= MutantTaboosConfig.MOB_MUTATION_CHANCE.get() * MutantTaboosConfig.MOB_MULTIPLIER.get()) return;

        ResourceLocation source = BuiltInRegistries.ENTITY_TYPE.getKey(mob.getType());
        // Definitions are looked up by this entity type's registry key under the "mob" kind; an
        // empty result means no mutation even though the chance roll passed.
        List<TabooDefinition> candidates = TabooDefinitionLoader.forSource(source, "mob");
        if (candidates.isEmpty()) return;

        // Weighted pick: the roll is uniform in [0, total), and weights are subtracted in list
        // order until the roll drops to zero or below. For example, with weights 1 and 3 and a
        // roll of 2.5, the first leaves 1.5 and the second reaches -1.5, so the second is picked.
        double total = candidates.stream().mapToDouble(TabooDefinition::weight).sum();
        double roll = mob.getRandom().nextDouble() * total;
        for (TabooDefinition definition : candidates) {
            roll -= definition.weight();
            if (roll <= 0.0D) {
                mark(mob, definition.id());
                return;
            }
        }
    }

    public static void mark(Entity entity, ResourceLocation id) {
        // Any earlier id is overwritten, so an entity carries at most one taboo.
        entity.getPersistentData().putString(TABOO_ID, id.toString());
        entity.setGlowingTag(false);
    }

    public static void onIncomingDamage(LivingIncomingDamageEvent event) {
        // All checks below match ids by their ending, so ids from any namespace with the same path
        // ending trigger the same behaviour.
        String victimId = event.getEntity().getPersistentData().getString(TABOO_ID);
        // A marked cow can only be hurt by fire, fall or invulnerability-bypassing damage; any
        // other hit is cancelled outright.
        if (event.getEntity() instanceof Cow
                && victimId.endsWith("unkillable_by_half_measures")
                && !event.getSource().is(DamageTypeTags.IS_FIRE)
                && !event.getSource().is(DamageTypeTags.IS_FALL)
                && !event.getSource().is(DamageTypeTags.BYPASSES_INVULNERABILITY)) {
            event.setCanceled(true);
            // Returning here skips the skeleton and blaze checks for this hit.
            return;
        }

        Entity attacker = event.getSource().getEntity();
        if (event.getEntity() instanceof Player player
                && attacker instanceof Skeleton
                && attacker.getPersistentData().getString(TABOO_ID).endsWith("borrowed_aim")
                && attacker.getRandom().nextFloat() < 0.45F) {
            event.setCanceled(true);
            player.addEffect(new MobEffectInstance(MobEffects.DIG_SPEED, 100, 0, true, false));
        }

        // A marked blaze's damage to a player is always cancelled; the player is extinguished and
        // gains 200 ticks of fire resistance and 60 ticks of regeneration.
        if (event.getEntity() instanceof Player player
                && attacker instanceof Blaze
                && attacker.getPersistentData().getString(TABOO_ID).endsWith("ashen_mercy")) {
            event.setCanceled(true);
            player.clearFire();
            player.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 200, 0, true, false));
            player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 60, 0, true, false));
        }
    }

    public static void onLivingTick(EntityTickEvent.Post event) {
        Entity entity = event.getEntity();
        // Item entities are handled first and then reach the check below, which returns for them
        // unless they also carry a taboo id.
        if (entity instanceof ItemEntity itemEntity && entity.level() instanceof ServerLevel itemLevel) tickTabooItem(itemLevel, itemEntity);

        if (!(entity.level() instanceof ServerLevel level) || !entity.getPersistentData().contains(TABOO_ID)) return;
        String id = entity.getPersistentData().getString(TABOO_ID);
        // tickCount % 40 sets a 2-second cadence at 20 ticks per second. Each pulse emits one
        // portal particle and records the id for every server player within 16 blocks of the
        // bounding box.
        if (entity.tickCount % 40 == 0) {
            level.sendParticles(ParticleTypes.PORTAL, entity.getX(), entity.getY() + entity.getBbHeight() * 0.6, entity.getZ(), 1, 0.15, 0.15, 0.15, 0.001D);
            for (ServerPlayer player : level.getEntitiesOfClass(ServerPlayer.class, entity.getBoundingBox().inflate(16.0D))) {
                recordWitness(player, id);
            }
        }
        // A marked chicken drops an egg every 200 ticks (10 s), independent of vanilla laying.
        if (entity instanceof Chicken && id.endsWith("egg_before_the_bird") && entity.tickCount % 200 == 0) {
            level.addFreshEntity(new ItemEntity(level, entity.getX(), entity.getY(), entity.getZ(), new ItemStack(Items.EGG)));
        }
        if (entity instanceof Spider spider && id.endsWith("debt_collectors_web") && entity.tickCount % 40 == 0) {
            AABB area = spider.getBoundingBox().inflate(8.0D);
            for (Player player : level.getEntitiesOfClass(Player.class, area)) {
                BlockPos feet = player.blockPosition();
                // Only a player standing in a cobweb while holding a damageable main-hand item is
                // affected. Every 2 seconds within 8 blocks of the spider, the item loses 1
                // durability and a string drops at the player.
                if (level.getBlockState(feet).is(Blocks.COBWEB) && !player.getMainHandItem().isEmpty() && player.getMainHandItem().isDamageableItem()) {
                    player.getMainHandItem().hurtAndBreak(1, player, player.getEquipmentSlotForItem(player.getMainHandItem()));
                    level.addFreshEntity(new ItemEntity(level, player.getX(), player.getY(), player.getZ(), new ItemStack(Items.STRING)));
                }
            }
        }
        if (entity instanceof Creeper creeper && id.endsWith("patient_fuse")) {
            // Checked every tick, and only against the nearest player within 7 blocks.
            Player nearest = level.getNearestPlayer(creeper, 7.0D);
            if (nearest != null) {
                // The fuse winds back while the nearest player looks at the creeper
                Vec3 towardCreeper = creeper.getEyePosition().subtract(nearest.getEyePosition()).normalize();
                // The dot product of two unit vectors is the cosine of their angle, so 0.82
                // accepts a cone of roughly 35 degrees around the player's line of sight.
                boolean watched = nearest.getLookAngle().dot(towardCreeper) > 0.82D;
                creeper.setSwellDir(watched ? -1 : 1);
                // A squared distance of 20 is about 4.47 blocks; an unwatched player that close
                // ignites the creeper outright.
                if (!watched && nearest.distanceToSqr(creeper) < 20.0D) creeper.ignite();
            }
        }
        if (entity instanceof Sheep sheep && id.endsWith("borrowed_color") && entity.tickCount % 200 == 0) {
            // Copies the colour of the first unmarked sheep within 10 blocks. With none found, it
            // steps to the next dye id, wrapping by % 16 (for example, 15 becomes 0).
            Sheep source = level.getEntitiesOfClass(Sheep.class, sheep.getBoundingBox().inflate(10.0D), other -> other != sheep && !other.getPersistentData().contains(TABOO_ID)).stream().findFirst().orElse(null);
            sheep.setColor(source == null ? DyeColor.byId((sheep.getColor().getId() + 1) % 16) : source.getColor());
        }
        if (entity instanceof Pig pig && id.endsWith("empty_feast") && entity.tickCount % 40 == 0) {
            // Every 2 seconds, a single dropped food item within 5 blocks is discarded, whichever
            // the query returns first.
            level.getEntitiesOfClass(ItemEntity.class, pig.getBoundingBox().inflate(5.0D), dropped -> dropped.getItem().has(DataComponents.FOOD))
                .stream().findFirst().ifPresent(Entity::discard);
        }
        if (entity instanceof Bat bat && id.endsWith("dark_lantern") && entity.tickCount % 40 == 0) {
            for (Player player : level.getEntitiesOfClass(Player.class, bat.getBoundingBox().inflate(8.0D))) {
                // Night vision (240 ticks) goes only to players whose block's maximum local
                // brightness is below 8.
                if (level.getMaxLocalRawBrightness(player.blockPosition()) < 8) {
                    player.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, 240, 0, true, false));
                }
            }
        }
        if (entity instanceof Drowned drowned && id.endsWith("borrowed_breath") && entity.tickCount % 40 == 0) {
            for (Player player : level.getEntitiesOfClass(Player.class, drowned.getBoundingBox().inflate(8.0D))) {
                // Only underwater players within 8 blocks get water breathing for 120 ticks; the
                // bubble particles are sent on every pulse regardless.
                if (player.isUnderWater()) player.addEffect(new MobEffectInstance(MobEffects.WATER_BREATHING, 120, 0, true, false));
            }
            level.sendParticles(ParticleTypes.BUBBLE, drowned.getX(), drowned.getEyeY(), drowned.getZ(), 4, 0.25D, 0.3D, 0.25D, 0.01D);
        }
        // Drowned extends Zombie, so it is excluded explicitly.
        if (entity instanceof Zombie zombie && !(entity instanceof Drowned) && id.endsWith("sunfed_dead")) {
            // Sunlit means daytime with open sky above the zombie's block. There, fire is cleared
            // every tick, and every 2 seconds the zombie heals 0.5 and gains 100 ticks of speed.
            // Otherwise it gets weakness on the pulse.
            boolean sunlit = level.isDay() && level.canSeeSky(zombie.blockPosition());
            if (sunlit) {
                zombie.clearFire();
                if (entity.tickCount % 40 == 0) {
                    zombie.heal(0.5F);
                    zombie.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 100, 0, true, false));
                    level.sendParticles(ParticleTypes.WAX_ON, zombie.getX(), zombie.getEyeY(), zombie.getZ(), 3, 0.25D, 0.35D, 0.25D, 0.01D);
                }
            } else if (entity.tickCount % 40 == 0) {
                zombie.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 100, 0, true, false));
            }
        }
    }

    private static void tickTabooItem(ServerLevel level, ItemEntity item) {
        // Every 2 seconds, a dropped fresh memory item gives 100 ticks of hunger to players within
        // 5 blocks. It also heals by 1 each Zombie-class entity within 7 blocks, including
        // subclasses such as drowned.
        if (item.tickCount % 40 != 0) return;
        if (item.getItem().getItem() == ModContent.FRESH_MEMORY.get()) {
            for (Player player : level.getEntitiesOfClass(Player.class, item.getBoundingBox().inflate(5.0D))) {
                player.addEffect(new MobEffectInstance(MobEffects.HUNGER, 100, 0, true, false));
            }
            level.getEntitiesOfClass(Zombie.class, item.getBoundingBox().inflate(7.0D)).forEach(zombie -> zombie.heal(1.0F));
        }
    }

    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        // Runs on the server only; once UNLOCKED is true, the sweep no longer runs for that
        // player.
        if (player.level().isClientSide || player.getPersistentData().getBoolean(UNLOCKED)) return;
        int removed = 0;
        // Each inventory slot from 0 up to the container size is emptied of restricted items, and
        // their counts are summed.
        for (int slot = 0; slot < player.getInventory().getContainerSize(); slot++) {
            ItemStack stack = player.getInventory().getItem(slot);
            if (!stack.isEmpty() && ModContent.isRestrictedTabooItem(stack.getItem())) {
                removed += stack.getCount();
                player.getInventory().setItem(slot, ItemStack.EMPTY);
            }
        }
        // The stack held on the cursor in an open menu lies outside the inventory, so it is
        // checked separately.
        ItemStack carried = player.containerMenu.getCarried();
        if (!carried.isEmpty() && ModContent.isRestrictedTabooItem(carried.getItem())) {
            removed += carried.getCount();
            player.containerMenu.setCarried(ItemStack.EMPTY);
        }
        // One message is sent per tick in which anything was removed, not one per stack.
        if (removed > 0) {
            player.getInventory().setChanged();
            player.sendSystemMessage(Component.translatable("message.mutanttaboos.obtain_locked"));
        }
    }

    public static void onPlayerClone(PlayerEvent.Clone event) {
        // Copies the flag onto the new player entity made on respawn. Only a true value is copied,
        // so this never clears the flag.
        if (event.getOriginal().getPersistentData().getBoolean(UNLOCKED)) event.getEntity().getPersistentData().putBoolean(UNLOCKED, true);
    }

    /** Adds the taboo id to the player's semicolon-separated seen list; returns false if it was already there. */
    public static boolean recordWitness(ServerPlayer player, String id) {
        String old = player.getPersistentData().getString("MutantTaboosSeen");
        // Splitting compares whole entries, so an entry a:x does not match the id a:xy; for
        // example, "a:x;a:y" plus "a:z" becomes "a:x;a:y;a:z".
        if (List.of(old.split(";")).contains(id)) return false;
        // A blank list stores the id alone, so the string never starts with a separator.
        player.getPersistentData().putString("MutantTaboosSeen", old.isBlank() ? id : old + ";" + id);
        return true;
    }

    private TabooEvents() {}
}

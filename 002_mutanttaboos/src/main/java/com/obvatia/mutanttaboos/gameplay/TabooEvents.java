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
import net.minecraft.world.entity.monster.Creeper;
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
 * Behaviours key off the TABOO_ID tag by suffix, so any id ending in a given name triggers that
 * behaviour on the matching entity class.
 */
public final class TabooEvents {
    /**
     * Both keys are stored in saved entity and player data; renaming them loses the values already
     * in existing worlds.
     */
    public static final String TABOO_ID = "MutantTaboosId";
    public static final String UNLOCKED = "MutantTaboosUnlocked";

    public static void onFinalizeSpawn(FinalizeSpawnEvent event) {
        MobSpawnType type = event.getSpawnType();
        // Spawners, spawn eggs, commands and breeding never produce Taboo forms.
        if (type != MobSpawnType.NATURAL && type != MobSpawnType.CHUNK_GENERATION && type != MobSpawnType.STRUCTURE) return;
        Mob mob = event.getEntity();
        // The two settings multiply: 0.05 * 2 gives a 10% chance, and a product of 1 or more
        // always passes.
        if (mob.getRandom().nextDouble() >= MutantTaboosConfig.MOB_MUTATION_CHANCE.get() * MutantTaboosConfig.MOB_MULTIPLIER.get()) return;
        ResourceLocation source = BuiltInRegistries.ENTITY_TYPE.getKey(mob.getType());
        List<TabooDefinition> candidates = TabooDefinitionLoader.forSource(source, "mob");
        if (candidates.isEmpty()) return;
        // Weighted random pick among the candidate forms.
        double total = candidates.stream().mapToDouble(TabooDefinition::weight).sum();
        double roll = mob.getRandom().nextDouble() * total;
        // Example: weights 1 and 3 give a total of 4; a roll of 2.5 leaves 1.5 after the first and
        // -1.5 after the second, so the second form is chosen.
        for (TabooDefinition definition : candidates) { roll -= definition.weight(); if (roll <= 0.0D) { mark(mob, definition.id()); return; } }
    }

    public static void mark(Entity entity, ResourceLocation id) {
        entity.getPersistentData().putString(TABOO_ID, id.toString());
        // Overwrites any earlier id and clears the glowing tag.
        entity.setGlowingTag(false);
    }

    public static void onIncomingDamage(LivingIncomingDamageEvent event) {
        String victimId = event.getEntity().getPersistentData().getString(TABOO_ID);
        // The cow form ignores all damage except fire, fall and damage that bypasses
        // invulnerability; the return skips the skeleton check.
        if (event.getEntity() instanceof Cow && victimId.endsWith("unkillable_by_half_measures") && !event.getSource().is(DamageTypeTags.IS_FIRE) && !event.getSource().is(DamageTypeTags.IS_FALL) && !event.getSource().is(DamageTypeTags.BYPASSES_INVULNERABILITY)) { event.setCanceled(true); return; }
        Entity attacker = event.getSource().getEntity();
        if (event.getEntity() instanceof Player player && attacker instanceof Skeleton && attacker.getPersistentData().getString(TABOO_ID).endsWith("borrowed_aim") && attacker.getRandom().nextFloat() < 0.45F) { event.setCanceled(true); player.addEffect(new MobEffectInstance(MobEffects.DIG_SPEED, 100, 0, true, false)); }
    }

    public static void onLivingTick(EntityTickEvent.Post event) {
        Entity entity = event.getEntity();
        // Dropped items carry no Taboo id, so they are handled before the check below.
        if (entity instanceof ItemEntity ie && entity.level() instanceof ServerLevel sl) tickTabooItem(sl, ie);
        if (!(entity.level() instanceof ServerLevel level) || !entity.getPersistentData().contains(TABOO_ID)) return;
        String id = entity.getPersistentData().getString(TABOO_ID);
        // Paced by the entity's own age: every 40 ticks it emits one particle and records itself
        // as seen by players within 16 blocks.
        if (entity.tickCount % 40 == 0) {
            level.sendParticles(ParticleTypes.PORTAL, entity.getX(), entity.getY() + entity.getBbHeight() * 0.6D, entity.getZ(), 1, 0.15D, 0.15D, 0.15D, 0.001D);
            for (ServerPlayer player : level.getEntitiesOfClass(ServerPlayer.class, entity.getBoundingBox().inflate(16.0D))) recordWitness(player, id);
        }
        // Drops one egg every 200 ticks.
        if (entity instanceof Chicken && id.endsWith("egg_before_the_bird") && entity.tickCount % 200 == 0) level.addFreshEntity(new ItemEntity(level, entity.getX(), entity.getY(), entity.getZ(), new ItemStack(Items.EGG)));
        // Every 40 ticks, each player within 8 blocks who stands in a cobweb and holds a
        // damageable item loses 1 durability on it, and a string drops at their position.
        if (entity instanceof Spider spider && id.endsWith("debt_collectors_web") && entity.tickCount % 40 == 0) { AABB area = spider.getBoundingBox().inflate(8.0D); for (Player player : level.getEntitiesOfClass(Player.class, area)) { BlockPos feet = player.blockPosition(); if (level.getBlockState(feet).is(Blocks.COBWEB) && !player.getMainHandItem().isEmpty() && player.getMainHandItem().isDamageableItem()) { player.getMainHandItem().hurtAndBreak(1, player, player.getEquipmentSlotForItem(player.getMainHandItem())); level.addFreshEntity(new ItemEntity(level, player.getX(), player.getY(), player.getZ(), new ItemStack(Items.STRING))); } } }
        // The creeper only swells while the nearest player is not looking at it.
        if (entity instanceof Creeper creeper && id.endsWith("patient_fuse")) { Player nearest = level.getNearestPlayer(creeper, 7.0D); if (nearest != null) { Vec3 toCreeper = creeper.getEyePosition().subtract(nearest.getEyePosition()).normalize(); boolean watched = nearest.getLookAngle().dot(toCreeper) > 0.82D; creeper.setSwellDir(watched ? -1 : 1); if (!watched && nearest.distanceToSqr(creeper) < 20.0D) creeper.ignite(); } }
        // Copies the colour of the first unmarked sheep within 10 blocks; with none nearby, it
        // steps to the next dye id, wrapping 15 to 0.
        if (entity instanceof Sheep sheep && id.endsWith("borrowed_color") && entity.tickCount % 200 == 0) { Sheep source = level.getEntitiesOfClass(Sheep.class, sheep.getBoundingBox().inflate(10.0D), other -> other != sheep && !other.getPersistentData().contains(TABOO_ID)).stream().findFirst().orElse(null); sheep.setColor(source == null ? DyeColor.byId((sheep.getColor().getId() + 1) % 16) : source.getColor()); }
        // Deletes one food item entity within 5 blocks every 40 ticks.
        if (entity instanceof Pig pig && id.endsWith("empty_feast") && entity.tickCount % 40 == 0) level.getEntitiesOfClass(ItemEntity.class, pig.getBoundingBox().inflate(5.0D), item -> item.getItem().has(DataComponents.FOOD)).stream().findFirst().ifPresent(Entity::discard);
        // Night vision lasts 240 ticks but is reapplied every 40, so it holds while a player stays
        // within 8 blocks at a light level below 8.
        if (entity instanceof Bat && id.endsWith("dark_lantern") && entity.tickCount % 40 == 0) for (Player player : level.getEntitiesOfClass(Player.class, entity.getBoundingBox().inflate(8.0D))) if (level.getMaxLocalRawBrightness(player.blockPosition()) < 8) player.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, 240, 0, true, false));
    }

    private static void tickTabooItem(ServerLevel level, ItemEntity item) {
        // Paced by the item entity's own age.
        if (item.tickCount % 40 != 0) return;
        if (item.getItem().getItem() == ModContent.FRESH_MEMORY.get()) {
            // Players within 5 blocks get Hunger for 100 ticks, and zombies within 7 blocks heal 1
            // health.
            for (Player player : level.getEntitiesOfClass(Player.class, item.getBoundingBox().inflate(5.0D))) player.addEffect(new MobEffectInstance(MobEffects.HUNGER, 100, 0, true, false));
            level.getEntitiesOfClass(Zombie.class, item.getBoundingBox().inflate(7.0D)).forEach(zombie -> zombie.heal(1.0F));
        }
    }

    // Removes Taboo items from players who have not unlocked them.
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        // Runs on the server only; unlocked players are never checked.
        if (player.level().isClientSide || player.getPersistentData().getBoolean(UNLOCKED)) return;
        int removed = 0;
        // Whole stacks are deleted, not dropped.
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) { ItemStack stack = player.getInventory().getItem(i); if (!stack.isEmpty() && ModContent.isRestrictedTabooItem(stack.getItem())) { removed += stack.getCount(); player.getInventory().setItem(i, ItemStack.EMPTY); } }
        ItemStack carried = player.containerMenu.getCarried();
        // The stack held on the cursor belongs to the open menu, not the inventory, so it needs
        // its own check.
        if (!carried.isEmpty() && ModContent.isRestrictedTabooItem(carried.getItem())) { removed += carried.getCount(); player.containerMenu.setCarried(ItemStack.EMPTY); }
        if (removed > 0) { player.getInventory().setChanged(); player.sendSystemMessage(Component.translatable("message.mutanttaboos.obtain_locked")); }
    }
    /**
     * Copies the unlock flag onto the new player object created on respawn.
     */
    public static void onPlayerClone(PlayerEvent.Clone event) { if (event.getOriginal().getPersistentData().getBoolean(UNLOCKED)) event.getEntity().getPersistentData().putBoolean(UNLOCKED, true); }

    private TabooEvents() {}
    // Stores seen Taboo ids as a semicolon-separated list; returns true when the id is new.
    public static boolean recordWitness(ServerPlayer player, String id) {
        String old = player.getPersistentData().getString("MutantTaboosSeen");
        if (List.of(old.split(";")).contains(id)) return false;
        // Example: empty data stores "a:x", and a later id gives "a:x;a:y".
        player.getPersistentData().putString("MutantTaboosSeen", old.isBlank() ? id : old + ";" + id);
        return true;
    }
}

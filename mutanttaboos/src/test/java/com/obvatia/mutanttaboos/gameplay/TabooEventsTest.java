/*
 * Exercises the server-side handlers behind taboo forms, each test in a freshly started level. One
 * test checks random mutation on spawn, driven by the common config and the definition weights.
 * The rest mark mobs with taboo, tick the level and watch the timed effects, the damage filters,
 * the lock on held items and the unlock flag kept across respawn. Many effects run on a 40-tick
 * beat, so tests tick to 39, check that nothing has happened yet, and then tick once more.
 */
package com.obvatia.mutanttaboos.gameplay;

import static com.obvatia.mutanttaboos.TestGame.taboo;
import static com.obvatia.mutanttaboos.TestGame.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obvatia.mutanttaboos.TestGame;
import com.obvatia.mutanttaboos.content.ModContent;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Launcher;

class TabooEventsTest {
    /**
     * The config test overwrites this file, then deletes it and reloads configs in its finally
     * block, so later tests don't see its values.
     */
    private static final Path CONFIG = Path.of("config/mutanttaboos-common.toml");
    private ServerPlayer player;
    private ServerLevel level;

    @BeforeEach
    void start() throws Exception {
        player = TestGame.start();
        level = Launcher.level;
    }

    @Test
    void eligibleSpawnsMutateWithTheConfiguredChanceAndByWeight(@TempDir Path pack) throws Exception {
        // The cow form moves to pigs with weight 3, so pigs have two forms and cows none.
        Path moved = pack.resolve("data/mutanttaboos/taboos/unkillable_by_half_measures.json");
        Files.createDirectories(moved.getParent());
        // Copies the mod's own definition to the same path inside the pack so the pack's copy
        // takes its place, pointed at pigs and given weight 3 just before elemental_tether.
        Files.writeString(moved, Files.readString(Launcher.modRoot.resolve(pack.relativize(moved).toString()))
                .replace("minecraft:cow", "minecraft:pig").replace("\"elemental_tether\"", "\"weight\": 3, \"elemental_tether\""));
        // The checks below rely on chance 0.5 with multiplier 2 making every eligible spawn
        // mutate, and multiplier 0 making none mutate.
        Files.writeString(CONFIG, "[rarity]\nmobMutationChance = 0.5\nmobMultiplier = 2\n");
        try {
            Launcher.loadConfigs();
            Launcher.reload(List.of(pack));
            // Only NATURAL, CHUNK_GENERATION and STRUCTURE spawns mutate; every other spawn type
            // stays plain.
            for (MobSpawnType type : MobSpawnType.values()) {
                boolean eligible = type == MobSpawnType.NATURAL || type == MobSpawnType.CHUNK_GENERATION || type == MobSpawnType.STRUCTURE;
                assertEquals(eligible, EntityType.PIG.spawn(level, new BlockPos(0, 0, 0), type).getPersistentData().contains(TabooEvents.TABOO_ID), type.name());
            }
            // Cows now have no form at all, so even an eligible spawn stays plain.
            assertFalse(EntityType.COW.spawn(level, new BlockPos(0, 0, 0), MobSpawnType.NATURAL).getPersistentData().contains(TabooEvents.TABOO_ID));
            int heavier = 0;
            // Pigs now have empty_feast at weight 1 and the moved form at 3, so about 3 in 4
            // picks, 300 of 400, should be the moved one; 250 to 350 leaves room for chance.
            for (int i = 0; i < 400; i++) {
                String form = EntityType.PIG.spawn(level, new BlockPos(0, 0, 0), MobSpawnType.NATURAL).getPersistentData().getString(TabooEvents.TABOO_ID);
                if (form.equals("mutanttaboos:unkillable_by_half_measures")) heavier++;
            }
            assertTrue(heavier > 250 && heavier < 350, "weight 3 of 4 picked " + heavier + " of 400");

            Files.writeString(CONFIG, "[rarity]\nmobMutationChance = 0.5\nmobMultiplier = 0\n");
            Launcher.loadConfigs();
            assertFalse(EntityType.PIG.spawn(level, new BlockPos(0, 0, 0), MobSpawnType.NATURAL).getPersistentData().contains(TabooEvents.TABOO_ID));
        } finally {
            // Deleting the file and reloading both configs and data puts later tests back on the
            // mod's own state, even when an assertion fails.
            Files.delete(CONFIG);
            Launcher.loadConfigs();
            Launcher.reload(List.of());
        }
    }

    @Test
    void tabooMobsShowThemselvesEvery40TicksToPlayersWithin16Blocks() {
        // A second player at x 40, far from the first player at the origin.
        ServerPlayer farPlayer = new ServerPlayer(level);
        farPlayer.setPos(40, 0, 0);
        level.addFreshEntity(farPlayer);
        // Each player has one marked mob within 16: the cow is 10 from the player at the origin
        // and the pig 10 from the far player, while each is 30 from the other player.
        taboo(EntityType.COW, 10, 0, "unkillable_by_half_measures");
        taboo(EntityType.PIG, 30, 0, "empty_feast");
        // The unmarked sheep must add no particles.
        EntityType.SHEEP.spawn(level, new BlockPos(5, 0, 0), MobSpawnType.COMMAND);
        tick(39);
        assertEquals(List.of(), level.particles);
        tick(1);
        // On tick 40, one portal particle per marked mob; the sheep adds none.
        assertEquals(List.of(ParticleTypes.PORTAL, ParticleTypes.PORTAL), level.particles);
        tick(40);
        // Being shown a form also records it in that player's seen list, and each player gets only
        // the form near them.
        assertEquals("mutanttaboos:unkillable_by_half_measures", player.getPersistentData().getString("MutantTaboosSeen"));
        assertEquals("mutanttaboos:empty_feast", farPlayer.getPersistentData().getString("MutantTaboosSeen"));
    }

    @Test
    void damageFormsCancelTheHitsTheyDescribe() {
        DamageSources sources = level.damageSources();
        Cow cow = taboo(EntityType.COW, 2, 0, "unkillable_by_half_measures");
        // unkillable_by_half_measures turns away magic and mob attacks; fire, fall and void damage
        // still land, 3 x 2 = 6, leaving 20 - 6 = 14.
        assertFalse(cow.hurt(sources.magic(), 2));
        assertFalse(cow.hurt(sources.mobAttack(player), 2));
        assertTrue(cow.hurt(sources.onFire(), 2) && cow.hurt(sources.fall(), 2) && cow.hurt(sources.fellOutOfWorld(), 2));
        assertEquals(14.0F, cow.getHealth());
        // An unmarked cow takes the same magic damage, so the cancel belongs to the form.
        assertTrue(EntityType.COW.spawn(level, new BlockPos(3, 0, 0), MobSpawnType.COMMAND).hurt(sources.magic(), 2));

        Skeleton skeleton = taboo(EntityType.SKELETON, 4, 0, "borrowed_aim");
        // The borrowed_aim hit depends on the skeleton's nextFloat: at 0.46 it lands normally with
        // no haste, at 0.44 it is cancelled and a hidden DIG_SPEED effect is given instead.
        skeleton.setRandom(fixedFloat(0.46F));
        assertTrue(player.hurt(sources.mobAttack(skeleton), 3));
        assertNull(player.getEffect(MobEffects.DIG_SPEED));
        skeleton.setRandom(fixedFloat(0.44F));
        assertFalse(player.hurt(sources.mobAttack(skeleton), 3));
        assertFalse(player.getEffect(MobEffects.DIG_SPEED).visible());

        Blaze blaze = taboo(EntityType.BLAZE, 5, 0, "ashen_mercy");
        player.setRemainingFireTicks(100);
        // ashen_mercy cancels the blaze's hit, puts out the player's fire and gives 200 ticks of
        // fire resistance and 60 of regeneration.
        assertFalse(player.hurt(sources.mobAttack(blaze), 5));
        assertFalse(player.isOnFire());
        assertEquals(200, player.getEffect(MobEffects.FIRE_RESISTANCE).duration());
        assertEquals(60, player.getEffect(MobEffects.REGENERATION).duration());
        // Health is 17: 20 less the one 3-point skeleton hit that landed.
        assertEquals(17.0F, player.getHealth());
    }

    @Test
    void timedFormsLayEggsAndBorrowColours() {
        // Both forms run on a 200-tick timer: on tick 200 the egg appears by the player and the
        // black sheep has turned white.
        taboo(EntityType.CHICKEN, 1, 0, "egg_before_the_bird");
        Sheep sheep = taboo(EntityType.SHEEP, 3, 0, "borrowed_color");
        sheep.setColor(DyeColor.BLACK);
        tick(199);
        assertEquals(List.of(), level.getEntitiesOfClass(ItemEntity.class, player.getBoundingBox().inflate(5)));
        tick(1);
        assertTrue(level.getEntitiesOfClass(ItemEntity.class, player.getBoundingBox().inflate(5)).get(0).getItem().is(Items.EGG));
        assertEquals(DyeColor.WHITE, sheep.getColor());

        // A marked red sheep and a plain lime one beside it; after another 200 ticks the first
        // sheep is lime, not the red of the nearer marked sheep.
        taboo(EntityType.SHEEP, 5, 0, "borrowed_color").setColor(DyeColor.RED);
        EntityType.SHEEP.spawn(level, new BlockPos(6, 0, 0), MobSpawnType.COMMAND).setColor(DyeColor.LIME);
        tick(200);
        assertEquals(DyeColor.LIME, sheep.getColor());
    }

    @Test
    void nearbyPlayersAndFoodFeelTheFormsEvery40Ticks() throws Exception {
        // The cobweb at the player's block and shears in hand set up the spider's form: on tick 40
        // the shears lose 1 durability and string drops where the player stands.
        level.setBlockAndUpdate(new BlockPos(0, 0, 0), Blocks.COBWEB.defaultBlockState());
        player.getInventory().setItem(0, new ItemStack(Items.SHEARS));
        taboo(EntityType.SPIDER, 4, 0, "debt_collectors_web");
        // The empty_feast pig eats the rotten flesh 2 blocks away but leaves the egg 1 away, so
        // only food is taken.
        taboo(EntityType.PIG, 12, 0, "empty_feast");
        ItemEntity food = new ItemEntity(level, 14, 0, 0, new ItemStack(Items.ROTTEN_FLESH));
        ItemEntity egg = new ItemEntity(level, 13, 0, 0, new ItemStack(Items.EGG));
        level.addFreshEntity(egg);
        level.addFreshEntity(food);
        taboo(EntityType.BAT, 0, 3, "dark_lantern");
        taboo(EntityType.DROWNED, 0, -3, "borrowed_breath");
        // Day time 18000 is night, when dark_lantern gives night vision; borrowed_breath gives a
        // player out of water no water breathing, but four bubble particles still show.
        level.setDayTime(18000);
        tick(40);
        assertEquals(1, player.getMainHandItem().getDamageValue());
        assertTrue(level.getEntitiesOfClass(ItemEntity.class, player.getBoundingBox()).get(0).getItem().is(Items.STRING));
        assertTrue(food.isRemoved());
        assertFalse(egg.isRemoved());
        assertNotNull(player.getEffect(MobEffects.NIGHT_VISION));
        assertNull(player.getEffect(MobEffects.WATER_BREATHING));
        assertEquals(Collections.nCopies(4, ParticleTypes.BUBBLE), level.particles.stream().filter(ParticleTypes.BUBBLE::equals).toList());

        // A second start builds a new level, so level is read again from Launcher.
        ServerPlayer swimmer = TestGame.start();
        level = Launcher.level;
        // Water at the player's head and a torch beside them: no night vision in that light, and
        // 120 ticks of water breathing.
        level.setBlockAndUpdate(new BlockPos(0, 1, 0), Blocks.WATER.defaultBlockState());
        level.setBlockAndUpdate(new BlockPos(1, 0, 0), Blocks.TORCH.defaultBlockState());
        taboo(EntityType.BAT, 0, 3, "dark_lantern");
        taboo(EntityType.DROWNED, 0, -3, "borrowed_breath");
        tick(40);
        assertNull(swimmer.getEffect(MobEffects.NIGHT_VISION));
        assertEquals(120, swimmer.getEffect(MobEffects.WATER_BREATHING).duration());
    }

    @Test
    void thePatientFuseWindsBackWhileWatchedAndIgnitesUnwatchedUpClose() {
        Creeper creeper = taboo(EntityType.CREEPER, 0, 6, "patient_fuse");
        // The creeper is 6 blocks along +z; looking along (0, 0, 1) watches it and sets its swell
        // direction to -1, winding the fuse back.
        player.setLookAngle(new Vec3(0, 0, 1));
        tick(1);
        assertEquals(-1, creeper.getSwellDir());
        // Looking away sets the direction to 1, but at 6 blocks it doesn't ignite.
        player.setLookAngle(new Vec3(0, 0, -1));
        tick(1);
        assertEquals(1, creeper.getSwellDir());
        assertFalse(creeper.isIgnited());
        // Moved to about 3.5 blocks while unwatched, it ignites on the next tick.
        creeper.setPos(0.5, 0, 3.5);
        tick(1);
        assertTrue(creeper.isIgnited());
    }

    @Test
    void theSunfedDeadFeedsInOpenDaylightAndWeakensElsewhere() {
        Zombie zombie = taboo(EntityType.ZOMBIE, 3, 0, "sunfed_dead");
        zombie.setHealth(10);
        zombie.setRemainingFireTicks(100);
        // In open daylight the fire goes out on the first tick.
        tick(1);
        assertFalse(zombie.isOnFire());
        tick(39);
        // On tick 40 health 10 rises by 0.5, with speed and no weakness.
        assertEquals(10.5F, zombie.getHealth());
        assertNotNull(zombie.getEffect(MobEffects.MOVEMENT_SPEED));
        assertNull(zombie.getEffect(MobEffects.WEAKNESS));

        // A cobblestone 4 blocks above covers the zombie: it now burns, doesn't heal and gets
        // weakness.
        level.setBlockAndUpdate(new BlockPos(3, 4, 0), Blocks.COBBLESTONE.defaultBlockState());
        zombie.setRemainingFireTicks(100);
        tick(40);
        assertTrue(zombie.isOnFire());
        assertEquals(10.5F, zombie.getHealth());
        assertNotNull(zombie.getEffect(MobEffects.WEAKNESS));
    }

    @Test
    void droppedFreshMemoryHungersPlayersAndFeedsZombies() {
        // Fresh memory dropped at x 1: the player near it gets 100 ticks of hunger on tick 40.
        level.addFreshEntity(new ItemEntity(level, 1, 0, 0, new ItemStack(ModContent.FRESH_MEMORY.get())));
        Zombie near = EntityType.ZOMBIE.spawn(level, new BlockPos(6, 0, 0), MobSpawnType.COMMAND);
        Zombie far = EntityType.ZOMBIE.spawn(level, new BlockPos(9, 0, 0), MobSpawnType.COMMAND);
        near.setHealth(10);
        far.setHealth(10);
        tick(39);
        assertNull(player.getEffect(MobEffects.HUNGER));
        tick(1);
        assertEquals(100, player.getEffect(MobEffects.HUNGER).duration());
        // The zombie 5 blocks from the item heals 1 and the one 8 away doesn't, so the reach lies
        // between 5 and 8.
        assertEquals(11.0F, near.getHealth());
        assertEquals(10.0F, far.getHealth());
    }

    @Test
    void lockedPlayersLoseRestrictedItemsEverywhereAndUnlockedOnesKeepThem() {
        // Slot 39 is an armour slot and 40 the offhand, so armour, offhand, hotbar and the carried
        // stack are all checked.
        player.getInventory().setItem(0, new ItemStack(ModContent.FRESH_MEMORY.get()));
        player.getInventory().setItem(39, new ItemStack(ModContent.TABOO_CHEST_ITEM.get()));
        player.getInventory().setItem(40, new ItemStack(ModContent.BACKWARD_HOUR.get()));
        player.getInventory().setItem(1, new ItemStack(ModContent.COMPENDIUM.get()));
        player.containerMenu.setCarried(new ItemStack(ModContent.COLD_KILN_ITEM.get()));
        tick(2);
        assertTrue(player.getInventory().getItem(0).isEmpty() && player.getInventory().getItem(39).isEmpty() && player.getInventory().getItem(40).isEmpty());
        assertTrue(player.containerMenu.getCarried().isEmpty());
        // The compendium isn't locked and stays.
        assertTrue(player.getInventory().getItem(1).is(ModContent.COMPENDIUM.get()));
        assertEquals(List.of("Taboo items are locked for you, and the ones you carried were destroyed."), TestGame.told(player));
        // Locked items are destroyed, not dropped: no item entities appear near the player.
        assertEquals(List.of(), level.getEntitiesOfClass(ItemEntity.class, player.getBoundingBox().inflate(5)));

        // With UNLOCKED set, the same item stays through a tick.
        player.getPersistentData().putBoolean(TabooEvents.UNLOCKED, true);
        player.getInventory().setItem(0, new ItemStack(ModContent.FRESH_MEMORY.get()));
        tick(1);
        assertTrue(player.getInventory().getItem(0).is(ModContent.FRESH_MEMORY.get()));
    }

    @Test
    void theUnlockFlagSurvivesRespawn() {
        player.getPersistentData().putBoolean(TabooEvents.UNLOCKED, true);
        // Respawn gives a new player object that becomes Launcher.player and still carries the
        // flag.
        ServerPlayer respawned = Launcher.respawn();
        assertTrue(respawned.getPersistentData().getBoolean(TabooEvents.UNLOCKED));
        assertSame(respawned, Launcher.player);

        respawned.getPersistentData().putBoolean(TabooEvents.UNLOCKED, false);
        // A cleared flag stays cleared after the next respawn.
        assertFalse(Launcher.respawn().getPersistentData().getBoolean(TabooEvents.UNLOCKED));
    }

    /**
     * A Random whose nextFloat always returns the given value, fixing the borrowed_aim roll; its
     * other methods stay random.
     */
    private static Random fixedFloat(float value) {
        return new Random() {
            @Override
            public float nextFloat() {
                return value;
            }
        };
    }
}

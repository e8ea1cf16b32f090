// Stand-in of the game for running the mod here.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/** Entities in a list, blocks in a map (air elsewhere), and the time of day. */
public class Level {
    public final boolean isClientSide;
    protected final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final DamageSources damageSources = new DamageSources();
    /** The sounds played, oldest first. */
    public final List<SoundEvent> sounds = new ArrayList<>();
    private long dayTime;

    public Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    public boolean addFreshEntity(Entity entity) { return entities.add(entity); }

    public void removeEntity(Entity entity) { entities.remove(entity); }

    public List<Entity> getEntities(Entity except, AABB box) {
        return entities.stream().filter(e -> e != except && e.getBoundingBox().intersects(box)).toList();
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) { return getEntitiesOfClass(type, box, e -> true); }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        return entities.stream().filter(type::isInstance).map(type::cast).filter(e -> e.getBoundingBox().intersects(box) && filter.test(e)).toList();
    }

    public Player getNearestPlayer(Entity entity, double distance) {
        // A negative distance finds nobody here; in the game it means no limit.
        return getEntitiesOfClass(Player.class, entity.getBoundingBox().inflate(distance), p -> p.distanceToSqr(entity) < distance * distance)
                .stream().min(Comparator.comparingDouble(p -> p.distanceToSqr(entity))).orElse(null);
    }

    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

    public void setBlockAndUpdate(BlockPos pos, BlockState state) {
        if (state.is(Blocks.AIR)) blocks.remove(pos);
        else blocks.put(pos, state);
    }

    public long getDayTime() { return dayTime; }

    public void setDayTime(long dayTime) { this.dayTime = dayTime; }

    public boolean isDay() { return dayTime % 24000 < 13000; }

    /** 0 at dawn, rising to 1 over the day. */
    public float getTimeOfDay(float partialTick) { return (dayTime % 24000 + partialTick) / 24000.0F; }

    /** Open sky: no block above the position. */
    public boolean canSeeSky(BlockPos pos) {
        // Any block above blocks the sky here, even glass; the game checks for full sky light.
        return blocks.keySet().stream().noneMatch(p -> p.x() == pos.x() && p.z() == pos.z() && p.y() > pos.y());
    }

    /** The brighter of the sky light and the nearest light-giving block's light, less one a block. */
    public int getMaxLocalRawBrightness(BlockPos pos) {
        int sky = canSeeSky(pos) ? (isDay() ? 15 : 4) : 0;
        // Light passes through blocks and drops by Manhattan distance, so a torch (14) three
        // blocks off gives 11; the game spreads light around opaque blocks.
        int block = blocks.entrySet().stream().mapToInt(e -> e.getValue().getLightEmission()
                - Math.abs(e.getKey().x() - pos.x()) - Math.abs(e.getKey().y() - pos.y()) - Math.abs(e.getKey().z() - pos.z())).max().orElse(0);
        return Math.max(sky, block);
    }

    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { sounds.add(sound); }

    public DamageSources damageSources() { return damageSources; }
}

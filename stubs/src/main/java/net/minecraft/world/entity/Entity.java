// Stand-in of the game for running the mod here.
package net.minecraft.world.entity;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final EntityType<?> type;
    private final Level level;
    private final CompoundTag persistentData = new CompoundTag();
    private Random random = new Random();
    public int tickCount;
    private double x, y, z;
    private Vec3 lookAngle = new Vec3(0, 0, 1);
    private boolean glowingTag;
    private boolean removed;
    private int remainingFireTicks;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() { return type; }

    public Level level() { return level; }

    public CompoundTag getPersistentData() { return persistentData; }

    public Random getRandom() { return random; }

    public void setRandom(Random random) { this.random = random; }

    /** One game tick of the entity itself. */
    public void tick() {
        tickCount++;
        if (remainingFireTicks > 0) remainingFireTicks--;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    public float getBbHeight() { return type.height; }

    public AABB getBoundingBox() {
        double half = type.width / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + type.height, z + half);
    }

    /**
     * Uses 0.85 of the height for every type; the game gives some types their own eye height, such
     * as 1.62 for a player.
     */
    public double getEyeY() { return y + type.height * 0.85; }

    public Vec3 getEyePosition() { return new Vec3(x, getEyeY(), z); }

    public Vec3 getLookAngle() { return lookAngle; }

    /**
     * The game has no such setter; it derives the look angle from yaw and pitch.
     */
    public void setLookAngle(Vec3 lookAngle) { this.lookAngle = lookAngle.normalize(); }

    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }

    public double distanceToSqr(Entity other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public void setGlowingTag(boolean glowingTag) { this.glowingTag = glowingTag; }

    public void setRemainingFireTicks(int ticks) { remainingFireTicks = ticks; }

    public boolean isOnFire() { return remainingFireTicks > 0; }

    public void clearFire() { remainingFireTicks = 0; }

    /** Takes the entity out of its level. */
    public void discard() {
        removed = true;
        level.removeEntity(this);
    }

    public boolean isRemoved() { return removed; }
}

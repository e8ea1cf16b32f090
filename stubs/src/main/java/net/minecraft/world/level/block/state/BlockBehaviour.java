// Stand-in of the game for running the mod here.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {}

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    /** The block's settings, kept as plain values. */
    public static class Properties {
        float destroyTime;
        float explosionResistance;
        boolean hasLootTable = true;
        ToIntFunction<BlockState> lightEmission = state -> 0;
        boolean isRandomlyTicking;
        boolean requiresCorrectToolForDrops;

        public static Properties of() { return new Properties(); }

        /**
         * Copies the six settings kept here; the game's copy carries many more.
         */
        public static Properties ofFullCopy(BlockBehaviour block) {
            Properties copy = new Properties();
            Properties from = block.properties;
            copy.destroyTime = from.destroyTime;
            copy.explosionResistance = from.explosionResistance;
            copy.hasLootTable = from.hasLootTable;
            copy.lightEmission = from.lightEmission;
            copy.isRandomlyTicking = from.isRandomlyTicking;
            copy.requiresCorrectToolForDrops = from.requiresCorrectToolForDrops;
            return copy;
        }

        public Properties strength(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = explosionResistance;
            return this;
        }

        public Properties strength(float strength) { return strength(strength, strength); }

        public Properties noLootTable() {
            hasLootTable = false;
            return this;
        }

        public Properties lightLevel(ToIntFunction<BlockState> lightEmission) {
            this.lightEmission = lightEmission;
            return this;
        }

        public Properties randomTicks() {
            isRandomlyTicking = true;
            return this;
        }

        public Properties requiresCorrectToolForDrops() {
            requiresCorrectToolForDrops = true;
            return this;
        }
    }
}

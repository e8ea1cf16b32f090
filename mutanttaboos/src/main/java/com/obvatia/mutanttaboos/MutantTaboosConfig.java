/*
 * Builds a NeoForge config spec once, in the static initializer, with chance and multiplier values
 * in a "rarity" section and two toggles in a "world" section. The public static handles read the
 * loaded values, and SPEC is the object to register. Each push is matched by a pop before the next
 * section starts, and SPEC is built last so every value defined above is included.
 */
package com.obvatia.mutanttaboos;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class MutantTaboosConfig {
    public static final ModConfigSpec SPEC;
    public static final ModConfigSpec.DoubleValue MOB_MUTATION_CHANCE;
    public static final ModConfigSpec.DoubleValue BLOCK_MULTIPLIER;
    public static final ModConfigSpec.DoubleValue ITEM_MULTIPLIER;
    public static final ModConfigSpec.DoubleValue MOB_MULTIPLIER;
    public static final ModConfigSpec.BooleanValue CONDITIONAL_WEIGHTS;
    public static final ModConfigSpec.BooleanValue REDUCED_TURMOIL;

    static {
        ModConfigSpec.Builder b = new ModConfigSpec.Builder();
        b.push("rarity");
        MOB_MUTATION_CHANCE = b.comment("Chance per eligible natural mob spawn. Default: one in one million.")
                .defineInRange("mobMutationChance", 1.0E-6D, 0.0D, 1.0D);
        // Each multiplier accepts 0 to 1000 and defaults to 1.
        BLOCK_MULTIPLIER = b.defineInRange("blockMultiplier", 1.0D, 0.0D, 1000.0D);
        ITEM_MULTIPLIER = b.defineInRange("itemMultiplier", 1.0D, 0.0D, 1000.0D);
        MOB_MULTIPLIER = b.defineInRange("mobMultiplier", 1.0D, 0.0D, 1000.0D);
        b.pop();
        b.push("world");
        CONDITIONAL_WEIGHTS = b.define("conditionalWeights", true);
        REDUCED_TURMOIL = b.comment("Scales down, but never removes, world disruption.")
                .define("reducedTurmoil", false);
        b.pop();
        SPEC = b.build();
    }

    private MutantTaboosConfig() {
    }
}

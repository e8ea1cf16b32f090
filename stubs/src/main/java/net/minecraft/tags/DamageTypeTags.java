// Stand-in of the game for running the mod here.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;

/**
 * Typed on DamageSource here; the game's tags are keyed on DamageType.
 */
public final class DamageTypeTags {
    public static final TagKey<DamageSource> IS_FIRE = new TagKey<>(ResourceLocation.fromNamespaceAndPath("minecraft", "is_fire"));
    public static final TagKey<DamageSource> IS_FALL = new TagKey<>(ResourceLocation.fromNamespaceAndPath("minecraft", "is_fall"));
    public static final TagKey<DamageSource> BYPASSES_INVULNERABILITY = new TagKey<>(ResourceLocation.fromNamespaceAndPath("minecraft", "bypasses_invulnerability"));

    private DamageTypeTags() {}
}

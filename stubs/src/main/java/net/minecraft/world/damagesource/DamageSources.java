// Stand-in of the game for running the mod here.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.LivingEntity;

public class DamageSources {
    public DamageSource magic() { return new DamageSource(Set.of(), null); }

    public DamageSource onFire() { return new DamageSource(Set.of(DamageTypeTags.IS_FIRE), null); }

    public DamageSource fall() { return new DamageSource(Set.of(DamageTypeTags.IS_FALL), null); }

    /**
     * Only this tag here; the game's out-of-world type carries more, such as bypasses_armor.
     */
    public DamageSource fellOutOfWorld() { return new DamageSource(Set.of(DamageTypeTags.BYPASSES_INVULNERABILITY), null); }

    public DamageSource mobAttack(LivingEntity attacker) { return new DamageSource(Set.of(), attacker); }
}

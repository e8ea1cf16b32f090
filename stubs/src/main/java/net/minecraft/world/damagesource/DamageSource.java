// Stand-in of the game for running the mod here.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Set<TagKey<DamageSource>> tags;
    private final Entity entity;

    /**
     * Tags come given, not from a damage type.
     */
    public DamageSource(Set<TagKey<DamageSource>> tags, Entity entity) {
        this.tags = tags;
        this.entity = entity;
    }

    public boolean is(TagKey<DamageSource> tag) { return tags.contains(tag); }

    public Entity getEntity() { return entity; }
}

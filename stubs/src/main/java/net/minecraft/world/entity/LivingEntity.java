// Stand-in of the game for running the mod here.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.core.BlockPos;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

public abstract class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private float health = getMaxHealth();

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    public float getMaxHealth() { return 20.0F; }

    public float getHealth() { return health; }

    public void setHealth(float health) { this.health = Math.max(0.0F, Math.min(getMaxHealth(), health)); }

    public void heal(float amount) { setHealth(health + amount); }

    /** Posts the incoming damage; a cancelled event deals nothing. */
    public boolean hurt(DamageSource source, float amount) {
        // Listeners here can only cancel; in the game they may also change the amount.
        if (NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source)).isCanceled()) return false;
        setHealth(health - amount);
        return true;
    }

    public boolean addEffect(MobEffectInstance effect) {
        // Replaces any earlier instance outright; the game keeps the stronger or longer one and
        // can refuse the effect.
        effects.put(effect.effect(), effect);
        return true;
    }

    public MobEffectInstance getEffect(MobEffect effect) { return effects.get(effect); }

    public ItemStack getItemInHand(InteractionHand hand) { return ItemStack.EMPTY; }

    public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }

    /** No item here is worn, so every item belongs in the main hand. */
    public EquipmentSlot getEquipmentSlotForItem(ItemStack stack) { return EquipmentSlot.MAINHAND; }

    public boolean isUnderWater() { return level().getBlockState(BlockPos.containing(getX(), getEyeY(), getZ())).is(Blocks.WATER); }
}

// Stand-in of the game for running the mod here.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final Item item;
    private int count;
    private int damage;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() { return item == null || count <= 0; }

    /**
     * EMPTY gives null and a stack shrunk to zero gives its old item; the game gives air for any
     * empty stack.
     */
    public Item getItem() { return item; }

    public int getCount() { return isEmpty() ? 0 : count; }

    public boolean is(Item other) { return !isEmpty() && item == other; }

    public void shrink(int amount) { count -= amount; }

    public void grow(int amount) { count += amount; }

    public int getMaxStackSize() { return item.maxStackSize; }

    public boolean has(DataComponentType<?> component) { return !isEmpty() && item.components.contains(component); }

    public boolean isDamageableItem() { return !isEmpty() && item.maxDamage > 0; }

    public int getDamageValue() { return damage; }

    /** Wears the item; at its durability it breaks and the stack shrinks. */
    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
        // No creative exemption here; the game skips wear for players in creative mode.
        if (!isDamageableItem()) return;
        damage += amount;
        if (damage >= item.maxDamage) {
            shrink(1);
            damage = 0;
        }
    }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) { return item.use(level, player, hand); }
}

// Stand-in of the game for running the mod here.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

/** 36 main slots (0-8 the hotbar), 4 armour slots and the offhand. */
public class Inventory {
    public static final int SLOT_OFFHAND = 40;
    private final ItemStack[] items = new ItemStack[41];
    public int selected;
    private int timesChanged;

    public Inventory() {
        Arrays.fill(items, ItemStack.EMPTY);
    }

    public int getContainerSize() { return items.length; }

    public ItemStack getItem(int slot) { return items[slot]; }

    public void setItem(int slot, ItemStack stack) { items[slot] = stack; }

    public ItemStack getSelected() { return items[selected]; }

    public void setChanged() { timesChanged++; }

    /** Tops up matching stacks in the main slots, then takes the first free one. */
    public boolean add(ItemStack stack) {
        // Tops up slots 0-35 in order, matching on the item alone; the game tries the selected
        // slot and the offhand first and needs equal components.
        for (int slot = 0; slot < 36 && !stack.isEmpty(); slot++) {
            ItemStack held = items[slot];
            if (held.is(stack.getItem()) && held.getCount() < held.getMaxStackSize()) {
                int moved = Math.min(stack.getCount(), held.getMaxStackSize() - held.getCount());
                held.grow(moved);
                stack.shrink(moved);
            }
        }
        for (int slot = 0; slot < 36 && !stack.isEmpty(); slot++) {
            if (items[slot].isEmpty()) {
                items[slot] = new ItemStack(stack.getItem(), stack.getCount());
                stack.shrink(stack.getCount());
            }
        }
        if (stack.isEmpty()) setChanged();
        return stack.isEmpty();
    }
}

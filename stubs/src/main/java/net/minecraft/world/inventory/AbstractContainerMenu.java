// Stand-in of the game for running the mod here.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public class AbstractContainerMenu {
    private ItemStack carried = ItemStack.EMPTY;

    public ItemStack getCarried() { return carried; }

    public void setCarried(ItemStack carried) { this.carried = carried; }
}

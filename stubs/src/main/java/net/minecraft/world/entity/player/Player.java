// Stand-in of the game for running the mod here.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    /** What the player has been told, oldest first. */
    public final List<Component> messages = new ArrayList<>();
    public AbstractContainerMenu containerMenu = new AbstractContainerMenu();
    private boolean shiftKeyDown;

    protected Player(EntityType<? extends Player> type, Level level) {
        super(type, level);
    }

    @Override
    public void tick() {
        super.tick();
        cooldowns.tick();
    }

    @Override
    public double getEyeY() { return getY() + 1.62; }

    public Inventory getInventory() { return inventory; }

    public ItemCooldowns getCooldowns() { return cooldowns; }

    @Override
    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.getItem(Inventory.SLOT_OFFHAND);
    }

    /**
     * Only stored here; the game sends it to the client.
     */
    public void sendSystemMessage(Component message) { messages.add(message); }

    public boolean isShiftKeyDown() { return shiftKeyDown; }

    public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }
}

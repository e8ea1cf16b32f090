// Stand-in of the game for running the mod here.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND
}

// Stand-in of the game for running the mod here.
package net.minecraft.world.item;

public enum DyeColor {
    WHITE, ORANGE, MAGENTA, LIGHT_BLUE, YELLOW, LIME, PINK, GRAY, LIGHT_GRAY, CYAN, PURPLE, BLUE, BROWN, GREEN, RED, BLACK;

    public int getId() { return ordinal(); }

    public static DyeColor byId(int id) { return id >= 0 && id < 16 ? values()[id] : WHITE; }
}

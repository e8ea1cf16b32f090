// Stand-in of the game for running the mod here.
package net.minecraft;

public enum ChatFormatting {
    DARK_PURPLE, GRAY, DARK_GRAY, LIGHT_PURPLE
}

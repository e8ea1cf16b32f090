// Stand-in of the game for running the mod here.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Font font = new Font();
    public Screen screen;

    public static Minecraft getInstance() { return INSTANCE; }

    /** Opens the screen in the default window, 854 x 480 at GUI scale 2. */
    public void setScreen(Screen screen) {
        this.screen = screen;
        // Null only clears the screen here; the game opens its title screen when no level is
        // loaded.
        if (screen != null) screen.init(this, 427, 240);
    }
}

// Stand-in of the game for running the mod here.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    public int width;
    public int height;
    protected Font font;

    protected Screen(Component title) {
        this.title = title;
    }

    public void init(Minecraft minecraft, int width, int height) {
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
    }

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {}

    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) { return false; }

    public boolean mouseClicked(double mouseX, double mouseY, int button) { return false; }

    /**
     * Always false here; the game's screen closes itself on Escape.
     */
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) { return false; }

    public boolean isPauseScreen() { return true; }
}

// Stand-in of the game for running the mod here.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

/** Keeps what is drawn, so it can be read back. */
public class GuiGraphics {
    public record Text(String text, int x, int y, int color) {}

    public record Fill(int minX, int minY, int maxX, int maxY, int color) {}

    public final List<Text> texts = new ArrayList<>();
    public final List<Fill> fills = new ArrayList<>();
    public final List<ResourceLocation> blits = new ArrayList<>();

    public void blit(ResourceLocation texture, int x, int y, int width, int height, float u, float v, int uWidth, int vHeight, int textureWidth, int textureHeight) {
        // A texture missing from the classpath throws here, where the game draws its
        // missing-texture pattern instead.
        if (GuiGraphics.class.getClassLoader().getResource("assets/" + texture.getNamespace() + "/" + texture.getPath()) == null) {
            throw new IllegalStateException("Missing texture " + texture);
        }
        blits.add(texture);
    }

    public void fill(int minX, int minY, int maxX, int maxY, int color) { fills.add(new Fill(minX, minY, maxX, maxY, color)); }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        texts.add(new Text(text, x, y, color));
        return x + font.width(text);
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) { return drawString(font, text.getString(), x, y, color, dropShadow); }

    public int drawString(Font font, FormattedCharSequence text, int x, int y, int color, boolean dropShadow) { return drawString(font, text.text(), x, y, color, dropShadow); }
}

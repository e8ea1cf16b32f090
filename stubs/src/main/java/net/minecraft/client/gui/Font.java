// Stand-in of the game for running the mod here.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

/** A font whose every character is six pixels wide. */
public class Font {
    private static final int CHAR_WIDTH = 6;

    public int width(String text) { return text.length() * CHAR_WIDTH; }

    public int width(Component text) { return width(text.getString()); }

    public String plainSubstrByWidth(String text, int maxWidth) { return text.substring(0, Math.min(text.length(), maxWidth / CHAR_WIDTH)); }

    /** Wraps at spaces into lines of at most maxWidth; a longer word is cut. */
    public List<FormattedCharSequence> split(Component text, int maxWidth) {
        int perLine = Math.max(1, maxWidth / CHAR_WIDTH);
        List<FormattedCharSequence> lines = new ArrayList<>();
        String line = "";
        for (String word : text.getString().split(" ")) {
            if (line.isEmpty() || line.length() + 1 + word.length() > perLine) {
                if (!line.isEmpty()) lines.add(new FormattedCharSequence(line));
                line = word;
            } else {
                line += " " + word;
            }
            for (; line.length() > perLine; line = line.substring(perLine)) lines.add(new FormattedCharSequence(line.substring(0, perLine)));
        }
        lines.add(new FormattedCharSequence(line));
        return lines;
    }
}

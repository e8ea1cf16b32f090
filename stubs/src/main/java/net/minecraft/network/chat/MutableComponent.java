// Stand-in of the game for running the mod here.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

/** A literal text, or a translation key with its arguments. */
public class MutableComponent implements Component {
    private final String text;
    private final Object[] args;
    private ChatFormatting style;

    MutableComponent(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public MutableComponent withStyle(ChatFormatting style) {
        // Keeps only the last formatting, unlike the game, which adds each one to the existing
        // style.
        this.style = style;
        return this;
    }

    public ChatFormatting getStyle() { return style; }

    @Override
    public String getString() {
        if (args == null) return text;
        Object[] shown = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray();
        return String.format(Locale.ROOT, Language.getOrDefault(text), shown);
    }
}

// Stand-in for Minecraft 1.20.1 (see README.md): a chat text with its style.
package net.minecraft.network.chat;

import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    /** The translation key, or the text itself when args is null. */
    private final String key;
    private final Object[] args;
    private Style style = Style.EMPTY;

    MutableComponent(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    @Override
    public String getString() {
        return args == null ? key : Language.translate(key, args);
    }

    @Override
    public MutableComponent m_6881_() {
        MutableComponent copy = new MutableComponent(key, args);
        copy.style = style;
        return copy;
    }

    /** withStyle */
    public MutableComponent m_130938_(UnaryOperator<Style> styler) {
        style = styler.apply(style);
        return this;
    }

    public MutableComponent withStyle(ChatFormatting format) {
        return m_130938_(current -> current.m_178520_(format.getColor()));
    }

    public Style getStyle() {
        return style;
    }

    /**
     * Gives the displayed text, where the game's toString shows the component's structure: its
     * contents, style and siblings.
     */
    @Override
    public String toString() {
        return getString();
    }
}

// Stand-in for Minecraft 1.20.1 (see README.md): a text style, here only its colour.
package net.minecraft.network.chat;

import java.io.Serializable;

public record Style(Integer color) implements Serializable {
    public static final Style EMPTY = new Style(null);

    /** withColor */
    public Style m_178520_(int rgb) {
        return new Style(rgb);
    }
}

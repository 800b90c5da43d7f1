// Stand-in for Minecraft 1.20.1 (see README.md): the game font, every character 6 wide.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    private static final int CHAR_WIDTH = 6;

    /** width */
    public int m_92895_(String text) {
        return text.length() * CHAR_WIDTH;
    }

    /** width */
    public int m_92852_(Component text) {
        return m_92895_(text.getString());
    }

    /** plainSubstrByWidth: the longest start of the text that fits the width */
    public String m_92834_(String text, int width) {
        return text.substring(0, Math.max(0, Math.min(text.length(), width / CHAR_WIDTH)));
    }
}

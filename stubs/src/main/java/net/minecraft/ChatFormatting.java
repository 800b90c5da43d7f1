// Stand-in for Minecraft 1.20.1 (see README.md): the chat colours the mod uses.
package net.minecraft;

public enum ChatFormatting {
    GOLD(0xFFAA00);

    private final int color;

    ChatFormatting(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}

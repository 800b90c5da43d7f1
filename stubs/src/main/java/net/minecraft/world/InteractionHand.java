// Stand-in for Minecraft 1.20.1 (see README.md): which hand holds the item used.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}

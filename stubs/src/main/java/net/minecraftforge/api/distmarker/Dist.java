// Stand-in for Forge 47 (see README.md): the sides of the game.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}

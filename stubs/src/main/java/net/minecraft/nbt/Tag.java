// Stand-in for Minecraft 1.20.1 (see README.md): an NBT value that holds others (compound, list).
package net.minecraft.nbt;

import java.io.Serializable;

public interface Tag extends Serializable {
    Tag copy();
}

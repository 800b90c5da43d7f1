// Stand-in for Minecraft 1.20.1 (see README.md): a list of NBT tags.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {

    /** getCompound */
    public CompoundTag m_128728_(int index) {
        return (CompoundTag) get(index);
    }

    @Override
    public ListTag copy() {
        ListTag copy = new ListTag();
        forEach(tag -> copy.add(tag.copy()));
        return copy;
    }
}

// Stand-in for Minecraft 1.20.1 (see README.md): data saved with the world when marked dirty.
package net.minecraft.world.level.saveddata;

import net.minecraft.nbt.CompoundTag;

public abstract class SavedData {
    private boolean dirty;

    /** setDirty */
    public void m_77762_() {
        dirty = true;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    /** save: writes the data into the tag given and returns it */
    public abstract CompoundTag m_7176_(CompoundTag tag);
}

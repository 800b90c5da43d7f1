// Stand-in for Minecraft 1.20.1 (see README.md): named NBT values (tags, ints, strings, UUIDs).
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Set;
import java.util.UUID;

public class CompoundTag extends HashMap<String, Object> implements Tag {

    /** put */
    public Tag m_128365_(String key, Tag value) {
        put(key, value);
        return value;
    }

    /** putInt */
    public void m_128405_(String key, int value) {
        put(key, value);
    }

    /** getInt: 0 when absent */
    public int m_128451_(String key) {
        return get(key) instanceof Integer value ? value : 0;
    }

    /** putUUID */
    public void m_128362_(String key, UUID value) {
        put(key, value);
    }

    /** getUUID */
    public UUID m_128342_(String key) {
        return (UUID) get(key);
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public String getString(String key) {
        return get(key) instanceof String value ? value : "";
    }

    /** getCompound: an empty one when absent */
    public CompoundTag m_128469_(String key) {
        return get(key) instanceof CompoundTag value ? value : new CompoundTag();
    }

    /** getList: an empty one when absent (type 10: compounds) */
    public ListTag m_128437_(String key, int type) {
        return get(key) instanceof ListTag value ? value : new ListTag();
    }

    /** getAllKeys */
    public Set<String> m_128431_() {
        return keySet();
    }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        forEach((key, value) -> copy.put(key, value instanceof Tag tag ? tag.copy() : value));
        return copy;
    }
}

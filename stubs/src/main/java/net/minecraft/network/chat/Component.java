// Stand-in for Minecraft 1.20.1 (see README.md): a chat text, literal or translated.
package net.minecraft.network.chat;

import java.io.Serializable;

public interface Component extends Serializable {
    /** The text as the player reads it: translation keys resolved through the en_us lang files. */
    String getString();

    /** copy */
    MutableComponent m_6881_();

    /** literal */
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, null);
    }

    /** translatable */
    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key, new Object[0]);
    }

    /** translatable, with arguments */
    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(key, args);
    }

    static MutableComponent translatable(String key, Object... args) {
        return m_237110_(key, args);
    }
}

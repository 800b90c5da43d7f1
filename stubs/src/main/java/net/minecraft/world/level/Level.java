// Stand-in for Minecraft 1.20.1 (see README.md): a world, on the client or the server side.
package net.minecraft.world.level;

import java.util.Random;

public abstract class Level {
    /** isClientSide */
    public final boolean f_46443_;
    public final Random random = new Random();

    protected Level(boolean clientSide) {
        f_46443_ = clientSide;
    }

    /** isClientSide */
    public boolean m_5776_() {
        return f_46443_;
    }
}

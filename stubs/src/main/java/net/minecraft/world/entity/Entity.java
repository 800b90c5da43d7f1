// Stand-in for Minecraft 1.20.1 (see README.md): a thing in the world, alive until killed.
package net.minecraft.world.entity;

import java.util.UUID;

public abstract class Entity {
    private final UUID uuid;
    private boolean alive = true;

    protected Entity(UUID uuid) {
        this.uuid = uuid;
    }

    /** getUUID */
    public UUID m_20148_() {
        return uuid;
    }

    public UUID getUUID() {
        return uuid;
    }

    public boolean isAlive() {
        return alive;
    }

    public void kill() {
        alive = false;
    }

    public void revive() {
        alive = true;
    }
}

// Stand-in for Minecraft 1.20.1 (see README.md): a player on the server. Every player stands at
// the world's spawn, 0 64 0.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    public final MinecraftServer server;
    private final PlayerAdvancements advancements = new PlayerAdvancements();

    public ServerPlayer(MinecraftServer server, GameProfile profile) {
        super(profile);
        f_8924_ = server;
        this.server = server;
    }

    /** position */
    public Vec3 m_20182_() {
        return new Vec3(0, 64, 0);
    }

    /** serverLevel */
    public ServerLevel m_284548_() {
        return server.m_129783_();
    }

    /** getAdvancements */
    public PlayerAdvancements m_8960_() {
        return advancements;
    }

    /** Throws the stack on the ground at the player's feet. */
    public void drop(ItemStack stack, boolean traceItem) {
        m_284548_().drops.add(stack);
    }
}

// Stand-in for Minecraft 1.20.1 (see README.md): the players on the server, their logins and
// respawns, and the chat.
package net.minecraft.server.players;

import com.mojang.authlib.GameProfile;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
    /** Every chat message the server sent. */
    public final List<Component> chat = new ArrayList<>();
    private final MinecraftServer server;

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    /** Logs the player in (offline id from the name), as this machine's client player. */
    public ServerPlayer login(String name) {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        ServerPlayer player = new ServerPlayer(server, new GameProfile(id, name));
        Minecraft.m_91087_().player = player;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public void respawn(ServerPlayer player) {
        player.revive();
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
    }

    public void broadcastSystemMessage(Component message, boolean overlay) {
        chat.add(message);
    }
}

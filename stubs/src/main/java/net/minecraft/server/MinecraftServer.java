// Stand-in for Minecraft 1.20.1 (see README.md): a server on a world folder, with one world, its
// loot tables, advancements and players. Started by its constructor, saved by stopServer.
package net.minecraft.server;

import java.nio.file.Path;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.storage.loot.LootDataManager;

public class MinecraftServer {
    private final ServerLevel overworld;
    private final LootDataManager lootData = new LootDataManager();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final PlayerList playerList = new PlayerList(this);

    public MinecraftServer(Path worldFolder) {
        overworld = new ServerLevel(worldFolder.resolve("data"));
    }

    /** overworld */
    public ServerLevel m_129783_() {
        return overworld;
    }

    /** getLootData */
    public LootDataManager m_278653_() {
        return lootData;
    }

    /** getAdvancements */
    public ServerAdvancementManager m_129889_() {
        return advancements;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    /** Saves the world's data. */
    public void stopServer() {
        overworld.m_8895_().save();
    }
}

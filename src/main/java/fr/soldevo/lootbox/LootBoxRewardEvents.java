/*
 * Hands pending loot box rewards to a server-side player when they log in or respawn, through
 * LootBoxRewardManager.giveRewards. That method returns early for a dead player, so a player who
 * logs in dead gets the rewards on their next respawn.
 */
package fr.soldevo.lootbox;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Remet les récompenses en attente à la connexion et à la réapparition du
 * joueur.
 */
@Mod.EventBusSubscriber(modid = "soldevo")
public class LootBoxRewardEvents {
    private LootBoxRewardEvents() {
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // The instanceof check skips entities that are not server players, so only server-side
        // players reach giveRewards.
        if (event.getEntity() instanceof ServerPlayer player) {
            LootBoxRewardManager.giveRewards(player);
        }
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            LootBoxRewardManager.giveRewards(player);
        }
    }
}

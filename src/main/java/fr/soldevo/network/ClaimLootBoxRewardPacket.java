package fr.soldevo.network;

import fr.soldevo.SoldeVo;
import fr.soldevo.lootbox.LootBoxRewardManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Envoyé par le client pour récupérer les récompenses en attente. Toutes sont
 * remises d'un coup ; s'il n'y a plus de place, les restes tombent aux pieds du
 * joueur.
 */
public class ClaimLootBoxRewardPacket {
    /**
     * The packet carries no data; the claiming player comes from the network context.
     */
    public static void encode(ClaimLootBoxRewardPacket packet, FriendlyByteBuf buffer) {
    }

    public static ClaimLootBoxRewardPacket decode(FriendlyByteBuf buffer) {
        return new ClaimLootBoxRewardPacket();
    }

    public static void handle(ClaimLootBoxRewardPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // getSender is null when the packet did not arrive from a player connection.
            if (player == null) {
                return;
            }
            // A claim with nothing pending is logged and ignored.
            if (LootBoxRewardManager.getRewards(player).isEmpty()) {
                SoldeVo.LOGGER.warn("{} a tenté de récupérer une récompense inexistante.",
                        player.getGameProfile().getName());
                return;
            }
            // giveRewards also refuses a dead sender; the rewards then wait for respawn.
            LootBoxRewardManager.giveRewards(player);
        });
        context.setPacketHandled(true);
    }
}

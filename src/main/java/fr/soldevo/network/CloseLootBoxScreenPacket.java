/*
 * Runs on the server when the player closes the loot box screen, and tries to put that player's
 * pending loot box reward into their inventory. The message carries no data: encode writes nothing
 * and decode builds a new empty instance. Handling queues the work through the network context,
 * reads the sender's pending entry from LootBoxRewardManager, and removes it only once the add
 * succeeds.
 */
package fr.soldevo.network;

import fr.soldevo.lootbox.LootBoxRewardManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class CloseLootBoxScreenPacket {

    /**
     * The message has no fields, so nothing is written here, and decode must likewise read
     * nothing.
     */
    public static void encode(CloseLootBoxScreenPacket packet, FriendlyByteBuf buffer) {
    }

    public static CloseLootBoxScreenPacket decode(FriendlyByteBuf buffer) {
        return new CloseLootBoxScreenPacket();
    }

    public static void handle(CloseLootBoxScreenPacket packet, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();

        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();

            // A packet with no sending player is ignored.
            if (player == null) {
                return;
            }

            // The entry is only read here, so what the add below cannot fit stays pending.
            ItemStack reward = LootBoxRewardManager.getReward(player);

            if (reward.m_41619_()) {
                return;
            }

            ItemStack rest = reward.m_41777_();
            boolean added = player.m_150109_().m_36054_(rest);

            // On failure only what did not fit stays pending, and a later claim or close can
            // deliver it.
            if (!added) {
                reward.m_41764_(rest.m_41613_());
                LootBoxRewardManager.setRewards(player, LootBoxRewardManager.getRewards(player));
                System.out.println("[Loot Box++] Inventaire plein : récompense conservée en attente pour "
                        + player.m_36316_().getName());
                return;
            }

            // Reached only after a successful add, so clearing the entry here keeps the reward
            // from being delivered twice.
            LootBoxRewardManager.removeReward(player);

            System.out.println("[Loot Box++] Récompense remise après fermeture : "
                    + reward.m_41786_().getString() + " x" + reward.m_41613_());
        });

        context.setPacketHandled(true);
    }
}

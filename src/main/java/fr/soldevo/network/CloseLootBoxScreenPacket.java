package fr.soldevo.network;

import fr.soldevo.lootbox.LootBoxRewardManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent when the screen closes. It hands over a reward that was drawn but not claimed.
 */
public class CloseLootBoxScreenPacket {

    public static void encode(CloseLootBoxScreenPacket packet, FriendlyByteBuf buffer) {
    }

    public static CloseLootBoxScreenPacket decode(FriendlyByteBuf buffer) {
        return new CloseLootBoxScreenPacket();
    }

    public static void handle(CloseLootBoxScreenPacket packet, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();

        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();

            if (player == null) {
                return;
            }

            // The entry is only read here, so it stays pending if the add below fails.
            ItemStack reward = LootBoxRewardManager.getReward(player);

            if (reward.m_41619_()) {
                return;
            }

            boolean added = player.m_150109_().m_36054_(reward.m_41777_());

            // On failure the entry stays pending, and a later claim or close can deliver it.
            if (!added) {
                System.out.println("[Loot Box++] Inventaire plein : récompense conservée en attente pour "
                        + player.m_36316_().getName());
                return;
            }

            // The entry is cleared only after a successful add, so a reward is never both given
            // and kept.
            LootBoxRewardManager.removeReward(player);

            System.out.println("[Loot Box++] Récompense remise après fermeture : "
                    + reward.m_41786_().getString() + " x" + reward.m_41613_());
        });

        context.setPacketHandled(true);
    }
}

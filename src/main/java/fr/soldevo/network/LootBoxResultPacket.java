/*
 * Carries one drawn reward stack and the number of openings left before the jackpot from the
 * server to the client, where ClientPacketHandler shows them. encode writes the item before the
 * int, and decode must read them in that same order.
 */
package fr.soldevo.network;

import fr.soldevo.client.ClientPacketHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Envoyé du serveur au client pour afficher la récompense obtenue.
 */
public class LootBoxResultPacket {
    /**
     * This can be empty, because OpenLootBoxPacket sends ItemStack.EMPTY when an opening is
     * refused or the draw yields nothing.
     */
    private final ItemStack reward;
    /** Ouvertures encore nécessaires avant le jackpot. */
    private final int jackpotRemaining;

    public LootBoxResultPacket(ItemStack reward, int jackpotRemaining) {
        this.reward = reward;
        this.jackpotRemaining = jackpotRemaining;
    }

    public ItemStack getReward() {
        return reward;
    }

    public int getJackpotRemaining() {
        return jackpotRemaining;
    }

    public static void encode(LootBoxResultPacket packet, FriendlyByteBuf buffer) {
        buffer.writeItem(packet.reward);
        buffer.writeInt(packet.jackpotRemaining);
    }

    public static LootBoxResultPacket decode(FriendlyByteBuf buffer) {
        return new LootBoxResultPacket(buffer.readItem(), buffer.readInt());
    }

    public static void handle(LootBoxResultPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // enqueueWork moves the display off the network thread, and the nested supplier keeps the
        // client-only handler from running unless the side is Dist.CLIENT.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientPacketHandler.showReward(packet.reward, packet.jackpotRemaining)));
        context.setPacketHandled(true);
    }
}

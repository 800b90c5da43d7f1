/*
 * Declares the mod's single Forge network channel and binds each packet class to its encoder,
 * decoder and handler.
 */
package fr.soldevo.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModNetwork {
    /**
     * The client and the server each report this string, and both acceptance checks use equals. A
     * peer whose value differs from this exact string is refused.
     */
    private static final String PROTOCOL_VERSION = "3";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            ResourceLocation.fromNamespaceAndPath("soldevo", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    /**
     * Each number from 0 to 4 identifies a message type on the wire. Both sides must register the
     * same classes under the same numbers, so changing the order or the ids breaks compatibility
     * unless the protocol version changes too.
     */
    public static void register() {
        CHANNEL.registerMessage(0, OpenLootBoxScreenPacket.class, OpenLootBoxScreenPacket::encode, OpenLootBoxScreenPacket::decode, OpenLootBoxScreenPacket::handle);
        CHANNEL.registerMessage(1, OpenLootBoxPacket.class, OpenLootBoxPacket::encode, OpenLootBoxPacket::decode, OpenLootBoxPacket::handle);
        CHANNEL.registerMessage(2, LootBoxResultPacket.class, LootBoxResultPacket::encode, LootBoxResultPacket::decode, LootBoxResultPacket::handle);
        CHANNEL.registerMessage(3, ClaimLootBoxRewardPacket.class, ClaimLootBoxRewardPacket::encode, ClaimLootBoxRewardPacket::decode, ClaimLootBoxRewardPacket::handle);
        CHANNEL.registerMessage(4, CloseLootBoxScreenPacket.class, CloseLootBoxScreenPacket::encode, CloseLootBoxScreenPacket::decode, CloseLootBoxScreenPacket::handle);
    }
}

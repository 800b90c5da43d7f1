/*
 * Handles the server side of opening a loot box. The client names a loot table, and the handler
 * checks the sender and finds a matching box in their inventory. It then draws rewards through
 * LootBoxProgress, consumes one box, stores the whole draw as pending rewards and answers with a
 * LootBoxResultPacket. After the null-sender check, each path sends exactly one result, with an
 * empty stack for any refusal. Rewards are not given here; they stay in LootBoxRewardManager until
 * a claim packet, a login or a respawn delivers them.
 */
package fr.soldevo.network;

import fr.soldevo.SoldeVo;
import fr.soldevo.item.LootBoxItem;
import fr.soldevo.lootbox.LootBoxProgress;
import fr.soldevo.lootbox.LootBoxRewardManager;
import fr.soldevo.registry.ModItems;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.RegistryObject;

/**
 * Envoyé du client au serveur quand le joueur ouvre une lootbox.
 */
public class OpenLootBoxPacket {
    private final ResourceLocation lootTableId;

    public OpenLootBoxPacket(ResourceLocation lootTableId) {
        this.lootTableId = lootTableId;
    }

    public static void encode(OpenLootBoxPacket packet, FriendlyByteBuf buffer) {
        buffer.writeResourceLocation(packet.lootTableId);
    }

    public static OpenLootBoxPacket decode(FriendlyByteBuf buffer) {
        return new OpenLootBoxPacket(buffer.readResourceLocation());
    }

    public static void handle(OpenLootBoxPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) {
                return;
            }

            // An unclaimed draw blocks any new opening. The player is sent its first item again
            // and no box is consumed, so repeated requests cannot stack draws.
            var pendingRewards = LootBoxRewardManager.getRewards(player);
            if (!pendingRewards.isEmpty()) {
                SoldeVo.LOGGER.debug("{} possède déjà une récompense en attente.", player.getGameProfile().getName());
                sendResult(player, pendingRewards.get(0), packet.lootTableId);
                return;
            }

            // The id comes from the client, so it is first matched to a registered box item. An
            // unknown table gives an empty stack, which leads to a refusal.
            ItemStack requiredBox = getRequiredLootBox(packet.lootTableId);
            if (requiredBox.isEmpty()) {
                SoldeVo.LOGGER.warn("Tentative d'ouverture invalide par {} : {}", player.getGameProfile().getName(), packet.lootTableId);
                sendResult(player, ItemStack.EMPTY, packet.lootTableId);
                return;
            }

            int boxSlot = findLootBox(player, requiredBox);
            if (boxSlot == -1) {
                SoldeVo.LOGGER.warn("{} ne possède pas la Loot Box demandée : {}", player.getGameProfile().getName(), packet.lootTableId);
                sendResult(player, ItemStack.EMPTY, packet.lootTableId);
                return;
            }

            // Relevé avant le tirage.
            boolean jackpotWasDue = LootBoxProgress.isJackpotDue(player, packet.lootTableId);
            // The draw happens before the box is shrunk, so an empty result leaves the player's
            // box untouched.
            List<ItemStack> rewards = LootBoxProgress.draw(player, packet.lootTableId);
            if (rewards.isEmpty()) {
                SoldeVo.LOGGER.warn("Aucun résultat pour : {}", packet.lootTableId);
                sendResult(player, ItemStack.EMPTY, packet.lootTableId);
                return;
            }

            ItemStack boxStack = player.getInventory().getItem(boxSlot);
            // Only one box is consumed from the found stack. If it was the last one, that slot's
            // stack becomes empty.
            boxStack.shrink(1);
            LootBoxRewardManager.setRewards(player, rewards);
            LootBoxProgress.recordOpening(player, packet.lootTableId, rewards, jackpotWasDue);

            // Seul le premier objet tiré est envoyé au client ; tous restent en
            // attente jusqu'à leur remise.
            ItemStack reward = rewards.get(0);
            SoldeVo.LOGGER.debug("{} ouvre {} : {} x{} (objets tirés : {})",
                    player.getGameProfile().getName(), packet.lootTableId,
                    reward.getHoverName().getString(), reward.getCount(), rewards.size());
            sendResult(player, reward, packet.lootTableId);
        });
        context.setPacketHandled(true);
    }

    /**
     * The stack is copied so the packet does not share the instance kept as pending. The remaining
     * count is read at send time, which on the success path comes after recordOpening.
     */
    private static void sendResult(ServerPlayer player, ItemStack reward, ResourceLocation lootTableId) {
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new LootBoxResultPacket(reward.copy(), LootBoxProgress.getRemaining(player, lootTableId)));
    }

    /**
     * Recherche la lootbox qui correspond à une table de loot donnée.
     */
    public static ItemStack getRequiredLootBox(ResourceLocation lootTableId) {
        // Scans every registered item, and the first LootBoxItem whose table id equals the request
        // wins. The fresh one-item stack it returns is only a template for matching.
        for (RegistryObject<Item> entry : ModItems.ITEMS.getEntries()) {
            Item item = entry.get();
            if (item instanceof LootBoxItem lootBoxItem && lootBoxItem.getLootTableId().equals(lootTableId)) {
                return new ItemStack(item);
            }
        }
        return ItemStack.EMPTY;
    }

    /** Premier emplacement contenant la lootbox demandée, ou -1. */
    private static int findLootBox(ServerPlayer player, ItemStack requiredBox) {
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack stack = player.getInventory().getItem(i);
            // isSameItem compares the item type, so a stack of the box with any count matches. The
            // loop covers every inventory slot, and -1 means the player holds no such box.
            if (!stack.isEmpty() && ItemStack.isSameItem(stack, requiredBox)) {
                return i;
            }
        }
        return -1;
    }
}

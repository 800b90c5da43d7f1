package fr.soldevo.lootbox;

import fr.soldevo.SoldeVo;
import fr.soldevo.config.ModServerConfig;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/**
 * Gère les récompenses en attente des joueurs.
 */
public class LootBoxRewardManager {
    private LootBoxRewardManager() {
    }

    /**
     * Copies of the stacks are stored, so later changes to the caller's stacks do not alter the
     * pending rewards.
     */
    public static void setRewards(ServerPlayer player, List<ItemStack> rewards) {
        LootBoxRewardData.get(player.server).setRewards(player.getUUID(),
                rewards.stream().map(ItemStack::copy).toList());
    }

    public static List<ItemStack> getRewards(ServerPlayer player) {
        return LootBoxRewardData.get(player.server).getRewards(player.getUUID());
    }

    /** La première récompense en attente, ou une pile vide. */
    public static ItemStack getReward(ServerPlayer player) {
        List<ItemStack> rewards = getRewards(player);
        return rewards.isEmpty() ? ItemStack.EMPTY : rewards.get(0);
    }

    /** Retire la première récompense en attente ; les autres restent en attente. */
    public static void removeReward(ServerPlayer player) {
        List<ItemStack> rewards = getRewards(player);
        setRewards(player, rewards.subList(1, rewards.size()));
    }

    /**
     * Donne au joueur l'ensemble de ses récompenses en attente. Chaque objet
     * passe par l'inventaire ; ce qui n'y rentre pas tombe aux pieds du joueur.
     */
    public static void giveRewards(ServerPlayer player) {
        // A dead player gets nothing and the rewards are not taken, so they stay pending until the
        // respawn event calls this again.
        if (!player.isAlive()) {
            return;
        }
        List<ItemStack> rewards = LootBoxRewardData.get(player.server).takeRewards(player.getUUID());
        for (ItemStack reward : rewards) {
            // Name and count are read before add, which can shrink the stack to empty, so the log
            // shows the drawn amount.
            String rewardName = reward.getHoverName().getString();
            int rewardCount = reward.getCount();
            // The jackpot is checked before add for the same reason.
            if (LootBoxRarity.isJackpot(reward)) {
                celebrateJackpot(player, reward);
            }
            player.getInventory().add(reward);
            // add keeps in the stack whatever did not fit; only that remainder is dropped.
            if (!reward.isEmpty()) {
                player.drop(reward, false);
            }
            SoldeVo.LOGGER.debug("Récompense remise à {} : {} x{}",
                    player.getGameProfile().getName(), rewardName, rewardCount);
        }
    }

    /** Le jackpot tombe : trophée et annonce serveur (réglable). */
    private static void celebrateJackpot(ServerPlayer player, ItemStack reward) {
        LootBoxProgress.award(player, LootBoxProgress.ADVANCEMENT_FIRST_JACKPOT);
        if (ModServerConfig.ANNOUNCE_JACKPOTS.get()) {
            player.server.getPlayerList().broadcastSystemMessage(
                    Component.translatable("chat.soldevo.jackpot", player.getDisplayName(),
                            reward.getDisplayName()).withStyle(ChatFormatting.GOLD),
                    false);
        }
    }
}

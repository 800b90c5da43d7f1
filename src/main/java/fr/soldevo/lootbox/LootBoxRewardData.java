/*
 * Holds, per player, reward stacks that were drawn but not yet handed over, saved with the world.
 * setRewards replaces a player's whole pending list, and takeRewards removes and returns it, so a
 * taken list cannot be taken a second time. Each change marks the data dirty, and save and load
 * use a list of player entries, each carrying its item tags.
 */
package fr.soldevo.lootbox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Récompenses tirées mais pas encore remises aux joueurs, enregistrées avec le monde.
 */
public class LootBoxRewardData extends SavedData {

	private static final String FILE_NAME = "soldevo_rewards";

	private static final String TAG_PLAYERS = "Players";
	private static final String TAG_PLAYER = "Player";
	private static final String TAG_REWARDS = "Rewards";

	private final Map<UUID, List<ItemStack>> pendingRewards = new HashMap<>();

	private LootBoxRewardData() {}

	public static LootBoxRewardData get(MinecraftServer server) {
		return server.m_129783_().m_8895_()
				.m_164861_(LootBoxRewardData::load, LootBoxRewardData::new, FILE_NAME);
	}

	public List<ItemStack> getRewards(UUID playerId) {
		// Players with nothing pending get an immutable empty list.
		return pendingRewards.getOrDefault(playerId, List.of());
	}

	public void setRewards(UUID playerId, List<ItemStack> rewards) {
		// Replaces rather than appends, so any list already pending for that player is lost.
		pendingRewards.put(playerId, rewards);
		m_77762_();
	}

	public List<ItemStack> takeRewards(UUID playerId) {
		List<ItemStack> rewards = pendingRewards.remove(playerId);

		if (rewards == null) {
			return List.of();
		}

		// Dirty is flagged only when a list was actually removed.
		m_77762_();
		return rewards;
	}

	private static LootBoxRewardData load(CompoundTag tag) {
		LootBoxRewardData data = new LootBoxRewardData();
		// 10 : type NBT des CompoundTag
		ListTag players = tag.m_128437_(TAG_PLAYERS, 10);

		for (int i = 0; i < players.size(); i++) {
			CompoundTag playerTag = players.m_128728_(i);
			ListTag rewardTags = playerTag.m_128437_(TAG_REWARDS, 10);

			List<ItemStack> rewards = new ArrayList<>();
			for (int j = 0; j < rewardTags.size(); j++) {
				ItemStack reward = ItemStack.m_41712_(rewardTags.m_128728_(j));
				// Empty stacks are dropped on load.
				if (!reward.m_41619_()) {
					rewards.add(reward);
				}
			}

			// A player left with no valid stacks is not restored, so getRewards and takeRewards
			// answer an empty list for that player.
			if (!rewards.isEmpty()) {
				data.pendingRewards.put(playerTag.m_128342_(TAG_PLAYER), rewards);
			}
		}

		return data;
	}

	@Override
	public CompoundTag m_7176_(CompoundTag tag) {
		ListTag players = new ListTag();

		for (Map.Entry<UUID, List<ItemStack>> entry : pendingRewards.entrySet()) {
			ListTag rewardTags = new ListTag();
			for (ItemStack reward : entry.getValue()) {
				rewardTags.add(reward.m_41739_(new CompoundTag()));
			}

			CompoundTag playerTag = new CompoundTag();
			playerTag.m_128362_(TAG_PLAYER, entry.getKey());
			playerTag.m_128365_(TAG_REWARDS, rewardTags);
			players.add(playerTag);
		}

		tag.m_128365_(TAG_PLAYERS, players);
		return tag;
	}

}

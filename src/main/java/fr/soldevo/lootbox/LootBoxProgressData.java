/*
 * Stores per-player lootbox progress as world saved data: a total count of openings and, for each
 * loot table, a miss count keyed by the table id's string form. get loads the stored instance by
 * file name or creates an empty one. Mutators mark the data dirty, so save writes every player
 * found in either map as one list entry, and load rebuilds both maps from that list.
 */
package fr.soldevo.lootbox;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Progression des joueurs : compteurs de malchance et d'ouvertures, enregistrés avec le monde.
 */
public class LootBoxProgressData extends SavedData {

	private static final String FILE_NAME = "soldevo_progress";

	private static final String TAG_PLAYERS = "Players";
	private static final String TAG_PLAYER = "Player";
	private static final String TAG_OPENED = "Opened";
	private static final String TAG_MISSES = "Misses";

	private final Map<UUID, Integer> opened = new HashMap<>();
	/**
	 * Inner keys are ResourceLocation strings such as "soldevo:loot_box_level_1", so getMisses and
	 * setMisses must both convert with toString() to hit the same entry.
	 */
	private final Map<UUID, Map<String, Integer>> misses = new HashMap<>();

	private LootBoxProgressData() {}

	public static LootBoxProgressData get(MinecraftServer server) {
		return server.m_129783_().m_8895_()
				.m_164861_(LootBoxProgressData::load, LootBoxProgressData::new, FILE_NAME);
	}

	public int getOpened(UUID playerId) {
		return opened.getOrDefault(playerId, 0);
	}

	/**
	 * Marks the data dirty and returns the new total: a player's first call gives 1, and the
	 * fiftieth gives 50.
	 */
	public int addOpened(UUID playerId) {
		m_77762_();
		return opened.merge(playerId, 1, Integer::sum);
	}

	public int getMisses(UUID playerId, ResourceLocation lootTableId) {
		// Unknown players or tables read as 0 without adding any entry.
		return misses.getOrDefault(playerId, Map.of()).getOrDefault(lootTableId.toString(), 0);
	}

	public void setMisses(UUID playerId, ResourceLocation lootTableId, int count) {
		misses.computeIfAbsent(playerId, id -> new HashMap<>()).put(lootTableId.toString(), count);
		m_77762_();
	}

	private static LootBoxProgressData load(CompoundTag tag) {
		LootBoxProgressData data = new LootBoxProgressData();
		// 10 : type NBT des CompoundTag
		ListTag players = tag.m_128437_(TAG_PLAYERS, 10);

		for (int i = 0; i < players.size(); i++) {
			CompoundTag playerTag = players.m_128728_(i);
			UUID playerId = playerTag.m_128342_(TAG_PLAYER);

			data.opened.put(playerId, playerTag.m_128451_(TAG_OPENED));

			CompoundTag missesTag = playerTag.m_128469_(TAG_MISSES);
			Map<String, Integer> playerMisses = new HashMap<>();
			for (String table : missesTag.m_128431_()) {
				playerMisses.put(table, missesTag.m_128451_(table));
			}
			data.misses.put(playerId, playerMisses);
		}

		return data;
	}

	@Override
	public CompoundTag m_7176_(CompoundTag tag) {
		ListTag players = new ListTag();

		// Uses the union of both key sets, so a player with misses but no recorded openings is
		// still saved, with Opened written as 0.
		Set<UUID> playerIds = new HashSet<>(opened.keySet());
		playerIds.addAll(misses.keySet());

		for (UUID playerId : playerIds) {
			CompoundTag missesTag = new CompoundTag();
			// Each table string becomes an int key inside the Misses compound.
			misses.getOrDefault(playerId, Map.of()).forEach(missesTag::m_128405_);

			CompoundTag playerTag = new CompoundTag();
			playerTag.m_128362_(TAG_PLAYER, playerId);
			playerTag.m_128405_(TAG_OPENED, getOpened(playerId));
			playerTag.m_128365_(TAG_MISSES, missesTag);
			players.add(playerTag);
		}

		tag.m_128365_(TAG_PLAYERS, players);
		return tag;
	}

}

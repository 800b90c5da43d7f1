package fr.soldevo.lootbox;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.LootDataManager;

/**
 * Simule l'ouverture d'une box pour estimer les chances d'obtenir chaque objet.
 *
 * <p>Les simulations sont longues (milliers de tirages) ; elles sont donc mises en cache par
 * gestionnaire de loot tables, par table.
 */
public class LootBoxContents {

	/** Nombre de tirages simulés pour évaluer la table. 10 000 donne une précision au ‰. */
	public static final int SAMPLE_DRAWS = 10_000;

	/** Nombre maximal d'objets remontés au client, pour borner la taille du paquet. */
	private static final int MAX_ENTRIES = 64;

	/** Les chances sont exprimées en pour mille. */
	private static final int PER_MILLE = 1000;

	/**
	 * The cache is keyed weakly by LootDataManager. A new manager instance starts with an empty
	 * per-table map, and the old results can be collected.
	 */
	private static final Map<LootDataManager, Map<ResourceLocation, List<Entry>>> CACHE = new WeakHashMap<>();

	private LootBoxContents() {}

	/**
	 * Un objet pouvant sortir de la box.
	 *
	 * @param chancePerMille ‰ de tirages qui ont fait sortir l'objet. 1 ‰ = 0,1 %.
	 */
	public record Entry(ItemStack stack, int chancePerMille, int minCount, int maxCount, boolean enchanted) {

		/**
		 * The field order here must match decode exactly.
		 */
		public static void encode(FriendlyByteBuf buffer, Entry entry) {
			buffer.m_130055_(entry.stack);
			buffer.m_130130_(entry.chancePerMille);
			buffer.m_130130_(entry.minCount);
			buffer.m_130130_(entry.maxCount);
			buffer.writeBoolean(entry.enchanted);
		}

		public static Entry decode(FriendlyByteBuf buffer) {
			return new Entry(buffer.m_130267_(), buffer.m_130242_(), buffer.m_130242_(), buffer.m_130242_(), buffer.readBoolean());
		}

	}

	/** Évalue la table du joueur. La première requête paye le calcul ; les suivantes lisent le cache. */
	public static List<Entry> estimate(ServerPlayer player, ResourceLocation lootTableId) {
		// The first call for each manager and table runs SAMPLE_DRAWS draws. Every player then
		// shares that list, which is immutable.
		return CACHE
				.computeIfAbsent(player.f_8924_.m_278653_(), data -> new HashMap<>())
				.computeIfAbsent(lootTableId, id -> sample(player, id));
	}

	public static boolean hasJackpot(List<Entry> contents) {
		// True when any entry ranks LEGENDARY.
		return contents.stream().anyMatch(entry -> LootBoxRarity.isJackpot(entry.stack));
	}

	private static List<Entry> sample(ServerPlayer player, ResourceLocation lootTableId) {
		// Entries are keyed by item, so stacks of the same item with different data merge into one
		// entry described by the first stack seen.
		Map<Item, Sample> samples = new LinkedHashMap<>();

		for (int i = 0; i < SAMPLE_DRAWS; i++) {
			Set<Item> seenThisDraw = new HashSet<>();

			for (ItemStack stack : LootBoxDraw.draw(player, lootTableId)) {
				Sample sample = samples.computeIfAbsent(stack.m_41720_(), item -> new Sample(stack));
				sample.add(stack);

				// Comptée une seule fois par tirage, sinon les doublons gonfleraient la chance affichée.
				if (seenThisDraw.add(stack.m_41720_())) {
					sample.draws++;
				}
			}
		}

		List<Entry> entries = new ArrayList<>();
		for (Sample sample : samples.values()) {
			entries.add(sample.toEntry());
		}

		// Entries are sorted rarest rank first, then by highest chance. The sort is stable, so
		// ties keep first-seen order.
		entries.sort(
				Comparator.comparing((Entry entry) -> LootBoxRarity.of(entry.stack())).reversed()
						.thenComparing(Comparator.comparingInt(Entry::chancePerMille).reversed())
		);

		// Trimming after the sort keeps the rarest items when more than MAX_ENTRIES distinct items
		// appear.
		return entries.size() > MAX_ENTRIES ? List.copyOf(entries.subList(0, MAX_ENTRIES)) : List.copyOf(entries);
	}

	private static final class Sample {

		private final ItemStack stack;
		private int draws = 0;
		/**
		 * This starts at Integer.MAX_VALUE so the first add sets it; every Sample gets at least
		 * one add.
		 */
		private int minCount = Integer.MAX_VALUE;
		private int maxCount = 0;
		private boolean enchanted = false;

		private Sample(ItemStack stack) {
			this.stack = stack.m_255036_(1);
		}

		private void add(ItemStack stack) {
			this.minCount = Math.min(this.minCount, stack.m_41613_());
			this.maxCount = Math.max(this.maxCount, stack.m_41613_());
			// A single match in any draw marks the whole entry as enchanted.
			this.enchanted |= stack.m_41793_() || stack.m_150930_(Items.f_42690_);
		}

		private Entry toEntry() {
			// This is integer division, so the result equals draws / 10. For example, 37 draws
			// give 3 ‰, and fewer than 10 draws give 0. The product peaks at 10,000 × 1000 = 10^7,
			// so it cannot overflow.
			return new Entry(stack, draws * PER_MILLE / SAMPLE_DRAWS, minCount, maxCount, enchanted);
		}

	}

}

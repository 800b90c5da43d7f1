package fr.soldevo.lootbox;

import fr.soldevo.config.ModServerConfig;

import java.util.Comparator;
import java.util.List;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/**
 * Conduit l'ouverture : les paliers d'advancements et la garantie anti-malchance, qui force un gros
 * lot au bout d'un certain nombre de box sans jackpot.
 */
public class LootBoxProgress {

	public static final String ADVANCEMENT_FIRST_BOX = "first_box";
	public static final String ADVANCEMENT_LEVEL_3 = "open_level_3";
	public static final String ADVANCEMENT_OPENED_MANY = "opened_many";
	public static final String ADVANCEMENT_FIRST_JACKPOT = "first_jackpot";
	public static final String ADVANCEMENT_GUARANTEED = "guaranteed_jackpot";

	/** Seuil du palier « box ouvertes ». */
	public static final int OPENED_MANY_COUNT = 50;

	/** Critère accordé par le mod lui-même. */
	private static final String CRITERION = "awarded_by_mod";

	private static final String LEVEL_3_TABLE = "loot_box_level_3";

	private LootBoxProgress() {}

	/**
	 * Le compteur de malchance est remis à zéro à chaque gros lot et augmente à chaque box sans
	 * jackpot.
	 *
	 * @return combien de box il reste avant la garantie (au moins 1), ou -1 si aucune n'est prévue.
	 */
	public static int getRemaining(ServerPlayer player, ResourceLocation lootTableId) {
		int guarantee = ModServerConfig.getJackpotGuarantee(lootTableId);

		// Returns -1 when the tier has no guarantee or the estimate shows no LEGENDARY item, so a
		// table that cannot give a jackpot never counts down.
		if (guarantee <= 0 || !LootBoxContents.hasJackpot(LootBoxContents.estimate(player, lootTableId))) {
			return -1;
		}

		int misses = LootBoxProgressData.get(player.f_8924_).getMisses(player.m_20148_(), lootTableId);

		// With a guarantee of 50, 10 misses leave 40 and 49 misses leave 1. Any further misses
		// stay at 1.
		return Math.max(1, guarantee - misses);
	}

	public static boolean isJackpotDue(ServerPlayer player, ResourceLocation lootTableId) {
		// The jackpot is due at 1 remaining: with a guarantee of 50, the box opened after 49
		// misses is forced.
		return getRemaining(player, lootTableId) == 1;
	}

	/** Tire une box du type de celle choisie, en forçant le gros lot si la garantie tombe. */
	public static List<ItemStack> draw(ServerPlayer player, ResourceLocation lootTableId) {
		// If drawJackpot finds nothing, it returns an empty list and the normal draw below is used
		// instead.
		List<ItemStack> rewards = isJackpotDue(player, lootTableId)
				? LootBoxDraw.drawJackpot(player, lootTableId)
				: List.of();

		if (rewards.isEmpty()) {
			rewards = LootBoxDraw.draw(player, lootTableId);
		}

		// La plus rare en premier.
		rewards.sort(Comparator.comparing(LootBoxRarity::of).reversed());

		return rewards;
	}

	/** Enregistre une ouverture, avec le résultat de {@link #draw}, et accorde les advancements. */
	public static void recordOpening(ServerPlayer player, ResourceLocation lootTableId, List<ItemStack> rewards,
									 boolean jackpotWasDue) {
		// Read isJackpotDue before calling this, because the miss count is reset or incremented
		// here, which changes its result.
		LootBoxProgressData data = LootBoxProgressData.get(player.f_8924_);

		boolean jackpot = rewards.stream().anyMatch(LootBoxRarity::isJackpot);
		// Any LEGENDARY reward resets this table's counter to 0; otherwise the counter grows by
		// one.
		data.setMisses(player.m_20148_(), lootTableId, jackpot ? 0 : data.getMisses(player.m_20148_(), lootTableId) + 1);

		award(player, ADVANCEMENT_FIRST_BOX);

		if (lootTableId.m_135815_().equals(LEVEL_3_TABLE)) {
			award(player, ADVANCEMENT_LEVEL_3);
		}

		// The opened counter is per player across all tables. Once it reaches 50, the award is
		// sent again on every opening.
		if (data.addOpened(player.m_20148_()) >= OPENED_MANY_COUNT) {
			award(player, ADVANCEMENT_OPENED_MANY);
		}

		if (jackpot && jackpotWasDue) {
			award(player, ADVANCEMENT_GUARANTEED);
		}
	}

	public static void award(ServerPlayer player, String name) {
		Advancement advancement = player.f_8924_.m_129889_()
				.m_136041_(ResourceLocation.fromNamespaceAndPath("soldevo", name));

		// An advancement that is not found is skipped silently.
		if (advancement != null) {
			player.m_8960_().m_135988_(advancement, CRITERION);
		}
	}

}

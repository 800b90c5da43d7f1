package fr.soldevo.config;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Réglages serveur : annonces et protections contre les séries malheureuses.
 */
public class ModServerConfig {

	public static final ForgeConfigSpec SPEC;

	/** Annonce les gros lots dans le chat. */
	public static final ForgeConfigSpec.BooleanValue ANNOUNCE_JACKPOTS;

	/**
	 * Après ce nombre de box sans gros lot, la prochaine est garantie (0 = aucune garantie).
	 */
	public static final ForgeConfigSpec.IntValue GUARANTEE_LEVEL_1;

	/** Voir {@link #GUARANTEE_LEVEL_1}. */
	public static final ForgeConfigSpec.IntValue GUARANTEE_LEVEL_2;

	/** Voir {@link #GUARANTEE_LEVEL_1}. */
	public static final ForgeConfigSpec.IntValue GUARANTEE_LEVEL_3;

	static {
		ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

		ANNOUNCE_JACKPOTS = builder
				.comment("Annonce dans le chat les gros lots obtenus par les joueurs")
				.define("announceJackpots", true);

		// The defaults shrink with the tier: 50 boxes for level 1, 30 for level 2 and 15 for level
		// 3.
		GUARANTEE_LEVEL_1 = defineGuarantee(builder, "jackpotGuaranteeLevel1", 1, 50);
		GUARANTEE_LEVEL_2 = defineGuarantee(builder, "jackpotGuaranteeLevel2", 2, 30);
		GUARANTEE_LEVEL_3 = defineGuarantee(builder, "jackpotGuaranteeLevel3", 3, 15);

		SPEC = builder.build();
	}

	private ModServerConfig() {}

	/**
	 * Each guarantee lies in 0–1000, and 0 turns the guarantee off for that tier.
	 */
	private static ForgeConfigSpec.IntValue defineGuarantee(ForgeConfigSpec.Builder builder,
															String key, int level, int defaultBoxes) {
		return builder
				.comment("Nombre de box de niveau " + level + " après lequel un gros lot est garanti (0 = jamais)")
				.defineInRange(key, defaultBoxes, 0, 1000);
	}

	/**
	 * Nombre de box après lequel un gros lot est garanti pour cette table, ou 0 si aucune garantie
	 * ne s'applique (table inconnue ou d'un autre mod).
	 */
	public static int getJackpotGuarantee(ResourceLocation lootTableId) {
		// Tables from any other namespace never get a guarantee.
		if (!lootTableId.m_135827_().equals("soldevo")) {
			return 0;
		}

		// Only these three paths are mapped, so any other path in this namespace also returns 0.
		return switch (lootTableId.m_135815_()) {
			case "loot_box_level_1" -> GUARANTEE_LEVEL_1.get();
			case "loot_box_level_2" -> GUARANTEE_LEVEL_2.get();
			case "loot_box_level_3" -> GUARANTEE_LEVEL_3.get();
			default -> 0;
		};
	}

}

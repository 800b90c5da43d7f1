package fr.soldevo.lootbox;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

/**
 * Tirages d'une loot table au nom d'un joueur.
 */
public class LootBoxDraw {

	/** Nombre de lots affichés dans la bobine de la roulette. */
	public static final int PREVIEW_SIZE = 60;

	/** Plafond de tirages pour trouver un jackpot, au cas où la table n'en contient aucun. */
	private static final int JACKPOT_ATTEMPTS = 2_000;

	private LootBoxDraw() {}

	/** Un tirage de la loot table, à la position du joueur ; les piles vides sont retirées. */
	public static List<ItemStack> draw(ServerPlayer player, ResourceLocation lootTableId) {
		LootTable lootTable = player.f_8924_.m_278653_().m_278676_(lootTableId);

		LootParams lootParams = new LootParams.Builder(player.m_284548_())
				.m_287286_(LootContextParams.f_81460_, player.m_20182_())
				.m_287286_(LootContextParams.f_81455_, player)
				.m_287235_(LootContextParamSets.f_81411_);

		List<ItemStack> rewards = lootTable.m_287195_(lootParams);
		// Empty stacks are dropped so that sampling, previews and jackpot checks never count them.
		rewards.removeIf(ItemStack::m_41619_);

		return rewards;
	}

	/** Tire jusqu'à obtenir un lot du rang jackpot, pour un déclenchement garanti. */
	public static List<ItemStack> drawJackpot(ServerPlayer player, ResourceLocation lootTableId) {
		// Each attempt is a full, independent draw, with at most 2,000 attempts.
		for (int i = 0; i < JACKPOT_ATTEMPTS; i++) {
			List<ItemStack> rewards = draw(player, lootTableId);

			if (rewards.stream().anyMatch(LootBoxRarity::isJackpot)) {
				return rewards;
			}
		}

		// An empty list means no jackpot was found; LootBoxProgress.draw then falls back to a
		// normal draw.
		return List.of();
	}

	/**
	 * Aperçu de la bobine : tirages successifs concaténés jusqu'à atteindre la taille cible. Si la
	 * table ne fournit pas assez d'objets, l'aperçu est plus court.
	 */
	public static List<ItemStack> preview(ServerPlayer player, ResourceLocation lootTableId) {
		List<ItemStack> preview = new ArrayList<>();

		// The loop runs at most PREVIEW_SIZE draws and stops once 60 items are collected. A table
		// that always yields nothing gives an empty preview after 60 draws.
		for (int i = 0; i < PREVIEW_SIZE && preview.size() < PREVIEW_SIZE; i++) {
			preview.addAll(draw(player, lootTableId));
		}

		// The last draw can overshoot. Draws of 7 items reach 63 after 9 draws, and the list is
		// cut back to 60.
		return preview.size() > PREVIEW_SIZE ? new ArrayList<>(preview.subList(0, PREVIEW_SIZE)) : preview;
	}

}

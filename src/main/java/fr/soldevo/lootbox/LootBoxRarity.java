package fr.soldevo.lootbox;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

/**
 * Rangs de récompense. Chaque rang au-dessus de commun est défini par un tag d'objets, modifiable
 * via datapack.
 */
public enum LootBoxRarity {

	/**
	 * Declaration order is the rank order. compareTo and the reversed comparators elsewhere rely
	 * on COMMON being lowest and LEGENDARY highest.
	 */
	COMMON("common", 0xB8B0C8),
	UNCOMMON("uncommon", 0x6FD08C),
	RARE("rare", 0x5AA9FF),
	EPIC("epic", 0xC77DFF),
	LEGENDARY("legendary", 0xFFC247);

	private final String id;
	private final int color;
	private final TagKey<Item> tag;

	LootBoxRarity(String id, int color) {
		this.id = id;
		this.color = color;
		// The tag id is soldevo:rarity/<id>, for example rarity/legendary.
		this.tag = TagKey.m_203882_(Registries.f_256913_, ResourceLocation.fromNamespaceAndPath("soldevo", "rarity/" + id));
	}

	/** Le rang le plus haut dont l'objet porte le tag ; sinon celui que lui donne le jeu. */
	public static LootBoxRarity of(ItemStack stack) {
		LootBoxRarity[] rarities = values();

		// The loop stops before index 0, so a COMMON tag is never checked.
		for (int i = rarities.length - 1; i > 0; i--) {
			if (stack.m_204117_(rarities[i].tag)) {
				// La rareté donnée par le jeu l'emporte si elle est plus haute que celle du tag.
				return fromGame(stack).compareTo(rarities[i]) > 0 ? fromGame(stack) : rarities[i];
			}
		}

		return fromGame(stack);
	}

	private static LootBoxRarity fromGame(ItemStack stack) {
		// This never returns LEGENDARY, so a jackpot always requires the legendary tag.
		Rarity rarity = stack.m_41791_();

		if (rarity == Rarity.EPIC) {
			return EPIC;
		}
		if (rarity == Rarity.RARE) {
			return RARE;
		}
		if (rarity == Rarity.UNCOMMON) {
			return UNCOMMON;
		}

		return COMMON;
	}

	/** Rang jackpot : le rang légendaire. */
	public static boolean isJackpot(ItemStack stack) {
		return of(stack) == LEGENDARY;
	}

	public int getColor() {
		return color;
	}

	public Component getName() {
		return Component.m_237115_("rarity.soldevo." + id);
	}

}

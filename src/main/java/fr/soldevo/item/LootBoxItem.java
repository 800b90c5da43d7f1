package fr.soldevo.item;

import fr.soldevo.lootbox.LootBoxContents;
import fr.soldevo.lootbox.LootBoxDraw;
import fr.soldevo.lootbox.LootBoxProgress;
import fr.soldevo.network.ModNetwork;
import fr.soldevo.network.OpenLootBoxScreenPacket;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PacketDistributor;

/**
 * Une box = un item + une loot table. Tous les tiers partagent cette classe, seule la loot table
 * liée change.
 */
public class LootBoxItem extends Item {

	private final ResourceLocation lootTableId;

	public LootBoxItem(Properties properties, ResourceLocation lootTableId) {
		super(properties);
		this.lootTableId = lootTableId;
	}

	public ResourceLocation getLootTableId() {
		return lootTableId;
	}

	/** Nom du niveau de cette box. */
	public Component getLevelName() {
		// The translation key is the m_5524_() string with ".level" appended.
		return Component.m_237115_(m_5524_() + ".level");
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);

		// Nothing is sent unless the player is a ServerPlayer and f_46443_ is false. The first use
		// of a table runs the 10,000 simulated draws of LootBoxContents.estimate, and later uses
		// read the cache.
		if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
			// Ici on n'envoie que l'aperçu, le contenu estimé et la progression vers la garantie.
			ModNetwork.CHANNEL.send(
					PacketDistributor.PLAYER.with(() -> serverPlayer),
					new OpenLootBoxScreenPacket(
							lootTableId,
							getLevelName(),
							LootBoxDraw.preview(serverPlayer, lootTableId),
							LootBoxContents.estimate(serverPlayer, lootTableId),
							LootBoxProgress.getRemaining(serverPlayer, lootTableId)
					)
			);
		}

		// The stack is returned unchanged, so nothing is consumed here.
		return InteractionResultHolder.m_19092_(stack, level.m_5776_());
	}
}

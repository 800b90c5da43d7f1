/*
 * Client-side handling of lootbox server messages: openScreen builds a LootBoxScreen from the
 * preview, the estimated contents and the jackpot countdown, and showReward later hands the drawn
 * reward to that same screen.
 */
package fr.soldevo.client;

import fr.soldevo.lootbox.LootBoxContents;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * Côté client des paquets serveur → client.
 */
public class ClientPacketHandler {

	private ClientPacketHandler() {}

	public static void openScreen(ResourceLocation lootTableId, Component levelName, List<ItemStack> preview,
								  List<LootBoxContents.Entry> contents, int jackpotRemaining) {
		Minecraft minecraft = Minecraft.m_91087_();
		minecraft.m_91152_(new LootBoxScreen(lootTableId, levelName, preview, contents, jackpotRemaining));
	}

	public static void showReward(ItemStack reward, int jackpotRemaining) {
		Minecraft minecraft = Minecraft.m_91087_();
		// If the current screen is no longer a LootBoxScreen when the reward arrives, the reward
		// and countdown are ignored here.
		if (minecraft.f_91080_ instanceof LootBoxScreen screen) {
			screen.setReward(reward, jackpotRemaining);
		}
	}

}

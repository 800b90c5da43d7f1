package fr.soldevo.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.soldevo.config.ModClientConfig;
import fr.soldevo.config.ModServerConfig;
import fr.soldevo.lootbox.LootBoxRarity;
import fr.soldevo.lootbox.LootBoxRewardManager;
import fr.soldevo.network.ModNetwork;
import fr.soldevo.network.OpenLootBoxPacket;
import fr.soldevo.registry.ModItems;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 2 to 4: use a box, open it from the screen, claim the reward. */
class LootBoxScreenTest {
    private ServerPlayer player;

    @BeforeEach
    void start(@TempDir Path world) {
        player = Host.start(world);
        ModClientConfig.SKIP_ANIMATION.set(true);
    }

    @AfterEach
    void restoreSettings() {
        ModClientConfig.SKIP_ANIMATION.set(false);
        ModServerConfig.GUARANTEE_LEVEL_1.set(50);
        ModServerConfig.ANNOUNCE_JACKPOTS.set(true);
    }

    @Test
    void usingABoxOpensTheScreenWithItsTierPreviewContentsAndCounter() {
        LootBoxScreen screen = Host.use(player, ModItems.LOOT_BOX_LEVEL_2, 2);

        List<String> shown = Host.render(screen);
        assertTrue(shown.containsAll(List.of("LOOT BOX", "Level 2", "Jackpot guaranteed in", "30 boxes", "Ready to open", "Open")), shown.toString());
        assertFalse(screen.getSelectedItem().m_150930_(Items.f_42127_), "the roulette is filled from the preview");
        assertEquals(2, player.getInventory().getItem(0).getCount(), "using a box does not consume it");

        Host.clickContents(screen);
        shown = Host.render(screen);
        assertEquals(6, shown.stream().filter(text -> text.endsWith("%")).count(), "one chance a possible item: " + shown);
        assertTrue(shown.get(shown.indexOf("Possible rewards") + 1).startsWith("item.minecraft.totem"), shown.toString());
    }

    @Test
    void openingUsesOneBoxAndTheRouletteStopsOnTheDrawnReward() {
        LootBoxScreen screen = Host.use(player, ModItems.LOOT_BOX_LEVEL_1, 2);
        Host.clickButton(screen);

        ItemStack reward = screen.getReward();
        assertFalse(reward.isEmpty());
        assertEquals(1, player.getInventory().getItem(0).getCount());
        assertTrue(ItemStack.isSameItemSameTags(reward, screen.getSelectedItem()));
        List<ItemStack> pending = LootBoxRewardManager.getRewards(player);
        assertEquals(1, pending.size());
        assertTrue(ItemStack.isSameItemSameTags(reward, pending.get(0)) && reward.getCount() == pending.get(0).getCount());
        List<String> shown = Host.render(screen);
        assertTrue(shown.contains(LootBoxRarity.of(reward).getName().getString()), shown.toString());
        assertTrue(shown.stream().anyMatch(text -> text.startsWith(Host.name(reward))), shown.toString());
        assertTrue(shown.contains("Claim"));
    }

    @Test
    void refusalsUseNoBoxShowTheFailureAndAPendingRewardBlocksANewOpening() {
        LootBoxScreen screen = Host.use(player, ModItems.LOOT_BOX_LEVEL_1, 1);
        player.getInventory().setItem(0, ItemStack.EMPTY);
        Host.clickButton(screen);
        assertTrue(Host.render(screen).contains("The box could not be opened"));
        assertTrue(LootBoxRewardManager.getRewards(player).isEmpty());

        screen = Host.use(player, ModItems.LOOT_BOX_LEVEL_1, 2);
        ModNetwork.CHANNEL.sendToServer(new OpenLootBoxPacket(ResourceLocation.fromNamespaceAndPath("soldevo", "unknown")));
        assertTrue(Host.render(screen).contains("The box could not be opened"));
        assertEquals(2, player.getInventory().getItem(0).getCount());

        Host.clickButton(screen);
        ItemStack reward = screen.getReward();
        screen = Host.use(player, ModItems.LOOT_BOX_LEVEL_1, 1);
        Host.clickButton(screen);
        assertEquals(1, player.getInventory().getItem(0).getCount(), "no box is used while a reward is pending");
        assertTrue(ItemStack.isSameItemSameTags(reward, screen.getReward()) && reward.getCount() == screen.getReward().getCount());
        assertEquals(1, LootBoxRewardManager.getRewards(player).size());
    }

    @Test
    void claimingGivesEveryPendingRewardDropsWhatDoesNotFitAndAnnouncesAJackpot() {
        ModServerConfig.GUARANTEE_LEVEL_1.set(1);
        LootBoxScreen screen = Host.use(player, ModItems.LOOT_BOX_LEVEL_1, 1);
        Host.clickButton(screen);
        ItemStack reward = screen.getReward();
        assertTrue(LootBoxRarity.isJackpot(reward), "a guarantee of 1 forces every box");
        ItemStack stone = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("stone")), 64);
        for (int slot = 1; slot < Inventory.MAIN_SIZE; slot++) {
            player.getInventory().setItem(slot, stone.copy());
        }

        Host.clickButton(screen);

        assertNull(Minecraft.m_91087_().f_91080_, "Claim closes the screen");
        assertTrue(LootBoxRewardManager.getRewards(player).isEmpty());
        assertTrue(ItemStack.isSameItemSameTags(reward, player.getInventory().getItem(0)), "the used box's slot takes the reward");
        var chat = player.server.getPlayerList().chat;
        assertEquals("Steve won the jackpot: [" + Host.name(reward) + "]!", chat.get(0).getString());
        assertEquals(0xFFAA00, ((net.minecraft.network.chat.MutableComponent) chat.get(0)).getStyle().color());

        ModServerConfig.ANNOUNCE_JACKPOTS.set(false);
        screen = Host.use(player, ModItems.LOOT_BOX_LEVEL_1, 1);
        Host.clickButton(screen);
        player.getInventory().setItem(0, stone.copy());
        Host.clickButton(screen);
        assertEquals(1, chat.size(), "no announcement when announceJackpots is off");
        assertEquals(1, player.m_284548_().drops.size(), "the reward that did not fit is on the ground");
        assertTrue(ItemStack.isSameItemSameTags(screen.getReward(), player.m_284548_().drops.get(0)));
    }
}

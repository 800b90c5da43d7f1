/*
 * Drives the box screen end to end through the test host. Each test logs into a fresh server on a
 * temporary world and uses a box to open the screen. It then clicks Open, Claim or the contents
 * button, presses keys or turns the wheel, and checks the drawn text, the inventory and the
 * server's pending rewards. Setup turns the animation off so an opening resolves at once. Teardown
 * restores the settings tests change, because config values are static and shared by every test.
 */
package fr.soldevo.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.soldevo.config.ModClientConfig;
import fr.soldevo.config.ModServerConfig;
import fr.soldevo.lootbox.LootBoxContents;
import fr.soldevo.lootbox.LootBoxRarity;
import fr.soldevo.lootbox.LootBoxRewardManager;
import fr.soldevo.network.ModNetwork;
import fr.soldevo.network.OpenLootBoxPacket;
import fr.soldevo.registry.ModItems;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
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

/** Use a box, open it from the screen, claim the reward. */
class LootBoxScreenTest {
    /**
     * Replaced by a new login before each test.
     */
    private ServerPlayer player;

    @BeforeEach
    void start(@TempDir Path world) {
        player = Host.start(world);
        // Without this, Open starts the roulette and the reward checks would run before the spin
        // ends; tests that need the spin turn it back on.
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
        // Two boxes in slot 0, so a later count check can tell a consumed box from an untouched
        // one.
        LootBoxScreen screen = Host.use(player, ModItems.LOOT_BOX_LEVEL_2, 2);

        List<String> shown = Host.render(screen);
        // On a fresh world the level-2 counter reads 30 boxes.
        assertTrue(shown.containsAll(List.of("LOOT BOX", "Level 2", "Jackpot guaranteed in", "30 boxes", "Ready to open", "Open")), shown.toString());
        assertFalse(screen.getSelectedItem().m_150930_(Items.f_42127_), "the roulette is filled from the preview");
        assertEquals(2, player.getInventory().getItem(0).getCount(), "using a box does not consume it");

        Host.clickContents(screen);
        shown = Host.render(screen);
        // The six possible items of a level-2 box each get one line ending in %, and the list
        // starts with a totem, the rarest entry.
        assertEquals(6, shown.stream().filter(text -> text.endsWith("%")).count(), "one chance a possible item: " + shown);
        assertTrue(shown.get(shown.indexOf("Possible rewards") + 1).startsWith("item.minecraft.totem"), shown.toString());
    }

    @Test
    void openingUsesOneBoxAndTheRouletteStopsOnTheDrawnReward() {
        LootBoxScreen screen = Host.use(player, ModItems.LOOT_BOX_LEVEL_1, 2);
        // With the animation skipped, the draw and the roulette stop both happen within this
        // click, so the reward can be read at once.
        Host.clickButton(screen);

        ItemStack reward = screen.getReward();
        assertFalse(reward.isEmpty());
        // Opening consumes exactly one of the two boxes: 2 becomes 1.
        assertEquals(1, player.getInventory().getItem(0).getCount());
        assertTrue(ItemStack.isSameItemSameTags(reward, screen.getSelectedItem()));
        // The server holds the reward as pending until Claim; one opening leaves one pending stack
        // with the same item, tags and count.
        List<ItemStack> pending = LootBoxRewardManager.getRewards(player);
        assertEquals(1, pending.size());
        assertTrue(ItemStack.isSameItemSameTags(reward, pending.get(0)) && reward.getCount() == pending.get(0).getCount());
        List<String> shown = Host.render(screen);
        // The screen shows the reward's rarity name and a line starting with its name, and the
        // button now reads Claim.
        assertTrue(shown.contains(LootBoxRarity.of(reward).getName().getString()), shown.toString());
        assertTrue(shown.stream().anyMatch(text -> text.startsWith(Host.name(reward))), shown.toString());
        assertTrue(shown.contains("Claim"));
    }

    @Test
    void refusalsUseNoBoxShowTheFailureAndAPendingRewardBlocksANewOpening() {
        // First refusal: slot 0 is emptied after the screen opened, so the server finds no box to
        // use and nothing becomes pending.
        LootBoxScreen screen = Host.use(player, ModItems.LOOT_BOX_LEVEL_1, 1);
        player.getInventory().setItem(0, ItemStack.EMPTY);
        Host.clickButton(screen);
        assertTrue(Host.render(screen).contains("The box could not be opened"));
        assertTrue(LootBoxRewardManager.getRewards(player).isEmpty());

        screen = Host.use(player, ModItems.LOOT_BOX_LEVEL_1, 2);
        // Second refusal: an id with no matching box, so the two boxes in hand stay 2.
        ModNetwork.CHANNEL.sendToServer(new OpenLootBoxPacket(ResourceLocation.fromNamespaceAndPath("soldevo", "unknown")));
        assertTrue(Host.render(screen).contains("The box could not be opened"));
        assertEquals(2, player.getInventory().getItem(0).getCount());

        // This opening succeeds and its reward is left unclaimed before the next use.
        Host.clickButton(screen);
        ItemStack reward = screen.getReward();
        screen = Host.use(player, ModItems.LOOT_BOX_LEVEL_1, 1);
        // With a reward pending, Open shows that same reward again instead of drawing, so the
        // single box stays and only one reward is pending.
        Host.clickButton(screen);
        assertEquals(1, player.getInventory().getItem(0).getCount(), "no box is used while a reward is pending");
        assertTrue(ItemStack.isSameItemSameTags(reward, screen.getReward()) && reward.getCount() == screen.getReward().getCount());
        assertEquals(1, LootBoxRewardManager.getRewards(player).size());
    }

    @Test
    void claimingGivesEveryPendingRewardDropsWhatDoesNotFitAndAnnouncesAJackpot() {
        // A guarantee of 1 makes the very first box due, so its draw is forced to a jackpot.
        ModServerConfig.GUARANTEE_LEVEL_1.set(1);
        LootBoxScreen screen = Host.use(player, ModItems.LOOT_BOX_LEVEL_1, 1);
        Host.clickButton(screen);
        ItemStack reward = screen.getReward();
        assertTrue(LootBoxRarity.isJackpot(reward), "a guarantee of 1 forces every box");
        // Slots 1 onward fill with stone, leaving slot 0, where the used box was, as the only room
        // for the reward.
        fillInventory(1);

        Host.clickButton(screen);

        assertNull(Minecraft.m_91087_().f_91080_, "Claim closes the screen");
        assertTrue(LootBoxRewardManager.getRewards(player).isEmpty());
        assertTrue(ItemStack.isSameItemSameTags(reward, player.getInventory().getItem(0)), "the used box's slot takes the reward");
        var chat = player.server.getPlayerList().chat;
        assertEquals("Steve won the jackpot: [" + Host.name(reward) + "]!", chat.get(0).getString());
        // The announcement's colour is checked by its exact value as well as its text.
        assertEquals(0xFFAA00, ((net.minecraft.network.chat.MutableComponent) chat.get(0)).getStyle().color());

        // Second round with announcements off: the whole inventory is filled after opening, so the
        // claimed reward falls to the ground and chat stays at one line.
        ModServerConfig.ANNOUNCE_JACKPOTS.set(false);
        screen = Host.use(player, ModItems.LOOT_BOX_LEVEL_1, 1);
        Host.clickButton(screen);
        fillInventory(0);
        Host.clickButton(screen);
        assertEquals(1, chat.size(), "no announcement when announceJackpots is off");
        assertEquals(1, player.m_284548_().drops.size(), "the reward that did not fit is on the ground");
        assertTrue(ItemStack.isSameItemSameTags(screen.getReward(), player.m_284548_().drops.get(0)));
    }

    /**
     * Fills the main inventory from fromSlot to its last slot with 64 stone each, so a reward that
     * is not stone finds no room there.
     */
    private void fillInventory(int fromSlot) {
        ItemStack stone = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("stone")), 64);
        for (int slot = fromSlot; slot < Inventory.MAIN_SIZE; slot++) {
            // Each slot gets its own copy, because item stacks are mutable and one shared stack
            // would change in every slot at once.
            player.getInventory().setItem(slot, stone.copy());
        }
    }

    @Test
    void escapeWhileSpinningHandsOverTheRewardAndKeepsPendingWhatDoesNotFit() {
        // This test needs the roulette running, so the skip set in setup is undone.
        ModClientConfig.SKIP_ANIMATION.set(false);
        LootBoxScreen screen = Host.use(player, ModItems.LOOT_BOX_LEVEL_1, 1);
        Host.clickButton(screen);
        assertTrue(screen.isOpening());
        ItemStack reward = screen.getReward();

        // Code 256, the key the test name calls escape, pressed mid-spin: the screen closes and
        // the reward goes straight into the slot the used box left empty.
        screen.m_7933_(256, 0, 0);

        assertNull(Minecraft.m_91087_().f_91080_);
        assertTrue(ItemStack.isSameItemSameTags(reward, player.getInventory().getItem(0)));
        assertTrue(LootBoxRewardManager.getRewards(player).isEmpty());

        screen = Host.use(player, ModItems.LOOT_BOX_LEVEL_1, 1);
        Host.clickButton(screen);
        // Filled after the draw, so the reward finds no room when the screen is left and stays
        // pending instead of dropping.
        fillInventory(0);
        screen.m_7933_(256, 0, 0);
        assertNull(Minecraft.m_91087_().f_91080_);
        assertEquals(1, LootBoxRewardManager.getRewards(player).size(), "a reward that does not fit stays pending");

        ItemStack diamonds = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("diamond")), 10);
        // Ten diamonds are set as the pending reward directly, so the next Open shows them instead
        // of drawing.
        LootBoxRewardManager.setRewards(player, List.of(diamonds));
        screen = Host.use(player, ModItems.LOOT_BOX_LEVEL_1, 1);
        Host.clickButton(screen);
        // 60 diamonds in slot 0 with every other slot full of stone leave room for 4 of the 10:
        // the slot reaches 64 and 10 − 4 = 6 stay pending.
        player.getInventory().setItem(0, new ItemStack(diamonds.getItem(), 60));
        screen.m_7933_(256, 0, 0);
        assertEquals(64, player.getInventory().getItem(0).getCount());
        assertEquals(6, LootBoxRewardManager.getReward(player).getCount(), "only what did not fit stays pending");
    }

    @Test
    void theContentsViewListsTheItemsWithTooltipsScrollsAndSwallowsClicks() {
        LootBoxScreen screen = Host.use(player, ModItems.LOOT_BOX_LEVEL_1, 1);
        // The list opens here because no reward is waiting yet.
        Host.clickContents(screen);
        assertTrue(screen.isShowingContents());

        // The click falls where Open sits, but the open list takes it, so the box count stays 1.
        Host.clickButton(screen);
        assertEquals(1, player.getInventory().getItem(0).getCount(), "Open is not clicked through the list");
        List<String> shown = Host.render(screen, LootBoxScreen.CONTENTS_X + 10, LootBoxScreen.CONTENTS_Y + 5);
        // Everything after the version label v1.0.0 is the tooltip of the row under the mouse: the
        // name, the rarity, then a chance line.
        List<String> tooltip = shown.subList(shown.indexOf("v1.0.0") + 1, shown.size());
        assertEquals(List.of("Legendary"), tooltip.subList(1, 2), tooltip.toString());
        assertTrue(tooltip.get(0).equals("item.minecraft.totem_of_undying") && tooltip.get(2).startsWith("Chance: "), tooltip.toString());
        // Two rows lower, the third entry is an iron sword, rare, with a note about its random
        // enchantment.
        shown = Host.render(screen, LootBoxScreen.CONTENTS_X + 10, LootBoxScreen.CONTENTS_Y + 5 + 2 * LootBoxScreen.CONTENTS_ROW_HEIGHT);
        assertTrue(shown.containsAll(List.of("item.minecraft.iron_sword", "Rare", "Random enchantment")), shown.toString());

        // The key reports itself handled, and with the list open it only closes the list.
        assertTrue(screen.m_7933_(256, 0, 0));
        assertFalse(screen.isShowingContents());
        assertSame(screen, Minecraft.m_91087_().f_91080_, "Escape leaves the list, not the screen");

        // Open first, then contents: with an unclaimed reward the contents button does nothing.
        Host.clickButton(screen);
        Host.clickContents(screen);
        assertFalse(screen.isShowingContents(), "not with an unclaimed reward");
    }

    @Test
    void theWheelMovesOneRowANotchWithinTheListAndAnEmptyListDoesNotOpen() {
        // Fifteen entries against the 11 visible rows, so the scroll can move from 0 to 15 − 11 =
        // 4.
        List<LootBoxContents.Entry> contents = new java.util.ArrayList<>();
        for (int i = 0; i < 15; i++) {
            contents.add(new LootBoxContents.Entry(new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("item_" + i))), 10, 1, 1, false));
        }
        ResourceLocation table = ModItems.LOOT_BOX_LEVEL_1.getId();
        // Opens the screen straight from the client handler with no preview, without going through
        // the server.
        ClientPacketHandler.openScreen(table, Component.m_237115_("x"), List.of(), contents, -1);
        LootBoxScreen screen = (LootBoxScreen) Minecraft.m_91087_().f_91080_;
        Host.clickContents(screen);

        // A wheel delta of −1 moves down one row; ten more notches would reach 11 but stop at 4.
        screen.m_6050_(0, 0, -1);
        assertEquals(1, screen.getContentsScroll());
        for (int i = 0; i < 10; i++) {
            screen.m_6050_(0, 0, -1);
        }
        assertEquals(4, screen.getContentsScroll(), "15 rows, 11 visible");
        // A delta of 3 still moves up only one row, from 4 to 3: each wheel event moves one row
        // whatever its size.
        screen.m_6050_(0, 0, 3);
        assertEquals(3, screen.getContentsScroll());

        // With empty contents the button is not drawn, and clicking its place does not open a
        // list.
        ClientPacketHandler.openScreen(table, Component.m_237115_("x"), List.of(), List.of(), -1);
        screen = (LootBoxScreen) Minecraft.m_91087_().f_91080_;
        Host.clickContents(screen);
        assertFalse(screen.isShowingContents());
        assertFalse(Host.render(screen).contains("Contents"));
    }

    @Test
    void skipAnimationShowsTheRewardAtOnce() {
        LootBoxScreen screen = Host.use(player, ModItems.LOOT_BOX_LEVEL_1, 1);
        Host.clickButton(screen);
        assertFalse(screen.isOpening());
        assertTrue(Host.render(screen).contains("Claim"));

        // With the animation on, a new level-2 opening is still spinning and shows "Opening...".
        ModClientConfig.SKIP_ANIMATION.set(false);
        screen = Host.use(player, ModItems.LOOT_BOX_LEVEL_2, 1);
        Host.clickButton(screen);
        assertTrue(screen.isOpening());
        assertTrue(Host.render(screen).contains("Opening..."));
    }

    @Test
    void theSpinFollowsAnimationSpeedAndTicksOnlyWithRouletteSounds() throws InterruptedException {
        ModClientConfig.SKIP_ANIMATION.set(false);
        // Per the assertion message, speed 4 brings a spin of about 6 s down to about 1.5 s, and
        // the 3 s bound allows for a slow machine.
        ModClientConfig.ANIMATION_SPEED.set(4.0);
        List<SimpleSoundInstance> played = Minecraft.m_91087_().m_91106_().played;
        try {
            LootBoxScreen screen = Host.use(player, ModItems.LOOT_BOX_LEVEL_1, 1);
            Host.clickButton(screen);
            // Sounds from the click itself are cleared, so only those played during the spin are
            // checked.
            played.clear();
            assertTrue(Host.spin(screen) < 3000, "at speed 4 the spin takes about 1.5 s, 6 s at speed 1");
            assertTrue(ItemStack.isSameItemSameTags(screen.getReward(), screen.getSelectedItem()));
            // The roulette tick is recognised by its pitch of 0.35.
            assertTrue(played.stream().anyMatch(sound -> sound.pitch() == 0.35F));

            ModClientConfig.ROULETTE_SOUNDS.set(false);
            // This click claims the previous reward, so the next Open draws anew instead of
            // showing the pending one.
            Host.clickButton(screen);
            screen = Host.use(player, ModItems.LOOT_BOX_LEVEL_1, 1);
            Host.clickButton(screen);
            played.clear();
            Host.spin(screen);
            assertFalse(screen.isOpening());
            assertTrue(played.stream().noneMatch(sound -> sound.pitch() == 0.35F), played.toString());
        } finally {
            // Reset in finally because the after-each hook restores neither of these two settings.
            ModClientConfig.ANIMATION_SPEED.set(1.0);
            ModClientConfig.ROULETTE_SOUNDS.set(true);
        }
    }
}

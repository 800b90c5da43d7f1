/*
 * Covers per-player progress kept by the server. It checks the jackpot guarantee countdown, which
 * must survive a server restart on the same world. It also checks the advancements for the first
 * box, the first jackpot, a level-3 box and fifty boxes. Boxes are opened either through the
 * screen or by sending the open and claim messages directly, and teardown restores the two
 * settings the tests change.
 */
package fr.soldevo.lootbox;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.soldevo.client.Host;
import fr.soldevo.config.ModClientConfig;
import fr.soldevo.config.ModServerConfig;
import fr.soldevo.network.ClaimLootBoxRewardPacket;
import fr.soldevo.network.ModNetwork;
import fr.soldevo.registry.ModItems;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The jackpot guarantee and the advancements. */
class LootBoxProgressTest {

    @AfterEach
    void restoreSettings() {
        ModServerConfig.GUARANTEE_LEVEL_1.set(50);
        ModClientConfig.SKIP_ANIMATION.set(false);
    }

    /**
     * Sends the messages the screen's two buttons would, so a box is drawn and claimed without a
     * screen; without the claim, the next open would return the same pending reward.
     */
    private static void openAndClaim(ServerPlayer player, RegistryObject<Item> box) {
        Host.open(player, box);
        ModNetwork.CHANNEL.sendToServer(new ClaimLootBoxRewardPacket());
    }

    @Test
    void theCounterCountsDownOverARestartTheDueBoxIsAJackpotAndAJackpotResetsIt(@TempDir Path world) {
        // A guarantee of 3 keeps the loop short: the counter reads 3 boxes, then 2 boxes, then
        // "Next box!" at 1.
        ModServerConfig.GUARANTEE_LEVEL_1.set(3);
        ModClientConfig.SKIP_ANIMATION.set(true);
        ServerPlayer player = Host.start(world);
        int remaining = 3;
        boolean restarted = false;
        while (remaining > 1) {
            var screen = Host.use(player, ModItems.LOOT_BOX_LEVEL_1, 1);
            assertTrue(Host.render(screen).contains(remaining + " boxes"));
            Host.clickButton(screen);
            // A rolled jackpot restarts the count at 3, otherwise it drops by one, e.g. from 3 to
            // 2; the loop ends when only the due box is left.
            remaining = LootBoxRarity.isJackpot(LootBoxRewardManager.getRewards(player).get(0)) ? 3 : remaining - 1;
            assertTrue(Host.render(screen).contains(remaining == 1 ? "Next box!" : remaining + " boxes"), "after the spin");
            Host.clickButton(screen);
            // The first time the count has dropped, the server is stopped and started again on the
            // same folder, so the next screen must show the saved count.
            if (!restarted && remaining < 3) {
                player.server.stopServer();
                player = Host.start(world);
                restarted = true;
            }
        }
        // No guaranteed jackpot yet, since every jackpot so far was rolled rather than forced.
        assertFalse(Host.advancementDone(player, "guaranteed_jackpot"));

        var screen = Host.use(player, ModItems.LOOT_BOX_LEVEL_1, 1);
        Host.clickButton(screen);
        assertTrue(LootBoxRarity.isJackpot(LootBoxRewardManager.getRewards(player).get(0)), "the due box is forced");
        assertTrue(Host.render(screen).contains("3 boxes"), "a jackpot resets the counter");
        assertTrue(Host.advancementDone(player, "guaranteed_jackpot"));
        Host.clickButton(screen);

        // A guarantee of 0 turns the countdown off, so its line leaves the screen.
        ModServerConfig.GUARANTEE_LEVEL_1.set(0);
        List<String> shown = Host.render(Host.use(player, ModItems.LOOT_BOX_LEVEL_1, 1));
        assertFalse(shown.contains("Jackpot guaranteed in"), shown.toString());
    }

    @Test
    void advancementsForTheFirstBoxAJackpotALevel3BoxAndFiftyBoxes(@TempDir Path world) {
        ServerPlayer player = Host.start(world);
        // With a guarantee of 1, the first box opened is forced to a jackpot.
        ModServerConfig.GUARANTEE_LEVEL_1.set(1);
        Host.open(player, ModItems.LOOT_BOX_LEVEL_1);
        assertTrue(Host.advancementDone(player, "first_box"));
        // Opening alone grants first_box, while first_jackpot waits for the claim.
        assertFalse(Host.advancementDone(player, "first_jackpot"), "not before the legendary reward is claimed");
        ModNetwork.CHANNEL.sendToServer(new ClaimLootBoxRewardPacket());
        assertTrue(Host.advancementDone(player, "first_jackpot"));
        assertFalse(Host.advancementDone(player, "open_level_3"));

        openAndClaim(player, ModItems.LOOT_BOX_LEVEL_3);
        assertTrue(Host.advancementDone(player, "open_level_3"));

        // Boxes 1 and 2 were the level-1 and level-3 ones; this loop opens boxes 3 to 49, so the
        // next one is the fiftieth.
        for (int opened = 2; opened < 49; opened++) {
            openAndClaim(player, ModItems.LOOT_BOX_LEVEL_2);
        }
        assertFalse(Host.advancementDone(player, "opened_many"), "49 boxes");
        openAndClaim(player, ModItems.LOOT_BOX_LEVEL_2);
        assertTrue(Host.advancementDone(player, "opened_many"), "50 boxes");
    }
}

/*
 * Checks that an unclaimed loot box reward is saved with the world, given to the player at the
 * next login and held back while the player is dead. Each start runs on the same temporary world
 * folder. Success is read from inventory slot 0 and from the manager's list of pending rewards.
 */
package fr.soldevo.lootbox;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.soldevo.client.Host;
import fr.soldevo.network.ClaimLootBoxRewardPacket;
import fr.soldevo.network.ModNetwork;
import fr.soldevo.registry.ModItems;

import java.nio.file.Path;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Pending rewards reach the player at login and respawn, and are saved with the world. */
class LootBoxRewardEventsTest {

    /**
     * Copies the first pending reward, so the later comparison does not depend on the stack the
     * manager keeps or gives away.
     */
    private static ItemStack openBox(ServerPlayer player) {
        Host.open(player, ModItems.LOOT_BOX_LEVEL_1);
        return LootBoxRewardManager.getRewards(player).get(0).copy();
    }

    /**
     * True only when slot 0 holds the same item with the same tags and the same count as the
     * reward.
     */
    private static boolean holds(ServerPlayer player, ItemStack reward) {
        return ItemStack.isSameItemSameTags(reward, player.getInventory().getItem(0))
                && reward.getCount() == player.getInventory().getItem(0).getCount();
    }

    @Test
    void aPendingRewardSurvivesARestartArrivesAtLoginAndWaitsWhileThePlayerIsDead(@TempDir Path world) {
        ServerPlayer player = Host.start(world);
        ItemStack reward = openBox(player);
        // Stopping saves the world data, so the second start on this folder finds the reward still
        // pending.
        player.server.stopServer();

        player = Host.start(world);
        assertTrue(holds(player, reward), "given at login after the restart");
        assertTrue(LootBoxRewardManager.getRewards(player).isEmpty());

        reward = openBox(player);
        player.kill();
        ModNetwork.CHANNEL.sendToServer(new ClaimLootBoxRewardPacket());
        assertEquals(1, LootBoxRewardManager.getRewards(player).size(), "nothing is given to a dead player");

        player.server.getPlayerList().respawn(player);
        assertTrue(holds(player, reward), "given at respawn");
        assertTrue(LootBoxRewardManager.getRewards(player).isEmpty());
    }
}

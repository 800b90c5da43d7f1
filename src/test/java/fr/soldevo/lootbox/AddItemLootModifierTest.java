/*
 * Checks the modifier data shipped with the mod by drawing two tables directly. The vanilla simple
 * dungeon chest yields exactly one level-1 box, and the level-1 box's own table yields none.
 */
package fr.soldevo.lootbox;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.soldevo.client.Host;
import fr.soldevo.registry.ModItems;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The soldevo:add_item global loot modifier. */
class AddItemLootModifierTest {

    @Test
    void theShippedModifierAddsALevel1BoxToTheDungeonChestAndNowhereElse(@TempDir Path world) {
        ServerPlayer player = Host.start(world);

        // Exactly one box, whatever else the chest rolls.
        List<ItemStack> dungeon = LootBoxDraw.draw(player, new ResourceLocation("chests/simple_dungeon"));
        assertEquals(1, dungeon.stream().filter(stack -> stack.m_150930_(ModItems.LOOT_BOX_LEVEL_1.get())).count(), dungeon.toString());

        List<ItemStack> box = LootBoxDraw.draw(player, ModItems.LOOT_BOX_LEVEL_1.getId());
        assertTrue(box.stream().noneMatch(stack -> stack.m_150930_(ModItems.LOOT_BOX_LEVEL_1.get())), box.toString());
    }
}

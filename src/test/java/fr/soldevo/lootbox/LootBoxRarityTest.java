/*
 * Checks how an item's rarity rank is chosen and how a box's estimated contents are ordered. The
 * rank is the highest rarity tag on the item, or the game's own rarity when that is higher. That
 * is why enchanting lifts bread and iron to rare but leaves a diamond epic. Only the legendary
 * rank counts as a jackpot.
 */
package fr.soldevo.lootbox;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.soldevo.client.Host;
import fr.soldevo.registry.ModItems;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Rarity ranks. */
class LootBoxRarityTest {

    /**
     * Builds one stack of the given id; when enchanted is set, it writes a single sharpness entry
     * under the Enchantments tag so the game counts the stack as enchanted.
     */
    private static ItemStack stack(String item, boolean enchanted) {
        ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(item)));
        if (enchanted) {
            CompoundTag sharpness = new CompoundTag();
            sharpness.putString("id", "minecraft:sharpness");
            ListTag enchantments = new ListTag();
            enchantments.add(sharpness);
            stack.getOrCreateTag().m_128365_("Enchantments", enchantments);
        }
        return stack;
    }

    @Test
    void theRankIsTheHighestRarityTagOrTheGamesRarityWhenHigher() {
        assertEquals(LootBoxRarity.LEGENDARY, LootBoxRarity.of(stack("totem_of_undying", false)));
        assertEquals(LootBoxRarity.EPIC, LootBoxRarity.of(stack("diamond", false)));
        assertEquals(LootBoxRarity.RARE, LootBoxRarity.of(stack("emerald", false)));
        assertEquals(LootBoxRarity.UNCOMMON, LootBoxRarity.of(stack("iron_ingot", false)));
        assertEquals(LootBoxRarity.COMMON, LootBoxRarity.of(stack("bread", false)));
        assertEquals(LootBoxRarity.RARE, LootBoxRarity.of(stack("bread", true)), "the game makes an enchanted item rare");
        assertEquals(LootBoxRarity.RARE, LootBoxRarity.of(stack("iron_ingot", true)));
        assertEquals(LootBoxRarity.EPIC, LootBoxRarity.of(stack("diamond", true)), "the tag when higher");
    }

    @Test
    void contentsAreSortedRarestFirstThenByChanceAndOnlyLegendaryIsAJackpot(@TempDir Path world) {
        // Estimates the contents of the level-1 table, which holds six entries.
        List<LootBoxContents.Entry> contents = LootBoxContents.estimate(Host.start(world), ModItems.LOOT_BOX_LEVEL_1.getId());

        assertEquals(6, contents.size());
        for (int i = 1; i < contents.size(); i++) {
            LootBoxContents.Entry previous = contents.get(i - 1);
            LootBoxContents.Entry entry = contents.get(i);
            int byRank = LootBoxRarity.of(previous.stack()).compareTo(LootBoxRarity.of(entry.stack()));
            // Each neighbour must rank lower, or rank the same with a chance per mille no higher,
            // e.g. a legendary before an epic, or two rares at 120 then 80.
            assertTrue(byRank > 0 || byRank == 0 && previous.chancePerMille() >= entry.chancePerMille(), contents.toString());
        }
        assertTrue(LootBoxContents.hasJackpot(contents));
        // Dropping the first entry, the only legendary one, leaves no jackpot.
        assertFalse(LootBoxContents.hasJackpot(contents.subList(1, contents.size())), "an epic or lower item is no jackpot");
        // A netherite ingot counts as a jackpot even outside any box's contents.
        assertTrue(LootBoxRarity.isJackpot(stack("netherite_ingot", false)));
    }
}

/*
 * Checks that starting the test host, which constructs the mod once, leaves in place every piece
 * the mod registers. That covers the three box items tied to loot tables of the same name, the
 * creative tab's label, icon and order, and the add_item modifier serializer. It also covers the
 * five network messages and the two config specs, including the level-1 guarantee default. It is
 * one test because Host's static block loads the mod only once per JVM.
 */
package fr.soldevo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.soldevo.client.Host;
import fr.soldevo.config.ModClientConfig;
import fr.soldevo.config.ModServerConfig;
import fr.soldevo.item.LootBoxItem;
import fr.soldevo.network.ClaimLootBoxRewardPacket;
import fr.soldevo.network.CloseLootBoxScreenPacket;
import fr.soldevo.network.LootBoxResultPacket;
import fr.soldevo.network.ModNetwork;
import fr.soldevo.network.OpenLootBoxPacket;
import fr.soldevo.network.OpenLootBoxScreenPacket;
import fr.soldevo.registry.ModCreativeTabs;
import fr.soldevo.registry.ModItems;
import fr.soldevo.registry.ModLootModifiers;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Loading the mod. */
class SoldeVoTest {

    @Test
    void loadingRegistersTheBoxesTheTabTheModifierTheMessagesAndTheConfigs(@TempDir Path world) {
        Host.start(world);

        // For levels 1 to 3, each item id is also its loot table id: soldevo:loot_box_level_2
        // draws from the table of the same name and is labelled "Level 2".
        for (int level = 1; level <= 3; level++) {
            ResourceLocation id = ResourceLocation.fromNamespaceAndPath("soldevo", "loot_box_level_" + level);
            LootBoxItem box = assertInstanceOf(LootBoxItem.class, ForgeRegistries.ITEMS.getValue(id));
            assertEquals(id, box.getLootTableId());
            assertEquals("Level " + level, box.getLevelName().getString());
        }

        var tab = ModCreativeTabs.LOOT_BOX_TAB.get();
        assertEquals("Loot Box++", tab.getDisplayName().getString());
        assertSame(ModItems.LOOT_BOX_LEVEL_1.get(), tab.getIconItem().getItem());
        // The tab lists exactly the three boxes in level order, so any item added to the tab
        // breaks this list comparison.
        assertEquals(List.of(ModItems.LOOT_BOX_LEVEL_1.get(), ModItems.LOOT_BOX_LEVEL_2.get(), ModItems.LOOT_BOX_LEVEL_3.get()),
                tab.getDisplayItems().stream().map(ItemStack::getItem).toList());

        assertEquals(ModLootModifiers.ADD_ITEM.get(), ForgeRegistry.of(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS)
                .getValue(ResourceLocation.fromNamespaceAndPath("soldevo", "add_item")));

        for (Class<?> message : List.of(OpenLootBoxScreenPacket.class, OpenLootBoxPacket.class, LootBoxResultPacket.class,
                ClaimLootBoxRewardPacket.class, CloseLootBoxScreenPacket.class)) {
            // The class name is the assertion message, so a failure names the message type missing
            // from the channel.
            assertTrue(ModNetwork.CHANNEL.isRegistered(message), message.getSimpleName());
        }

        assertSame(ModClientConfig.SPEC, ModLoadingContext.get().configs.get(ModConfig.Type.CLIENT));
        assertSame(ModServerConfig.SPEC, ModLoadingContext.get().configs.get(ModConfig.Type.SERVER));
        // 50 is the level-1 default; other tests change it and reset it to 50 afterwards, so a
        // leaked change shows up here.
        assertEquals(50, ModServerConfig.GUARANTEE_LEVEL_1.get());
    }
}

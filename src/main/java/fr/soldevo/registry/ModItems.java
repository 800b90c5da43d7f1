/*
 * Registers three loot box items in one deferred item register, each through a shared helper that
 * ties the registry name to the item's ResourceLocation.
 */
package fr.soldevo.registry;

import fr.soldevo.item.LootBoxItem;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    /**
     * This must stay above the fields below, because static initialisers run in order and
     * registerLootBox would otherwise find ITEMS still null.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "soldevo");

    public static final RegistryObject<Item> LOOT_BOX_LEVEL_1 = registerLootBox("loot_box_level_1");
    public static final RegistryObject<Item> LOOT_BOX_LEVEL_2 = registerLootBox("loot_box_level_2");
    public static final RegistryObject<Item> LOOT_BOX_LEVEL_3 = registerLootBox("loot_box_level_3");

    /**
     * The registry name and the ResourceLocation given to LootBoxItem come from the same name, so
     * renaming one renames both under soldevo.
     */
    private static RegistryObject<Item> registerLootBox(String name) {
        // For example, the name loot_box_level_2 gives a LootBoxItem with default properties and
        // the location soldevo:loot_box_level_2, built only when the register calls the supplier.
        return ITEMS.register(name, () -> new LootBoxItem(new Item.Properties(),
                ResourceLocation.fromNamespaceAndPath("soldevo", name)));
    }
}

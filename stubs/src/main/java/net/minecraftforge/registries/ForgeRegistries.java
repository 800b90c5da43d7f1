// Stand-in for Forge 47 (see README.md): the registries the mod names.
package net.minecraftforge.registries;

import com.mojang.serialization.Codec;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.loot.IGlobalLootModifier;

public final class ForgeRegistries {
    /**
     * Any minecraft id gets a new plain Item here; Forge knows only the game's real items.
     */
    public static final ForgeRegistry<Item> ITEMS = new ForgeRegistry<>(Registries.f_256913_, id -> new Item(new Item.Properties()));

    private ForgeRegistries() {}

    public static final class Keys {
        public static final ResourceKey<Registry<Codec<? extends IGlobalLootModifier>>> GLOBAL_LOOT_MODIFIER_SERIALIZERS =
                ResourceKey.createRegistryKey(new ResourceLocation("forge", "global_loot_modifier_serializers"));

        private Keys() {}
    }
}

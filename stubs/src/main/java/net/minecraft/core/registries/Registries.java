// Stand-in for Minecraft 1.20.1 (see README.md): the keys of the registries the mod names.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;

public final class Registries {
    /** ITEM */
    public static final ResourceKey<Registry<Item>> f_256913_ = ResourceKey.createRegistryKey(new ResourceLocation("item"));
    /** CREATIVE_MODE_TAB */
    public static final ResourceKey<Registry<CreativeModeTab>> f_279569_ =
            ResourceKey.createRegistryKey(new ResourceLocation("creative_mode_tab"));

    private Registries() {}
}

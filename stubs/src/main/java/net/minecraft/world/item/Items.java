// Stand-in for Minecraft 1.20.1 (see README.md): the game's items that the mod names.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class Items {
    /** BARRIER */
    public static final Item f_42127_ = ForgeRegistries.ITEMS.getValue(new ResourceLocation("barrier"));
    /** ENCHANTED_BOOK */
    public static final Item f_42690_ = ForgeRegistries.ITEMS.getValue(new ResourceLocation("enchanted_book"));

    private Items() {}
}

/*
 * Declares a deferred register of creative mode tabs for the soldevo namespace and adds one tab,
 * loot_boxes, whose builder lambdas read from ModItems only when they run.
 */
package fr.soldevo.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTabs {
    /**
     * Holds only suppliers; no tab object exists until the register runs them.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "soldevo");

    /**
     * The id is soldevo:loot_boxes, and the builder lambda, including its ModItems get() call, is
     * deferred until registration.
     */
    public static final RegistryObject<CreativeModeTab> LOOT_BOX_TAB = CREATIVE_MODE_TABS.register("loot_boxes",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.soldevo.loot_boxes"))
                    .m_257737_(() -> new ItemStack(ModItems.LOOT_BOX_LEVEL_1.get()))
                    .m_257501_((parameters, output) -> {
                        // Each entry in ModItems.ITEMS is passed to output, so a new item
                        // registered there appears without being listed here.
                        ModItems.ITEMS.getEntries().forEach(item -> output.m_246326_(item.get()));
                    })
                    .m_257652_());
}

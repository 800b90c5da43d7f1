/*
 * Wires the mod into Forge when Forge constructs the @Mod class. The deferred registers for items,
 * the creative tab and loot modifiers are attached to the mod event bus. The client and server
 * config specs are registered, and the network messages are set up. The logger is shared by name.
 */
package fr.soldevo;

import fr.soldevo.config.ModClientConfig;
import fr.soldevo.config.ModServerConfig;
import fr.soldevo.network.ModNetwork;
import fr.soldevo.registry.ModCreativeTabs;
import fr.soldevo.registry.ModItems;
import fr.soldevo.registry.ModLootModifiers;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Point d'entrée du mod : enregistre les box, l'onglet créatif, le modificateur de loot, les
 * configurations et les paquets.
 */
@Mod("soldevo")
public class SoldeVo {
    public static final Logger LOGGER = LoggerFactory.getLogger("soldevo");

    public SoldeVo() {
        // The registers must be hooked to this bus during construction, before Forge fires its
        // registry events; attaching them later would leave the boxes, the tab and the modifier
        // unregistered.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModItems.ITEMS.register(modEventBus);
        ModCreativeTabs.CREATIVE_MODE_TABS.register(modEventBus);
        ModLootModifiers.LOOT_MODIFIERS.register(modEventBus);

        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, ModClientConfig.SPEC);
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, ModServerConfig.SPEC);

        ModNetwork.register();
    }
}

/*
 * A runnable walk-through that plays one level-1 box as a player would. It does Forge's loading
 * steps, starts a server in a temporary folder and logs in a player holding two level-1 boxes. It
 * then drives the box screen, printing its text at each stage, followed by the inventory and the
 * chat. The mod must be constructed and the reward events subscribed before the server starts, and
 * the screen is read only after the box item has been used.
 */
package fr.soldevo.client;

import fr.soldevo.SoldeVo;
import fr.soldevo.lootbox.LootBoxRewardEvents;
import fr.soldevo.registry.ModItems;

import java.nio.file.Files;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;

/**
 * The start: does the host's part (Forge loading the mod, the game's server and client) and plays
 * one level-1 box as a player would: right-click, Open, watch the roulette, Claim.
 */
public final class Example {
    private Example() {}

    public static void main(String[] args) throws Exception {
        // As Forge would: construct the @Mod class, then register its @Mod.EventBusSubscriber class.
        new SoldeVo();
        // Registering the class, not an instance, subscribes its static handlers.
        MinecraftForge.EVENT_BUS.register(LootBoxRewardEvents.class);

        MinecraftServer server = new MinecraftServer(Files.createTempDirectory("soldevo-world"));
        ServerPlayer player = server.getPlayerList().login("Steve");
        // Two boxes, so one is left in the inventory after opening.
        player.getInventory().add(new ItemStack(ModItems.LOOT_BOX_LEVEL_1.get(), 2));

        player.m_21120_(InteractionHand.MAIN_HAND).getItem().m_7203_(player.m_284548_(), player, InteractionHand.MAIN_HAND);
        LootBoxScreen screen = (LootBoxScreen) Minecraft.m_91087_().f_91080_;
        System.out.println("Screen opened: " + render(screen));

        // Both clicks land 10 canvas units inside the button's corner; the same button reads Open
        // first and Claim once the roulette stops.
        screen.m_6375_(screen.toScreenX(LootBoxScreen.BUTTON_X + 10), screen.toScreenY(LootBoxScreen.BUTTON_Y + 10), 0);
        // Keeps rendering about every 16 ms, roughly 60 frames a second, until isOpening turns
        // false; unlike Host.spin there is no time limit.
        while (screen.isOpening()) {
            render(screen);
            Thread.sleep(16);
        }
        System.out.println("Roulette stopped: " + render(screen));

        screen.m_6375_(screen.toScreenX(LootBoxScreen.BUTTON_X + 10), screen.toScreenY(LootBoxScreen.BUTTON_Y + 10), 0);
        // Claim closes the screen, so this prints false when the claim went through.
        System.out.println("Screen open after Claim: " + (Minecraft.m_91087_().f_91080_ != null));
        for (int slot = 0; slot < player.getInventory().getContainerSize(); slot++) {
            if (!player.getInventory().getItem(slot).isEmpty()) {
                ItemStack stack = player.getInventory().getItem(slot);
                System.out.println("Inventory slot " + slot + ": " + stack.getHoverName().getString() + " x" + stack.getCount());
            }
        }
        System.out.println("Chat: " + server.getPlayerList().chat);
    }

    /**
     * Draws one frame with the mouse at screen point 0,0 and joins the texts that GuiGraphics
     * collected, separated by " | ".
     */
    private static String render(LootBoxScreen screen) {
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, 0, 0, 0);
        return String.join(" | ", graphics.texts);
    }
}

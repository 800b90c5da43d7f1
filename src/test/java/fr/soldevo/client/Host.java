package fr.soldevo.client;

import fr.soldevo.SoldeVo;
import fr.soldevo.lootbox.LootBoxRewardEvents;
import fr.soldevo.network.ModNetwork;
import fr.soldevo.network.OpenLootBoxPacket;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.advancements.Advancement;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.registries.RegistryObject;

/** The host's part for the tests: Forge loads the mod once, then the game runs a server and the client. */
public final class Host {
    static {
        new SoldeVo();
        MinecraftForge.EVENT_BUS.register(LootBoxRewardEvents.class);
    }

    private Host() {}

    /** Starts a server on the world folder and logs Steve in. */
    public static ServerPlayer start(Path world) {
        return new MinecraftServer(world).getPlayerList().login("Steve");
    }

    /** Puts the boxes in the hand and right-clicks; the screen that opened, if any. */
    public static LootBoxScreen use(ServerPlayer player, RegistryObject<Item> box, int count) {
        player.getInventory().setItem(0, new ItemStack(box.get(), count));
        box.get().m_7203_(player.m_284548_(), player, InteractionHand.MAIN_HAND);
        return Minecraft.m_91087_().f_91080_ instanceof LootBoxScreen screen ? screen : null;
    }

    /** Puts one box in the hand and sends the message that the screen's Open button sends. */
    public static void open(ServerPlayer player, RegistryObject<Item> box) {
        player.getInventory().setItem(0, new ItemStack(box.get()));
        ModNetwork.CHANNEL.sendToServer(new OpenLootBoxPacket(box.getId()));
    }

    /** Left-clicks the screen at a point of its 400x225 canvas. */
    public static void click(LootBoxScreen screen, int x, int y) {
        screen.m_6375_(screen.toScreenX(x), screen.toScreenY(y), 0);
    }

    /** Clicks Open, or Claim. */
    public static void clickButton(LootBoxScreen screen) {
        click(screen, LootBoxScreen.BUTTON_X + 10, LootBoxScreen.BUTTON_Y + 10);
    }

    public static void clickContents(LootBoxScreen screen) {
        click(screen, LootBoxScreen.CONTENTS_BUTTON_X + 5, LootBoxScreen.CONTENTS_BUTTON_Y + 5);
    }

    /** Renders a frame with the mouse at a canvas point; the text drawn. */
    public static List<String> render(LootBoxScreen screen, int x, int y) {
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, (int) screen.toScreenX(x), (int) screen.toScreenY(y), 0);
        return graphics.texts;
    }

    public static List<String> render(LootBoxScreen screen) {
        return render(screen, 0, 0);
    }

    /** Renders frames until the roulette stops; the milliseconds that took. */
    public static long spin(LootBoxScreen screen) throws InterruptedException {
        long start = System.currentTimeMillis();
        while (screen.isOpening() && System.currentTimeMillis() - start < 20_000) {
            render(screen);
            Thread.sleep(5);
        }
        return System.currentTimeMillis() - start;
    }

    public static String name(ItemStack stack) {
        return stack.getHoverName().getString();
    }

    public static boolean advancementDone(ServerPlayer player, String name) {
        Advancement advancement = player.server.m_129889_().m_136041_(ResourceLocation.fromNamespaceAndPath("soldevo", name));
        return advancement != null && player.m_8960_().isDone(advancement);
    }
}

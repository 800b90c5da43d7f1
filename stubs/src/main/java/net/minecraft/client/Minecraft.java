// Stand-in for Minecraft 1.20.1 (see README.md): the client, playing on its own server as single
// player does. It draws nothing: a host renders the screen into a GuiGraphics that keeps the text.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /** screen: the open screen, or null */
    public Screen f_91080_;
    /** font */
    public final Font f_91062_ = new Font();
    /** The player this client plays as, on the server it connects to. */
    public ServerPlayer player;
    private final SoundManager soundManager = new SoundManager();
    private final Window window = new Window(854, 480, 2);

    /** getInstance */
    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    /** setScreen: opens the screen at the window's scaled size; null closes the open one */
    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) {
            screen.m_6575_(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
        }
    }

    /** getSoundManager */
    public SoundManager m_91106_() {
        return soundManager;
    }

    /** getWindow */
    public Window m_91268_() {
        return window;
    }
}

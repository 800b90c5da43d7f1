// Stand-in for Minecraft 1.20.1 (see README.md): a screen, driven by the host's frames, clicks,
// wheel and keys. Escape (key 256) closes it.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    /** title */
    protected final Component f_96539_;
    /** width */
    public int f_96543_;
    /** height */
    public int f_96544_;
    /** font */
    protected Font f_96547_;

    protected Screen(Component title) {
        f_96539_ = title;
    }

    /** init */
    public void m_6575_(Minecraft minecraft, int width, int height) {
        f_96547_ = minecraft.f_91062_;
        f_96543_ = width;
        f_96544_ = height;
    }

    /** render */
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
    }

    /** onClose */
    public void m_7379_() {
        Minecraft.m_91087_().m_91152_(null);
    }

    /** mouseClicked */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        return false;
    }

    /** mouseScrolled */
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        return false;
    }

    /** keyPressed */
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256) {
            m_7379_();
            return true;
        }
        return false;
    }
}

// Stand-in for Minecraft 1.20.1 (see README.md): draws nothing, but keeps the text it is given (the
// strings, then tooltips), so that a run can read what a screen shows.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    /** Every text drawn, in order. */
    public final List<String> texts = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    /** pose */
    public PoseStack m_280168_() {
        return pose;
    }

    /** fill */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
    }

    /** renderOutline */
    public void m_280637_(int x, int y, int width, int height, int color) {
    }

    /** enableScissor */
    public void m_280588_(int x1, int y1, int x2, int y2) {
    }

    /** disableScissor */
    public void m_280618_() {
    }

    /** renderItem */
    public void m_280480_(ItemStack stack, int x, int y) {
    }

    /** drawString */
    public int m_280488_(Font font, String text, int x, int y, int color) {
        texts.add(text);
        return x + font.m_92895_(text);
    }

    /** drawString */
    public int m_280430_(Font font, Component text, int x, int y, int color) {
        return m_280488_(font, text.getString(), x, y, color);
    }

    /** drawCenteredString */
    public void m_280137_(Font font, String text, int x, int y, int color) {
        texts.add(text);
    }

    /** drawCenteredString */
    public void m_280653_(Font font, Component text, int x, int y, int color) {
        texts.add(text.getString());
    }

    /** renderComponentTooltip */
    public void m_280666_(Font font, List<Component> lines, int x, int y) {
        lines.forEach(line -> texts.add(line.getString()));
    }

    /** renderTooltip */
    public void m_280153_(Font font, ItemStack stack, int x, int y) {
        texts.add(stack.getHoverName().getString());
    }
}

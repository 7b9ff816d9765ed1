/*
 * Keeps every string drawn, in order, and counts fill calls without drawing them; drawString still
 * calls through to GuiGraphics, so callers get its usual return value.
 */
package xyz.daldedex.core;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;

/** Draw target that keeps the text drawn on it and counts its fills. */
public class RecordingGraphics extends GuiGraphics {
    public final List<String> texts = new ArrayList<>();
    public int fills;

    public RecordingGraphics(int width, int height) {
        super(width, height);
    }

    @Override
    public void fill(int x1, int y1, int x2, int y2, int color) {
        fills++;
    }

    @Override
    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        texts.add(text);
        return super.drawString(font, text, x, y, color, dropShadow);
    }
}

/*
 * Draws a fixed-size square button with a hover-dependent background, a border and a centred "x",
 * and runs the supplied action on a left click inside its bounds. Narration reads the "Close"
 * message passed to the superclass.
 */
package xyz.daldedex.core.ui.widget;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

import xyz.daldedex.core.ui.Colors;
import xyz.daldedex.core.ui.UiDraw;

/** Small square close button. */
public final class CloseButton extends AbstractWidget {
    public static final int SIZE = 14;

    private static final int BG_IDLE = 0x992A2A2A;
    private static final int BG_HOVER = 0xDD404040;

    private final Runnable onPress;

    public CloseButton(int x, int y, Runnable onPress) {
        super(x, y, SIZE, SIZE, Component.literal("Close"));
        this.onPress = onPress;
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // The background switches between the two translucent fills while the pointer is over the
        // widget.
        int bg = isHovered() ? BG_HOVER : BG_IDLE;
        graphics.fill(getX(), getY(), getX() + SIZE, getY() + SIZE, bg);
        UiDraw.outline(graphics, getX(), getY(), SIZE, SIZE, Colors.PANEL_BORDER);
        graphics.drawCenteredString(Minecraft.getInstance().font, "x", getX() + SIZE / 2, getY() + 3, Colors.TEXT_PRIMARY);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Only button 0 (left) triggers the action; returning true consumes the click, and false
        // lets other listeners see it.
        if (button == 0 && isMouseOver(mouseX, mouseY)) {
            onPress.run();
            return true;
        }
        return false;
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
        defaultButtonNarrationText(output);
    }
}

// Stand-in for Minecraft's client GUI (stubs/, not part of KwahsCore): a line of text that takes no input.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public class StringWidget extends AbstractWidget {
    private final Font font;
    private int color = 0xFFFFFFFF;
    private boolean alignLeft;

    public StringWidget(int width, int height, Component message, Font font) {
        super(0, 0, width, height, message);
        this.font = font;
        this.active = false;
    }

    public StringWidget setColor(int color) {
        this.color = color;
        return this;
    }

    public StringWidget alignLeft() {
        this.alignLeft = true;
        return this;
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int textX = alignLeft ? getX() : getX() + (getWidth() - font.width(getMessage())) / 2;
        graphics.drawString(font, getMessage(), textX, getY() + (getHeight() - font.lineHeight) / 2, color);
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {}
}

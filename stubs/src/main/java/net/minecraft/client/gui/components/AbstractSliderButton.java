// Stand-in for Minecraft's client GUI (stubs/, not part of KwahsCore): a slider whose 0..1 value follows the mouse on click and drag.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

/**
 * No arrow keys here, while Minecraft's slider steps its value with Left and Right.
 */
public abstract class AbstractSliderButton extends AbstractWidget {
    /** The handle is 8 px wide, so its centre travels from x + 4 to x + width - 4. */
    private static final int HANDLE_HALF = 4;

    protected double value;

    public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.value = value;
    }

    protected abstract void updateMessage();

    protected abstract void applyValue();

    @Override
    public void onClick(double mouseX, double mouseY) {
        setValueFromMouse(mouseX);
    }

    @Override
    protected void onDrag(double mouseX, double mouseY, double dragX, double dragY) {
        setValueFromMouse(mouseX);
    }

    private void setValueFromMouse(double mouseX) {
        double previous = value;
        value = Mth.clamp((mouseX - (getX() + HANDLE_HALF)) / (getWidth() - HANDLE_HALF * 2), 0.0, 1.0);
        if (value != previous) {
            applyValue();
        }
        updateMessage();
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {}

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
        defaultButtonNarrationText(output);
    }
}

/*
 * Draws one line of text from a supplier at the widget's top-left corner and asks the supplier
 * again on every frame and for narration, so the shown text follows changing state without
 * rebuilding the widget.
 */
package xyz.daldedex.core.ui.widget;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

import xyz.daldedex.core.ui.Colors;

public class StatusText extends AbstractWidget {
  private final Supplier<Component> text;

  public StatusText(int width, int height, Supplier<Component> text) {
    super(0, 0, width, height, Component.empty());
    this.text = text;
  }

  @Override
  protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    // Width and height neither clip nor wrap the text, which is drawn without shadow.
    graphics.drawString(Minecraft.getInstance().font, text.get(), getX(), getY(), Colors.TEXT_PRIMARY, false);
  }

  @Override
  protected void updateWidgetNarration(NarrationElementOutput output) {
    output.add(NarratedElementType.TITLE, text.get());
  }
}

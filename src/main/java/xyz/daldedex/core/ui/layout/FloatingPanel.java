package xyz.daldedex.core.ui.layout;

import net.minecraft.client.gui.GuiGraphics;

import xyz.daldedex.core.ui.Spacing;
import xyz.daldedex.core.ui.Theme;
import xyz.daldedex.core.ui.UiDraw;

/** Bounds of a floating panel and its padded content area, drawn as a themed fill and border. */
public final class FloatingPanel {
  /**
   * All four are zero until bounds is called.
   */
  private int x;
  private int y;
  private int width;
  private int height;

  public void bounds(int x, int y, int width, int height) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }

  public int x() {
    return x;
  }

  public int y() {
    return y;
  }

  public int width() {
    return width;
  }

  public int height() {
    return height;
  }

  /**
   * Only one padding is added here. contentWidth takes off two, so the content stops PANEL_PADDING
   * short of the right edge.
   */
  public int contentX() {
    return x + Spacing.PANEL_PADDING;
  }

  /** The padding is taken off both sides. */
  public int contentWidth() {
    return width - Spacing.PANEL_PADDING * 2;
  }

  public boolean contains(double mx, double my) {
    return UiDraw.contains(mx, my, x, y, width, height);
  }

  public void render(GuiGraphics graphics) {
    // The fill comes first so the outline is drawn over it.
    graphics.fill(x, y, x + width, y + height, Theme.DEFAULT.panelBg());
    UiDraw.outline(graphics, x, y, width, height, Theme.DEFAULT.panelBorder());
  }
}

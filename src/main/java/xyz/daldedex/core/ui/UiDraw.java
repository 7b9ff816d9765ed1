package xyz.daldedex.core.ui;

import net.minecraft.client.gui.GuiGraphics;

/** Hit-test and outline helpers shared by the widgets that draw themselves. */
public final class UiDraw {
  private UiDraw() {}

  /**
   * Point-in-rectangle test; the right and bottom edges are exclusive, so two rectangles that touch
   * never both contain a point.
   */
  public static boolean contains(double mx, double my, int x, int y, int width, int height) {
    return mx >= x && my >= y && mx < x + width && my < y + height;
  }

  /** One-pixel border drawn inside the rectangle. */
  public static void outline(GuiGraphics graphics, int x, int y, int width, int height, int color) {
    // Top and bottom rows span the full width. The side columns skip the corner pixels, so no
    // pixel is filled twice.
    graphics.fill(x, y, x + width, y + 1, color);
    graphics.fill(x, y + height - 1, x + width, y + height, color);
    graphics.fill(x, y + 1, x + 1, y + height - 1, color);
    graphics.fill(x + width - 1, y + 1, x + width, y + height - 1, color);
  }
}

package xyz.daldedex.core.ui.layout;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.components.AbstractWidget;

/**
 * A row of widgets placed left to right with a fixed gap. Owns positions only; widgets are
 * re-positioned whenever the origin, gap or widget list changes.
 */
public final class Toolbar {
  private final List<AbstractWidget> widgets = new ArrayList<>();
  private int x;
  private int y;
  /**
   * Each widget's position depends on every widget before it, so any change lays out the whole row
   * again.
   */
  private int gap = 4;

  public Toolbar at(int x, int y) {
    this.x = x;
    this.y = y;
    layout();
    return this;
  }

  public Toolbar gap(int gap) {
    this.gap = gap;
    layout();
    return this;
  }

  public Toolbar add(AbstractWidget widget) {
    widgets.add(widget);
    layout();
    return this;
  }

  public List<AbstractWidget> widgets() {
    return List.copyOf(widgets);
  }

  private void layout() {
    int cursor = x;
    for (AbstractWidget widget : widgets) {
      widget.setPosition(cursor, y);
      // The widths are read at layout time, so resizing a widget later needs another call to at,
      // gap or add.
      cursor += widget.getWidth() + gap;
    }
  }
}

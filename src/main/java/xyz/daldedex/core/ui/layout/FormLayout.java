package xyz.daldedex.core.ui.layout;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.components.tabs.GridLayoutTab;
import net.minecraft.client.gui.layouts.LayoutElement;
import net.minecraft.client.gui.layouts.SpacerElement;
import net.minecraft.network.chat.Component;

import xyz.daldedex.core.ui.Colors;
import xyz.daldedex.core.ui.Spacing;

/**
 * Two-column form layout: section headers, left/right rows, and rows spanning both columns. Row
 * and column gaps are the {@link Spacing} defaults. {@link #left} and {@link #right} stay on the
 * current row; call {@link #nextRow} to move on.
 */
public class FormLayout extends GridLayoutTab {
  private int row;

  public FormLayout(Component title) {
    super(title);
    // `layout` is the grid inherited from GridLayoutTab.
    layout.rowSpacing(Spacing.ROW_GAP).columnSpacing(Spacing.COLUMN_GAP);
  }

  /** Section header spanning both columns. */
  public FormLayout section(Component title) {
    layout.addChild(sectionTitle(title), row, 0, 1, 2);
    row++;
    return this;
  }

  public FormLayout section(String title) {
    return section(Component.literal(title));
  }

  /** Two-column section header, one title per column. */
  public FormLayout sections(Component left, Component right) {
    // Unlike section, each title takes a single column.
    layout.addChild(sectionTitle(left), row, 0);
    layout.addChild(sectionTitle(right), row, 1);
    row++;
    return this;
  }

  public FormLayout sections(String left, String right) {
    return sections(Component.literal(left), Component.literal(right));
  }

  /** Left column cell of the current row. */
  public FormLayout left(LayoutElement element) {
    layout.addChild(element, row, 0);
    return this;
  }

  /** Right column cell on the same row as {@link #left}. */
  public FormLayout right(LayoutElement element) {
    layout.addChild(element, row, 1);
    return this;
  }

  /** Row spanning both columns. */
  public FormLayout center(LayoutElement element) {
    layout.addChild(element, row, 0, 1, 2);
    row++;
    return this;
  }

  /** Full-width row spanning both columns. */
  public FormLayout fullWidth(LayoutElement element) {
    return center(element);
  }

  /** Vertical spacer row, to break a dense section apart. */
  public FormLayout spacer(int height) {
    layout.addChild(SpacerElement.height(height), row, 0, 1, 2);
    row++;
    return this;
  }

  /** Advances to the next row. */
  public FormLayout nextRow() {
    row++;
    return this;
  }

  private static StringWidget sectionTitle(Component text) {
    // Title height is fixed at 14, and the width is one form column even when the title spans
    // both.
    return new StringWidget(Spacing.FORM_COLUMN_WIDTH, 14, text, Minecraft.getInstance().font)
        .setColor(Colors.TEXT_PRIMARY)
        .alignLeft();
  }
}

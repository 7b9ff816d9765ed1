/*
 * Lays items out as square tiles in rows that wrap at a column count derived from the widget
 * width, and scrolls those rows vertically by a pixel offset. Drawing, hit-testing, tooltips and
 * keyboard scrolling share one geometry: a one-pixel border inset, a stride of tile size plus gap,
 * and scrollY subtracted from content positions. Clicks, Enter or Space and the navigation keys
 * all go through selectIndex, which calls onSelect and scrolls the tile into view, while
 * setSelected changes state silently.
 */
package xyz.daldedex.core.ui.widget;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

import org.lwjgl.glfw.GLFW;

import xyz.daldedex.core.ui.Colors;
import xyz.daldedex.core.ui.Spacing;
import xyz.daldedex.core.ui.UiDraw;

/**
 * Scrollable icon grid. Tiles are decoupled from the widget's height so the
 * widget can be shorter than full content; scrolling happens via mouse wheel
 * or keyboard navigation.
 *
 * A null {@code Thumbnail} for an item renders a solid color block, with the
 * optional placeholder label centered on it.
 *
 * <p>Visual selection is opt-in via {@link Builder#showSelection(boolean)};
 * it is off by default.
 */
public class ThumbnailGrid<T> extends AbstractWidget {
  private static final int PLACEHOLDER_BG = 0xFF1E1E1E;
  private static final int TILE_BG = 0xFF101010;
  private static final int HOVER_OVERLAY = 0x40FFFFFF;

  private final List<T> items;
  private final Function<T, Thumbnail> thumbnail;
  private final Function<T, Component> tooltip;
  private final Function<T, Component> placeholderLabel;
  private final Consumer<T> onSelect;
  private final int tileSize;
  private final int gap;
  private final boolean showSelection;

  private T selected;
  private int cursorIndex;
  private int scrollY;

  private ThumbnailGrid(
      int width, int height,
      List<T> items,
      Function<T, Thumbnail> thumbnail,
      Function<T, Component> tooltip,
      Function<T, Component> placeholderLabel,
      Consumer<T> onSelect,
      T initialSelected,
      int tileSize,
      int gap,
      boolean showSelection
  ) {
    super(0, 0, width, height, Component.empty());
    this.items = new ArrayList<>(items);
    this.thumbnail = thumbnail;
    this.tooltip = tooltip;
    this.placeholderLabel = placeholderLabel;
    this.onSelect = onSelect;
    this.tileSize = tileSize;
    this.gap = gap;
    this.showSelection = showSelection;
    this.selected = initialSelected;
    // indexOf gives -1 for a null or absent initial item, so the cursor then starts at 0.
    this.cursorIndex = Math.max(0, this.items.indexOf(initialSelected));
  }

  public static <T> Builder<T> builder() {
    return new Builder<>();
  }

  public List<T> items() {
    return List.copyOf(items);
  }

  public T selected() {
    return selected;
  }

  public void setSelected(T value) {
    // Does not call onSelect or scroll; a value not in items keeps the old cursor position.
    this.selected = value;
    int index = items.indexOf(value);
    if (index >= 0) {
      cursorIndex = index;
    }
  }

  public int columns() {
    // The scrollbar and two border pixels are taken off, and one gap is added back because the
    // last column has no trailing gap. Example: usable 150, tile 48, gap 4 gives 154 / 52 = 2
    // columns, since three would need 152. At least one column is returned, so later divisions
    // never see zero.
    int usable = getWidth() - Spacing.SCROLLBAR_WIDTH - 2;
    return Math.max(1, (usable + gap) / (tileSize + gap));
  }

  private int rows() {
    int cols = columns();
    // Ceiling division: 7 items in 3 columns give 3 rows, and an empty list gives 0.
    return (items.size() + cols - 1) / cols;
  }

  private int contentHeight() {
    int rows = rows();
    // Without this check, zero rows would yield a negative height of minus one gap.
    if (rows == 0) {
      return 0;
    }
    return rows * tileSize + (rows - 1) * gap;
  }

  private int maxScroll() {
    // The visible content area is the height minus the two border rows; the result is 0 when
    // everything fits.
    return Math.max(0, contentHeight() - (getHeight() - 2));
  }

  private int currentIndex() {
    // Clamps a cursor that may lie outside the list; for an empty list it returns 0, which callers
    // must not use as an index.
    return items.isEmpty() ? 0 : Mth.clamp(cursorIndex, 0, items.size() - 1);
  }

  @Override
  protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    UiDraw.outline(graphics, getX(), getY(), getWidth(), getHeight(), Colors.PANEL_BORDER);
    // maxScroll depends on the current width and height, so the offset is clamped before any tile
    // is positioned from it.
    scrollY = Mth.clamp(scrollY, 0, maxScroll());

    int cols = columns();
    int stride = tileSize + gap;
    int total = items.size();

    // Clips tiles to the inside of the border, left of the scrollbar, so rows that are partly
    // scrolled out are cut off.
    graphics.enableScissor(
        getX() + 1, getY() + 1,
        getX() + getWidth() - Spacing.SCROLLBAR_WIDTH - 1, getY() + getHeight() - 1
    );

    int firstRow = scrollY / stride;
    // The row range may include one row past the bottom edge, and the index bound is capped at the
    // item count. Example: stride 52, scrollY 60, height 120 draws rows 1 through 3.
    int lastRow = (scrollY + getHeight()) / stride;
    int firstIndex = firstRow * cols;
    int lastIndexExclusive = Math.min(total, (lastRow + 1) * cols);

    for (int i = firstIndex; i < lastIndexExclusive; i++) {
      int col = i % cols;
      int row = i / cols;
      int tx = getX() + 1 + col * stride;
      int ty = getY() + 1 + row * stride - scrollY;
      T item = items.get(i);
      boolean hover = UiDraw.contains(mouseX, mouseY, tx, ty, tileSize, tileSize);
      boolean isSelected = showSelection && Objects.equals(item, selected);
      drawTile(graphics, item, tx, ty, hover, isSelected);
    }

    graphics.disableScissor();
    drawScrollbar(graphics);
  }

  private void drawTile(GuiGraphics graphics, T item, int x, int y, boolean hover, boolean selected) {
    graphics.fill(x, y, x + tileSize, y + tileSize, TILE_BG);
    Thumbnail thumb = thumbnail.apply(item);
    if (thumb != null) {
      // Stretches the source region given by u, v, width and height onto the full tile square.
      graphics.blit(
          thumb.texture(),
          x, y, tileSize, tileSize,
          thumb.u(), thumb.v(), thumb.width(), thumb.height(),
          thumb.textureWidth(), thumb.textureHeight()
      );
    } else {
      graphics.fill(x, y, x + tileSize, y + tileSize, PLACEHOLDER_BG);
      Component label = placeholderLabel == null ? null : placeholderLabel.apply(item);
      if (label != null) {
        Font font = Minecraft.getInstance().font;
        // Width is capped at tileSize - 4 only for centring, so a 60-pixel label on a 48-pixel
        // tile starts 2 pixels in and runs past the edge. Vertical centring treats the line as 9
        // pixels tall.
        int tw = Math.min(font.width(label), tileSize - 4);
        int tx = x + (tileSize - tw) / 2;
        int ty = y + (tileSize - 9) / 2;
        graphics.drawString(font, label, tx, ty, Colors.TEXT_MUTED, false);
      }
    }
    if (selected) {
      // Drawn one pixel outside the tile, in the gap around it.
      UiDraw.outline(graphics, x - 1, y - 1, tileSize + 2, tileSize + 2, Colors.SELECTION_OUTLINE);
    }
    if (hover && active) {
      graphics.fill(x, y, x + tileSize, y + tileSize, HOVER_OVERLAY);
    }
  }

  private void drawScrollbar(GuiGraphics graphics) {
    int max = maxScroll();
    if (max == 0) {
      return;
    }
    int trackX = getX() + getWidth() - Spacing.SCROLLBAR_WIDTH;
    int trackY = getY();
    int trackH = getHeight();
    graphics.fill(trackX, trackY, trackX + Spacing.SCROLLBAR_WIDTH, trackY + trackH, Colors.SCROLLBAR_TRACK);
    int content = contentHeight();
    // Thumb length is track height times the visible fraction, at least 16 pixels; long math keeps
    // the squared height from overflowing. Example: track 120, content 300 gives 14400 / 300 = 48.
    int thumbH = Math.max(16, (int) ((long) trackH * trackH / Math.max(1, content)));
    // Places the thumb at scrollY / max of the free track: thumb 48, max 182, scrollY 90 puts it
    // 72 * 90 / 182 = 35 pixels down.
    int thumbY = trackY + (int) ((long) (trackH - thumbH) * scrollY / max);
    graphics.fill(trackX + 1, thumbY, trackX + Spacing.SCROLLBAR_WIDTH - 1, thumbY + thumbH, Colors.SCROLLBAR_THUMB);
  }

  @Override
  public boolean mouseClicked(double mouseX, double mouseY, int button) {
    if (!active || button != 0 || !isMouseOver(mouseX, mouseY)) {
      return false;
    }
    int idx = hitTest(mouseX, mouseY);
    // Clicks on gaps, empty cells or the scrollbar are still consumed but change nothing.
    if (idx < 0) {
      return true;
    }
    selectIndex(idx);
    return true;
  }

  private int hitTest(double mouseX, double mouseY) {
    if (!isInTileViewport(mouseX, mouseY)) {
      return -1;
    }
    int cols = columns();
    int relX = (int) (mouseX - (getX() + 1));
    int relY = (int) (mouseY - (getY() + 1)) + scrollY;
    if (relX < 0 || relY < 0) {
      return -1;
    }
    int stride = tileSize + gap;
    int col = relX / stride;
    int row = relY / stride;
    if (col >= cols) {
      return -1;
    }
    // A remainder at or past the tile size means a gap: with stride 52 and tile 48, relX 50 falls
    // in column 0 but misses its tile.
    if (relX % stride >= tileSize) {
      return -1;
    }
    if (relY % stride >= tileSize) {
      return -1;
    }
    int idx = row * cols + col;
    return idx < items.size() ? idx : -1;
  }

  @Override
  public boolean mouseScrolled(double mouseX, double mouseY, double dx, double dy) {
    if (!active || !isMouseOver(mouseX, mouseY)) {
      return false;
    }
    // Scrolls by the larger of 8 pixels and half a tile per wheel unit, so tileSize 48 gives 24;
    // positive dy moves up, and fractional products are truncated toward zero.
    int step = Math.max(8, tileSize / 2);
    scrollY = Mth.clamp(scrollY - (int) (dy * step), 0, maxScroll());
    return true;
  }

  @Override
  public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
    // Returns false for an empty grid and for unhandled keys so the caller may handle them
    // elsewhere.
    if (!active || items.isEmpty()) {
      return false;
    }
    if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER || keyCode == GLFW.GLFW_KEY_SPACE) {
      // Re-selects the cursor item, calling onSelect again even when it is already selected.
      selectIndex(currentIndex());
      return true;
    }

    int nextIndex = nextKeyboardIndex(keyCode);
    if (nextIndex < 0) {
      return false;
    }
    selectIndex(nextIndex);
    return true;
  }

  private int nextKeyboardIndex(int keyCode) {
    // Moves stop at the ends without wrapping, and Up and Down step by one row of columns.
    // Example: 10 items in 4 columns, Down from index 8 gives min(9, 12) = 9.
    int currentIndex = currentIndex();
    if (keyCode == GLFW.GLFW_KEY_HOME) {
      return 0;
    }
    if (keyCode == GLFW.GLFW_KEY_END) {
      return items.size() - 1;
    }
    if (keyCode == GLFW.GLFW_KEY_LEFT) {
      return Math.max(0, currentIndex - 1);
    }
    if (keyCode == GLFW.GLFW_KEY_RIGHT) {
      return Math.min(items.size() - 1, currentIndex + 1);
    }
    if (keyCode == GLFW.GLFW_KEY_UP) {
      return Math.max(0, currentIndex - columns());
    }
    if (keyCode == GLFW.GLFW_KEY_DOWN) {
      return Math.min(items.size() - 1, currentIndex + columns());
    }
    return -1;
  }

  private void selectIndex(int index) {
    // Always notifies, even for the current item; state is set before onSelect runs, so the
    // callback already sees the new selection.
    T item = items.get(index);
    this.cursorIndex = index;
    this.selected = item;
    if (onSelect != null) {
      onSelect.accept(item);
    }
    scrollToIndex(index);
  }

  private void scrollToIndex(int index) {
    int row = index / columns();
    int tileTop = row * (tileSize + gap);
    int tileBottom = tileTop + tileSize;
    // Scrolls by the least amount: a tile above the view aligns to its top, and one below aligns
    // to its bottom. Example: tile 48, gap 4, row 3 spans 156..204, so with scrollY 0 and height
    // 120 the offset becomes 86.
    if (tileTop < scrollY) {
      scrollY = tileTop;
    } else if (tileBottom > scrollY + getHeight() - 2) {
      scrollY = tileBottom - (getHeight() - 2);
    }
    scrollY = Mth.clamp(scrollY, 0, maxScroll());
  }

  private boolean isInTileViewport(double mouseX, double mouseY) {
    return mouseX >= getX() + 1 && mouseX < getX() + getWidth() - Spacing.SCROLLBAR_WIDTH - 1
        && mouseY >= getY() + 1 && mouseY < getY() + getHeight() - 1;
  }

  @Override
  public Component getMessage() {
    return Component.empty();
  }

  @Override
  protected void updateWidgetNarration(NarrationElementOutput output) {
    output.add(NarratedElementType.TITLE, Component.literal(items.size() + " items"));
  }

  /**
   * Tooltip lookup for the item under {@code (mouseX, mouseY)}, or {@code null}
   * if there is none. Returned components are drawn by hosts via
   * {@code GuiGraphics.renderTooltip}; the grid itself does not render tooltips.
   */
  public Component tooltipAt(double mouseX, double mouseY) {
    if (tooltip == null) {
      return null;
    }
    int idx = hitTest(mouseX, mouseY);
    return idx < 0 ? null : tooltip.apply(items.get(idx));
  }

  /**
   * Unset options keep these defaults. With the default thumbnail every tile is a placeholder, and
   * items are copied only when build runs.
   */
  public static final class Builder<T> {
    private List<T> items = List.of();
    private Function<T, Thumbnail> thumbnail = item -> null;
    private Function<T, Component> tooltip;
    private Function<T, Component> placeholderLabel;
    private Consumer<T> onSelect;
    private T initialSelected;
    private int width = 200;
    private int height = 120;
    private int tileSize = 48;
    private int gap = Spacing.THUMBNAIL_TILE_GAP;
    private boolean showSelection = false;

    private Builder() {
    }

    public Builder<T> items(List<T> items) {
      this.items = items;
      return this;
    }

    public Builder<T> thumbnail(Function<T, Thumbnail> thumbnail) {
      this.thumbnail = thumbnail;
      return this;
    }

    public Builder<T> tooltip(Function<T, Component> tooltip) {
      this.tooltip = tooltip;
      return this;
    }

    public Builder<T> placeholderLabel(Function<T, Component> label) {
      this.placeholderLabel = label;
      return this;
    }

    public Builder<T> onSelect(Consumer<T> onSelect) {
      this.onSelect = onSelect;
      return this;
    }

    public Builder<T> initialSelected(T value) {
      this.initialSelected = value;
      return this;
    }

    public Builder<T> size(int width, int height) {
      this.width = width;
      this.height = height;
      return this;
    }

    public Builder<T> tileSize(int tileSize) {
      this.tileSize = tileSize;
      return this;
    }

    public Builder<T> gap(int gap) {
      this.gap = gap;
      return this;
    }

    public Builder<T> showSelection(boolean showSelection) {
      this.showSelection = showSelection;
      return this;
    }

    public ThumbnailGrid<T> build() {
      return new ThumbnailGrid<>(
          width, height, items, thumbnail, tooltip, placeholderLabel,
          onSelect, initialSelected, tileSize, gap, showSelection);
    }
  }
}

package xyz.daldedex.core.ui.widget;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

import org.lwjgl.glfw.GLFW;

import xyz.daldedex.core.ui.Colors;
import xyz.daldedex.core.ui.Spacing;
import xyz.daldedex.core.ui.UiDraw;

/**
 * Shared row-layout, scrolling, cursor, and keyboard-activation machinery for the
 * scrolling lists in {@code xyz.daldedex.core.ui.widget}.
 *
 * <p>Handles the bordered list shell, rendering of the visible rows through a
 * {@link RowRenderer}, scrolling (clamped mouse wheel + the ↑/↓ cursor keeping the
 * cursor row visible), double-click detection, the shared selection-highlight + hover +
 * zebra-stripe fills, and Enter-to-activate.
 *
 * <p>Subclasses supply only their selection semantics via hook methods:
 * {@link #isSelected}, {@link #onRowClicked}, {@link #onCursorMoved}, and optionally
 * {@link #onItemsReplaced}.
 *
 * <p>Covered: clamped mouse wheel, ↑/↓ with keep-visible scrolling,
 * {@code Home/End}, {@code Enter} fires {@link #onActivate}, double-click detection.
 * The list narrates as one widget — see {@link #updateWidgetNarration}.
 *
 * <p>Row height is fixed at construction.
 *
 * @param <T> row value type; rows are matched by {@code equals}, so the last-clicked
 *            row is re-matched by value across re-sets
 */
public abstract class ListBase<T> extends AbstractWidget {

  /**
   * Two clicks on the same row value within 300 ms (inclusive) count as a double-click.
   */
  protected static final long DOUBLE_CLICK_MS = 300L;

  /** The live row store. */
  protected final ArrayList<T> items = new ArrayList<>();
  protected final int rowHeight;
  protected final RowRenderer<T> rowRenderer;

  protected Component emptyMessage = Component.literal("No entries");

  protected Consumer<T> onActivate = v -> {};

  /** Keyboard cursor row; {@code -1} before any row is first touched. */
  protected int cursorIndex = -1;

  /** First visible row; always clamped to [0, max(0, items - visibleRows)]. */
  protected int scrollOffset = 0;

  /** The row last clicked, for double-click detection. */
  private T lastClickedItem;

  /** {@link System#currentTimeMillis()} timestamp of the last row click. */
  private long lastClickAtMs = 0L;

  protected ListBase(int x, int y, int width, int height, int rowHeight,
                     RowRenderer<T> rowRenderer) {
    super(x, y, width, height, Component.empty());
    this.rowHeight = rowHeight;
    this.rowRenderer = rowRenderer;
  }

  /**
   * Replaces the rows. Keeps the cursor on its (clamped) index, re-clamps scroll, and
   * lets the subclass prune stale selection via {@link #onItemsReplaced}.
   */
  public void setItems(List<T> nextItems) {
    items.clear();
    items.addAll(nextItems);
    // Drops a double-click partner that is no longer listed, so a later equal value can't pair
    // with a click on a removed row.
    if (lastClickedItem != null && !items.contains(lastClickedItem)) {
      lastClickedItem = null;
    }
    // Runs before the cursor clamp, so the subclass still sees the old cursor while pruning.
    onItemsReplaced();
    if (cursorIndex >= items.size()) {
      // A cursor past the end moves to the last row, or back to -1 when the list empties; a cursor
      // inside range keeps its index even if a different value now sits there.
      cursorIndex = items.isEmpty() ? -1 : items.size() - 1;
    }
    clampScroll();
  }

  /** Defensive snapshot of the current rows, in order. */
  public List<T> items() {
    return List.copyOf(items);
  }

  public ListBase<T> emptyMessage(Component emptyMessage) {
    this.emptyMessage = emptyMessage;
    return this;
  }

  public ListBase<T> onActivate(Consumer<T> onActivate) {
    this.onActivate = onActivate;
    return this;
  }

  /** Whether {@code item} (display {@code index}) paints with the selected style. */
  protected abstract boolean isSelected(T item, int index);

  /** Left-click on a row (double-click activation is handled by the base). */
  protected abstract void onRowClicked(int index, T item);

  /** Keyboard cursor moved (Home/End/↑/↓) to {@code newIndex}; {@code modifiers} as GLFW. */
  protected abstract void onCursorMoved(int newIndex, int modifiers);

  /** Rows were replaced via {@link #setItems}; prune selection not present in {@code items}. */
  protected void onItemsReplaced() {}

  /** Renders shell, zebra rows, selection highlight, hover, and scrollbar. */
  @Override
  protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    graphics.fill(getX(), getY(), getX() + getWidth(), getY() + getHeight(), Colors.WIDGET_BACKGROUND);
    UiDraw.outline(graphics, getX(), getY(), getWidth(), getHeight(), Colors.PANEL_BORDER);

    if (items.isEmpty()) {
      Font font = Minecraft.getInstance().font;
      int textX = getX() + (getWidth() - font.width(emptyMessage)) / 2;
      int textY = getY() + (getHeight() - 8) / 2;
      graphics.drawString(font, emptyMessage, textX, textY, Colors.TEXT_MUTED, false);
      return;
    }

    graphics.enableScissor(getX() + 1, getY() + 1,
        getX() + getWidth() - 1, getY() + getHeight() - 1);
    int hoveredIndex = rowIndexAt(mouseX, mouseY);
    int rows = visibleRows();
    // The second bound stops at the last item when the final page is only partly filled.
    for (int row = 0; row < rows && scrollOffset + row < items.size(); row++) {
      int index = scrollOffset + row;
      T item = items.get(index);
      int rowY = getY() + row * rowHeight;
      boolean hovered = hoveredIndex == index;
      boolean selected = isSelected(item, index);
      // Selection beats hover, which beats the zebra stripe; the stripe follows the visible row,
      // not the item index.
      int bg = selected ? Colors.SELECTION_FILL
          : hovered ? Colors.ROW_HOVER
          : row % 2 == 0 ? Colors.ROW_STRIPE_A : Colors.ROW_STRIPE_B;
      // Leaves a 1 px gap under each row and never fills past the inner bottom border.
      int rowBottom = Math.min(rowY + rowHeight - 1, getY() + getHeight() - 1);
      graphics.fill(getX() + 1, rowY, getX() + getWidth() - 1, rowBottom, bg);
      rowRenderer.render(new RowContext<>(graphics, item, index,
          getX() + 4, rowY, getWidth() - 8,
          rowHeight - 1, selected, hovered, partialTick));
    }
    graphics.disableScissor();
    renderScrollbar(graphics);
  }

  @Override
  public boolean mouseClicked(double mouseX, double mouseY, int button) {
    if (!isMouseOver(mouseX, mouseY)) return false;
    // Non-left clicks inside the list are consumed without any effect.
    if (button != 0) return true;
    int index = rowIndexAt(mouseX, mouseY);
    if (index < 0 || index >= items.size()) return true;
    T item = items.get(index);
    long now = System.currentTimeMillis();
    // Equality is checked against the previous click before it is overwritten, so the first click
    // of a pair never activates.
    boolean doubleClick = item.equals(lastClickedItem)
        && now - lastClickAtMs <= DOUBLE_CLICK_MS;
    // The subclass sees the click before cursorIndex changes, and activation fires only after
    // selection and scroll are updated.
    onRowClicked(index, item);
    cursorIndex = index;
    scrollToIndex(index);
    lastClickedItem = item;
    lastClickAtMs = now;
    if (doubleClick) onActivate.accept(item);
    return true;
  }

  /** Mouse wheel scrolls the view; the cursor (selection) is untouched. */
  @Override
  public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
    if (!isMouseOver(mouseX, mouseY)) return false;
    // Only the wheel direction is used, so each notch moves exactly one row regardless of
    // magnitude.
    scrollOffset -= (int) Math.signum(scrollY);
    clampScroll();
    return true;
  }

  @Override
  public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
    // An empty list passes every key on, including Enter.
    if (items.isEmpty()) return false;
    if (keyCode == GLFW.GLFW_KEY_UP) {
      moveCursor(-1, modifiers);
      return true;
    }
    if (keyCode == GLFW.GLFW_KEY_DOWN) {
      moveCursor(1, modifiers);
      return true;
    }
    if (keyCode == GLFW.GLFW_KEY_HOME) {
      moveCursorTo(0, modifiers);
      return true;
    }
    if (keyCode == GLFW.GLFW_KEY_END) {
      moveCursorTo(items.size() - 1, modifiers);
      return true;
    }
    if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER) {
      // Enter before any row is touched (cursor -1) is consumed but activates nothing.
      if (cursorIndex >= 0 && cursorIndex < items.size()) {
        onActivate.accept(items.get(cursorIndex));
      }
      return true;
    }
    return false;
  }

  @Override
  protected void updateWidgetNarration(NarrationElementOutput output) {
    defaultButtonNarrationText(output);
  }

  /** Scrolls the minimum distance that keeps {@code index} fully in view. */
  protected final void scrollToIndex(int index) {
    if (index < 0 || index >= items.size()) return;
    // Scrolling up puts the row at the top; scrolling down puts it at the bottom; a row already in
    // view leaves scroll unchanged.
    if (index < scrollOffset) {
      scrollOffset = index;
    }
    int rows = visibleRows();
    if (index >= scrollOffset + rows) {
      scrollOffset = index - rows + 1;
    }
    clampScroll();
  }

  private void moveCursor(int delta, int modifiers) {
    // The first arrow press from no cursor jumps to the end in the direction pressed: Up picks the
    // last row, Down the first.
    int next = cursorIndex < 0
        ? (delta < 0 ? items.size() - 1 : 0)
        : Mth.clamp(cursorIndex + delta, 0, items.size() - 1);
    moveCursorTo(next, modifiers);
  }

  private void moveCursorTo(int index, int modifiers) {
    if (index < 0 || index >= items.size()) return;
    // The hook runs before cursorIndex updates, so it can still read the previous cursor.
    onCursorMoved(index, modifiers);
    cursorIndex = index;
    scrollToIndex(index);
  }

  /** Row index under the mouse, or {@code -1} if outside the grid. */
  private int rowIndexAt(double mouseX, double mouseY) {
    if (!UiDraw.contains(mouseX, mouseY, getX(), getY(), getWidth(), getHeight())) return -1;
    // Integer division maps the pixel offset to a row; with rowHeight 20, a mouse 45 px below the
    // top is row scrollOffset + 2. The result can reach past the last item, so callers
    // bounds-check it.
    return scrollOffset + ((int) mouseY - getY()) / rowHeight;
  }

  private int visibleRows() {
    // Never below 1, so a list shorter than one row still shows a row and maxScroll stays
    // non-negative.
    return Math.max(1, getHeight() / rowHeight);
  }

  private int maxScroll() {
    return Math.max(0, items.size() - visibleRows());
  }

  private void clampScroll() {
    scrollOffset = Mth.clamp(scrollOffset, 0, maxScroll());
  }

  /** Thin thumb scrollbar, drawn only when rows overflow the grid. */
  private void renderScrollbar(GuiGraphics graphics) {
    if (items.size() <= visibleRows()) return;
    int barX = getX() + getWidth() - Spacing.SCROLLBAR_WIDTH - 2;
    int barY = getY() + 3;
    int barH = getHeight() - 6;
    graphics.fill(barX, barY, barX + Spacing.SCROLLBAR_WIDTH, barY + barH, Colors.SCROLLBAR_TRACK);
    // A floor of 12 px keeps the thumb grabbable on long lists; 100 rows in 5 visible with barH 94
    // would otherwise give a 4 px thumb.
    int thumbH = Math.max(12, barH * visibleRows() / items.size());
    // Thumb travel is proportional to scroll position; the max(1, ...) only guards the division,
    // since this runs only when rows overflow. With barH 94, thumbH 20, offset 3 of 6, thumbY =
    // barY + 37.
    int thumbY = barY + (barH - thumbH) * scrollOffset / Math.max(1, maxScroll());
    graphics.fill(barX, thumbY, barX + Spacing.SCROLLBAR_WIDTH, thumbY + thumbH,
        Colors.SCROLLBAR_THUMB);
  }
}

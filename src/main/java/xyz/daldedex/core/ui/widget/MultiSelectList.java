package xyz.daldedex.core.ui.widget;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

/**
 * Scrolling <em>multi-selection</em> list.
 *
 * <p>Selection semantics:
 * <ul>
 *   <li>plain click -> replace the selection with that one row
 *   <li>{@code Ctrl+click} -> toggle that row into / out of the selection
 *   <li>{@code Shift+click} -> select the anchor..clicked row range
 *   <li>plain ↑/↓/{@code Home}/{@code End} -> move the cursor and replace the selection with
 *       the cursor row
 *   <li>{@code Shift+↑/↓/Home/End} -> select the range from the anchor to the cursor
 *   <li>{@code Enter} or double-click fires {@code onActivate}
 * </ul>
 *
 * <p>For clicks, the {@code Ctrl}/{@code Shift} modifiers are read from the live {@link Screen}
 * held-key state; for keys, from the key event's modifier flags. A single anchor is kept: plain
 * clicks, Ctrl-clicks, and plain cursor moves set it, Shift ranges leave it in place.
 *
 * <p><b>Contract:</b> {@code T} rows are matched by {@code equals}; selection survives
 * {@link #setItems} by value, not by index.
 *
 * @param <T> the list's value type
 */
public class MultiSelectList<T> extends ListBase<T> {

  private final LinkedHashSet<T> selected = new LinkedHashSet<>();

  /** Receives an immutable snapshot of the current selection after each change. */
  private Consumer<Set<T>> onSelectionChange = s -> {};

  /** Range anchor for Shift selection; {@code -1} when unset. */
  private int anchorIndex = -1;

  public MultiSelectList(int x, int y, int width, int height, int rowHeight,
                         RowRenderer<T> rowRenderer) {
    super(x, y, width, height, rowHeight, rowRenderer);
  }

  /** Immutable snapshot of the current selection. */
  public Set<T> selected() {
    return Set.copyOf(selected);
  }

  /** Replaces selection with the still-present rows of {@code nextSelected}; notifies only on change. */
  public void setSelected(Collection<T> nextSelected) {
    LinkedHashSet<T> filtered = new LinkedHashSet<>();
    for (T item : nextSelected) {
      if (items.contains(item)) filtered.add(item);
    }
    // Ordering is ignored because set equality compares membership only.
    if (filtered.equals(selected)) return;
    selected.clear();
    selected.addAll(filtered);
    onSelectionChange.accept(Set.copyOf(selected));
  }

  /** Empties the selection, firing {@code onSelectionChange} (no-op if already empty). */
  public void clearSelection() {
    if (selected.isEmpty()) return;
    selected.clear();
    // The anchor is reset only when something was selected, because the early return skips this.
    anchorIndex = -1;
    onSelectionChange.accept(Set.of());
  }

  public MultiSelectList<T> onSelectionChange(Consumer<Set<T>> onSelectionChange) {
    this.onSelectionChange = onSelectionChange;
    return this;
  }

  // narrowing overrides so chaining from here returns MultiSelectList, not ListBase

  @Override
  public MultiSelectList<T> emptyMessage(Component emptyMessage) {
    super.emptyMessage(emptyMessage);
    return this;
  }

  @Override
  public MultiSelectList<T> onActivate(Consumer<T> onActivate) {
    super.onActivate(onActivate);
    return this;
  }

  @Override
  protected boolean isSelected(T item, int index) {
    return selected.contains(item);
  }

  @Override
  protected void onRowClicked(int index, T item) {
    // Shift without an anchor falls through to Ctrl or plain click, which then sets the anchor.
    if (Screen.hasShiftDown() && anchorIndex >= 0) {
      replaceWithRange(anchorIndex, index);
    } else if (Screen.hasControlDown()) {
      toggle(item);
      // A Ctrl-click sets the anchor even when it removes the row from the selection.
      anchorIndex = index;
    } else {
      replaceWithSingle(item);
      anchorIndex = index;
    }
  }

  @Override
  protected void onCursorMoved(int newIndex, int modifiers) {
    boolean shift = (modifiers & GLFW.GLFW_MOD_SHIFT) != 0;
    if (shift && anchorIndex >= 0) {
      // Shift ranges leave the anchor alone, so repeated Shift moves grow or shrink around the
      // same row.
      replaceWithRange(anchorIndex, newIndex);
    } else {
      replaceWithSingle(items.get(newIndex));
      anchorIndex = newIndex;
    }
  }

  /** Prunes selection (and a stale anchor) to only rows still present. */
  @Override
  protected void onItemsReplaced() {
    // selected.retainAll reports whether anything was removed, so listeners fire only when rows
    // actually drop out.
    boolean changed = selected.retainAll(items);
    // An anchor that is still in range stays on its index, which may now hold a different value.
    if (anchorIndex >= items.size()) anchorIndex = -1;
    if (changed) onSelectionChange.accept(Set.copyOf(selected));
  }

  /** Replaces selection with just {@code item}; fires only on change (no-op if already that). */
  private void replaceWithSingle(T item) {
    if (selected.size() == 1 && selected.contains(item)) return;
    selected.clear();
    selected.add(item);
    onSelectionChange.accept(Set.copyOf(selected));
  }

  /**
   * Replaces selection with the display-index range {@code fromIndex..toIndex} (either order);
   * fires only when membership actually changes.
   */
  private void replaceWithRange(int fromIndex, int toIndex) {
    int lo = Math.min(fromIndex, toIndex);
    int hi = Math.max(fromIndex, toIndex);
    LinkedHashSet<T> next = new LinkedHashSet<>();
    for (int i = lo; i <= hi; i++) {
      next.add(items.get(i));
    }
    if (next.equals(selected)) return;
    selected.clear();
    selected.addAll(next);
    onSelectionChange.accept(Set.copyOf(selected));
  }

  /** {@code Ctrl+click}: toggles {@code item} in the selection. */
  private void toggle(T item) {
    // A failed remove means the row was absent, so it is added; this always notifies, since a
    // toggle always changes membership.
    if (!selected.remove(item)) selected.add(item);
    onSelectionChange.accept(Set.copyOf(selected));
  }
}

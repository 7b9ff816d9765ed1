/*
 * Holds at most one selected item over a scrolling list, matched by equals, and reports changes to
 * one listener that defaults to a no-op. Row clicks and cursor moves go through select, which
 * notifies but leaves cursor and scroll alone. Replacing the items silently drops a selection that
 * is no longer present.
 */
package xyz.daldedex.core.ui.widget;

import java.util.Objects;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

public class SelectableList<T> extends ListBase<T> {
  private Consumer<T> onSelectionChange = item -> {
  };

  private T selected;

  public SelectableList(int x, int y, int width, int height, int rowHeight, RowRenderer<T> rowRenderer) {
    super(x, y, width, height, rowHeight, rowRenderer);
  }

  public T selected() {
    return selected;
  }

  /**
   * An equal value is stored without a callback; a new value that is not in items, or null, still
   * notifies but leaves cursor and scroll where they are.
   */
  public void setSelected(T selected) {
    if (Objects.equals(this.selected, selected)) {
      this.selected = selected;
      return;
    }
    this.selected = selected;
    int index = selected == null ? -1 : items.indexOf(selected);
    if (index >= 0) {
      cursorIndex = index;
      scrollToIndex(index);
    }
    onSelectionChange.accept(selected);
  }

  public SelectableList<T> onSelectionChange(Consumer<T> onSelectionChange) {
    this.onSelectionChange = onSelectionChange;
    return this;
  }

  @Override
  public SelectableList<T> emptyMessage(Component emptyMessage) {
    super.emptyMessage(emptyMessage);
    return this;
  }

  @Override
  public SelectableList<T> onActivate(Consumer<T> onActivate) {
    super.onActivate(onActivate);
    return this;
  }

  @Override
  protected boolean isSelected(T item, int index) {
    return Objects.equals(item, selected);
  }

  @Override
  protected void onRowClicked(int index, T item) {
    select(item);
  }

  @Override
  protected void onCursorMoved(int newIndex, int modifiers) {
    select(items.get(newIndex));
  }

  @Override
  protected void onItemsReplaced() {
    // Cleared without calling the listener.
    if (selected != null && !items.contains(selected)) {
      selected = null;
    }
  }

  private void select(T item) {
    if (Objects.equals(selected, item)) {
      return;
    }
    selected = item;
    onSelectionChange.accept(item);
  }
}

package xyz.daldedex.core.ui.widget;

/**
 * Per-row paint callback for a {@link ListBase} list, supplying the list-specific row content.
 *
 * <p>Invoked once per <em>visible</em> row per frame, inside the scroll scissor, with
 * the row's fill already painted; interaction state is handed in via {@link RowContext}.
 * The renderer owns everything drawn on top of the fill.
 *
 * @param <T>  row value type
 */
@FunctionalInterface
public interface RowRenderer<T> {

  /**
   * Paints one row's content.
   *
   * @param ctx  row geometry, value, index, and interaction state
   */
  void render(RowContext<T> ctx);
}

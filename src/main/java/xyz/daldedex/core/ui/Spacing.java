/*
 * Holds pixel sizes and gaps that the layout classes share.
 */
package xyz.daldedex.core.ui;

/** Layout constants. Sizes and gaps only. */
public final class Spacing {
  /**
   * Dialog.layout keeps this gap on every side, so a dialog is never wider or taller than the
   * screen minus twice this value.
   */
  public static final int SCREEN_MARGIN = 8;
  public static final int PANEL_PADDING = 6;
  public static final int ROW_HEIGHT = 20;
  public static final int ROW_GAP = 4;
  public static final int COLUMN_GAP = 12;
  public static final int COMPACT_BUTTON_SIZE = 18;
  public static final int NORMAL_BUTTON_WIDTH = 200;
  public static final int FORM_COLUMN_WIDTH = 200;
  public static final int SCROLLBAR_WIDTH = 6;
  public static final int THUMBNAIL_TILE_GAP = 4;

  private Spacing() {}
}

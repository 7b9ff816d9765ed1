/*
 * Holds ARGB color ints for the UI. The top byte of each value is alpha, so the text, status and
 * outline colors starting with FF are opaque, while the backgrounds, dividers, stripes and
 * scrollbar colors are translucent.
 */
package xyz.daldedex.core.ui;

/** ARGB color constant vocabulary. Values only. */
public final class Colors {
  public static final int SCREEN_BACKGROUND = 0xC0101010;
  public static final int PANEL_BACKGROUND = 0xCC151515;
  public static final int PANEL_BORDER = 0xAA777777;
  public static final int WIDGET_BACKGROUND = 0xAA202020;
  public static final int WIDGET_HOVER_BACKGROUND = 0xCC303030;
  public static final int WIDGET_ACTIVE_BACKGROUND = 0xDDE6E6E6;
  public static final int WIDGET_DISABLED_BACKGROUND = 0x66303030;

  public static final int TEXT_PRIMARY = 0xFFFFFFFF;
  public static final int TEXT_MUTED = 0xFFB8B8B8;
  public static final int TEXT_DISABLED = 0xFF777777;

  public static final int ACCENT = 0xFF55FFFF;
  public static final int WARNING = 0xFFFFFF55;
  public static final int ERROR = 0xFFFF5555;
  public static final int SUCCESS = 0xFF55FF55;

  public static final int SELECTION_OUTLINE = 0xFFFFFFFF;
  /**
   * Dialog.render fills the whole GUI area with this when backdrop dimming is on, before it draws
   * the panel.
   */
  public static final int BACKDROP_DIM = 0x78000000;

  public static final int DIVIDER = 0x66777777;
  public static final int ROW_HOVER = 0x66303030;
  public static final int ROW_STRIPE_A = 0x22202020;
  public static final int ROW_STRIPE_B = 0x11101010;
  public static final int SELECTION_FILL = 0xAA4F5C70;
  public static final int SCROLLBAR_TRACK = 0x66000000;
  public static final int SCROLLBAR_THUMB = 0xAAFFFFFF;

  /**
   * The private constructor keeps this a holder of constants that is never instantiated.
   */
  private Colors() {}
}

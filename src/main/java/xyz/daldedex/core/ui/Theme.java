package xyz.daldedex.core.ui;

/** Default theme resolving panel, text and widget colors from {@link Colors}. */
public final class Theme {
  /**
   * The single shared instance; the private constructor stops any others from being made.
   */
  public static final Theme DEFAULT = new Theme();

  private Theme() {}

  public int panelBg() {
    return Colors.PANEL_BACKGROUND;
  }

  public int panelBorder() {
    return Colors.PANEL_BORDER;
  }

  public int textPrimary() {
    return Colors.TEXT_PRIMARY;
  }

  /** Resolves widget fill for a hover/active/disabled triple. */
  public int widgetBg(boolean hovered, boolean active, boolean disabled) {
    if (disabled) {
      return Colors.WIDGET_DISABLED_BACKGROUND;
    }
    if (active) {
      return Colors.WIDGET_ACTIVE_BACKGROUND;
    }
    if (hovered) {
      return Colors.WIDGET_HOVER_BACKGROUND;
    }
    return Colors.WIDGET_BACKGROUND;
  }

  /** Outline color for a focused/invalid/selected control state. */
  public int outline(boolean focused, boolean invalid, boolean selected) {
    if (invalid) {
      return Colors.ERROR;
    }
    if (selected) {
      return Colors.SELECTION_OUTLINE;
    }
    if (focused) {
      return Colors.ACCENT;
    }
    return Colors.PANEL_BORDER;
  }
}

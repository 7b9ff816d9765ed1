/*
 * Builds and shows a popup menu of clickable action rows, divider rows and muted text rows. The
 * builder collects entries, and openAt gives them to the menu along with a requested position. The
 * first render measures the labels to size the menu and clamps it onto the screen. It does this
 * again only when the GUI size changes. Rendering and clicking both walk the entries from the same
 * top padding and use the same height for each kind of row, so a click lands on the row drawn
 * under the cursor.
 */
package xyz.daldedex.core.ui.layout;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

import xyz.daldedex.core.ui.Colors;
import xyz.daldedex.core.ui.UiDraw;

/**
 * Floating context menu. A draw-and-hit model rather than a cached widget list: rows are a list of
 * {@link Entry} values, built with a {@code Builder}.
 */
public final class ContextMenu {
  private static final int MIN_WIDTH = 132;
  private static final int ACTION_H = 20;
  private static final int INFO_H = 11;
  private static final int SEPARATOR_H = 9;
  private static final int PADDING = 4;
  private static final int MENU_BACKGROUND = 0xEE101010;
  private static final int MENU_HOVER = 0x663A4656;

  /**
   * This is the same list the builder filled, and openAt does not copy it.
   */
  private final ArrayList<Entry> entries;
  private int x;
  private int y;
  private int width;
  private int height;
  /**
   * The -1 starting values match no real GUI size, so the first render always lays the menu out.
   */
  private int laidOutScreenW = -1;
  private int laidOutScreenH = -1;

  private ContextMenu(int x, int y, ArrayList<Entry> entries) {
    this.x = x;
    this.y = y;
    this.entries = entries;
  }

  public static Builder builder() {
    return new Builder();
  }

  public boolean contains(double mx, double my) {
    return UiDraw.contains(mx, my, x, y, width, height);
  }

  /**
   * Only the left button counts. Any click inside the menu is consumed, even one on a separator,
   * an info line or the padding, and no action runs for it.
   */
  public boolean mouseClicked(double mx, double my, int button) {
    if (button != 0 || !contains(mx, my)) {
      return false;
    }
    int cursor = y + PADDING;
    for (Entry entry : entries) {
      switch (entry.kind) {
        case ACTION -> {
          // Only the vertical position is tested here, because contains has already checked that
          // the click falls inside the menu's horizontal bounds.
          if (my >= cursor && my < cursor + ACTION_H) {
            entry.action.run();
            return true;
          }
          cursor += ACTION_H;
        }
        case SEPARATOR -> cursor += SEPARATOR_H;
        case INFO -> cursor += INFO_H;
      }
    }
    return true; // Swallow the click; the menu owns its bounds.
  }

  public void render(GuiGraphics graphics, int mouseX, int mouseY) {
    Font font = Minecraft.getInstance().font;
    // Layout waits until render, because that is where the GUI size and the font are at hand.
    ensureLaidOut(graphics.guiWidth(), graphics.guiHeight(), font);
    graphics.fill(x, y, x + width, y + height, MENU_BACKGROUND);
    UiDraw.outline(graphics, x, y, width, height, Colors.PANEL_BORDER);

    int cursor = y + PADDING;
    for (Entry entry : entries) {
      switch (entry.kind) {
        case ACTION -> {
          if (UiDraw.contains(mouseX, mouseY, x + 1, cursor, width - 2, ACTION_H)) {
            graphics.fill(x + 2, cursor, x + width - 2, cursor + ACTION_H, MENU_HOVER);
          }
          graphics.drawString(
              font, entry.label, x + PADDING + 4, cursor + (ACTION_H - 8) / 2, entry.color, false);
          cursor += ACTION_H;
        }
        case SEPARATOR -> {
          // With SEPARATOR_H = 9, the one-pixel line sits 4 pixels into its row.
          int lineY = cursor + SEPARATOR_H / 2;
          graphics.fill(x + PADDING + 2, lineY, x + width - PADDING - 2, lineY + 1, Colors.DIVIDER);
          cursor += SEPARATOR_H;
        }
        case INFO -> {
          graphics.drawString(
              font, entry.label, x + PADDING + 4, cursor + (INFO_H - 8) / 2, Colors.TEXT_MUTED, false);
          cursor += INFO_H;
        }
      }
    }
  }

  /** Sizes to content and clamps into the screen whenever the screen size changes. */
  private void ensureLaidOut(int screenW, int screenH, Font font) {
    if (laidOutScreenW == screenW && laidOutScreenH == screenH) {
      return;
    }
    width = MIN_WIDTH;
    height = PADDING * 2;
    for (Entry entry : entries) {
      // Example: a label 100 pixels wide needs 100 + 4 + 12 = 116, so the width stays at MIN_WIDTH
      // 132. A 150-pixel label widens the menu to 166.
      width = Math.max(width, font.width(entry.label) + 4 + PADDING * 3);
      height += switch (entry.kind) {
        case ACTION -> ACTION_H;
        case SEPARATOR -> SEPARATOR_H;
        case INFO -> INFO_H;
      };
    }
    // Example: on a 320-wide screen with width 132, the upper bound is 320 - 132 - 4 = 184, so a
    // requested x of 300 becomes 184. On a screen narrower than the menu, the bound falls back to
    // PADDING. Because the clamped value is stored, a later resize clamps from this position
    // rather than from the original request.
    x = Mth.clamp(x, PADDING, Math.max(PADDING, screenW - width - PADDING));
    y = Mth.clamp(y, PADDING, Math.max(PADDING, screenH - height - PADDING));
    laidOutScreenW = screenW;
    laidOutScreenH = screenH;
  }

  private enum EntryKind {
    ACTION,
    SEPARATOR,
    INFO
  }

  private record Entry(EntryKind kind, Component label, Runnable action, int color) {}

  public static final class Builder {
    private final ArrayList<Entry> entries = new ArrayList<>();

    public Builder action(String label, Runnable action) {
      return action(label, action, Colors.TEXT_PRIMARY);
    }

    public Builder destructiveAction(String label, Runnable action) {
      return action(label, action, Colors.ERROR);
    }

    private Builder action(String label, Runnable action, int color) {
      entries.add(new Entry(EntryKind.ACTION, Component.literal(label), action, color));
      return this;
    }

    /** Skips leading and doubled separators. */
    public Builder separator() {
      // Only the previous entry is checked, so a separator added last is kept.
      if (!entries.isEmpty() && entries.get(entries.size() - 1).kind != EntryKind.SEPARATOR) {
        entries.add(new Entry(EntryKind.SEPARATOR, Component.empty(), () -> {}, Colors.TEXT_MUTED));
      }
      return this;
    }

    /** Muted read-only line; never clickable. Null or blank text is skipped. */
    public Builder info(String text) {
      if (text != null && !text.isBlank()) {
        entries.add(new Entry(EntryKind.INFO, Component.literal(text), () -> {}, Colors.TEXT_MUTED));
      }
      return this;
    }

    /**
     * Each line goes through info, so null and blank lines are dropped. A null list throws in the
     * for-each loop.
     */
    public Builder infoLines(List<String> lines) {
      for (String line : lines) {
        info(line);
      }
      return this;
    }

    /**
     * The position given here may change, because clamping only happens when the menu is first
     * rendered.
     */
    public ContextMenu openAt(int x, int y) {
      return new ContextMenu(x, y, entries);
    }
  }
}

/*
 * Runs a modal panel. Layout sizes the panel to fit within the screen margins and centers it.
 * Render draws an optional dimmed backdrop, then the panel, a header strip holding either the
 * title or the title widgets, the close button and the content widgets. Input goes first to the
 * close button and then to the two widget lists. A widget that accepts a click becomes the focused
 * listener: it alone gets drags and typed characters, and it gets the first chance at key presses
 * and releases. The content and header coordinates are all read from the panel bounds that layout
 * sets.
 */
package xyz.daldedex.core.ui.layout;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

import org.lwjgl.glfw.GLFW;

import xyz.daldedex.core.ui.Colors;
import xyz.daldedex.core.ui.Spacing;
import xyz.daldedex.core.ui.widget.CloseButton;

/**
 * Modal floating panel with a header, close button, focused-widget routing, and its own draw/hit
 * model. Dialogs route input to their own widget list and swallow clicks inside the panel; a
 * left click outside closes the dialog when opted in and is otherwise left unhandled.
 */
public final class Dialog {
  private static final int HEADER_HEIGHT = 24;

  private final Component title;
  private final Runnable closeAction;
  private final FloatingPanel panel = new FloatingPanel();
  private final ArrayList<AbstractWidget> titleWidgets = new ArrayList<>();
  private final ArrayList<AbstractWidget> widgets = new ArrayList<>();
  private final CloseButton closeButton;
  private int preferredWidth;
  private int preferredHeight;
  private boolean dimBackdrop = true;
  /**
   * This is off by default, so a click outside the panel is left unhandled unless the caller opts
   * in.
   */
  private boolean closeOnOutsideClick = false;
  /**
   * Focus is tracked here and pushed to each widget's own flag through setFocused, so at most one
   * listener is flagged focused by this dialog.
   */
  private GuiEventListener focused;

  public Dialog(Component title, int preferredWidth, int preferredHeight, Runnable closeAction) {
    this.title = title;
    this.preferredWidth = preferredWidth;
    this.preferredHeight = preferredHeight;
    this.closeAction = closeAction;
    // The close button, the Escape key and an outside click all run this same close action.
    this.closeButton = new CloseButton(0, 0, closeAction);
  }

  public Dialog preferredSize(int width, int height) {
    this.preferredWidth = width;
    this.preferredHeight = height;
    return this;
  }

  public Dialog dimBackdrop(boolean dim) {
    this.dimBackdrop = dim;
    return this;
  }

  public Dialog closeOnOutsideClick(boolean closeOnOutsideClick) {
    this.closeOnOutsideClick = closeOnOutsideClick;
    return this;
  }

  /** Sizes and centers the panel for the given screen size. */
  public void layout(int screenWidth, int screenHeight) {
    // Example: a preferred size of 400x300 on a 320x240 screen clamps to 304x224 and is placed at
    // (8, 8). Math.max(1, ...) keeps the clamp range valid on screens 16 pixels or smaller.
    int margin = Spacing.SCREEN_MARGIN;
    int width = Mth.clamp(preferredWidth, 1, Math.max(1, screenWidth - margin * 2));
    int height = Mth.clamp(preferredHeight, 1, Math.max(1, screenHeight - margin * 2));
    int x = (screenWidth - width) / 2;
    int y = (screenHeight - height) / 2;
    panel.bounds(x, y, width, height);
    closeButton.setPosition(x + width - CloseButton.SIZE - Spacing.PANEL_PADDING, y + 5);
  }

  public <T extends AbstractWidget> T addWidget(T widget) {
    widgets.add(widget);
    return widget;
  }

  /** Adds a widget to the header strip; when any exist they are drawn instead of the title text. */
  public <T extends AbstractWidget> T addTitleWidget(T widget) {
    titleWidgets.add(widget);
    return widget;
  }

  /**
   * Focus is cleared first, so the old focused widget is told it lost focus before it is dropped
   * from the lists.
   */
  public void clearWidgets() {
    setFocused(null);
    titleWidgets.clear();
    widgets.clear();
  }

  public List<AbstractWidget> widgets() {
    return List.copyOf(widgets);
  }

  public int x() {
    return panel.x();
  }

  public int y() {
    return panel.y();
  }

  public int width() {
    return panel.width();
  }

  public int height() {
    return panel.height();
  }

  public int contentX() {
    return panel.contentX();
  }

  /**
   * Content starts below the 24-pixel header strip.
   */
  public int contentY() {
    return panel.y() + HEADER_HEIGHT;
  }

  public int contentWidth() {
    return panel.contentWidth();
  }

  /**
   * The 24-pixel header and the bottom padding are taken off, so a 224-tall panel leaves 194 for
   * content.
   */
  public int contentHeight() {
    return panel.height() - HEADER_HEIGHT - Spacing.PANEL_PADDING;
  }

  /** Title widgets share the header strip with the close button. */
  public int titleContentX() {
    return panel.contentX();
  }

  /**
   * Example: a widget 20 pixels tall is placed at y + (24 - 20) / 2 + 1 = y + 3.
   */
  public int titleContentY(int widgetHeight) {
    return panel.y() + (HEADER_HEIGHT - widgetHeight) / 2 + 1;
  }

  public int titleContentWidth() {
    // The width subtracts 18 plus the close button size, so title widgets do not reach the close
    // button.
    return panel.width() - 18 - CloseButton.SIZE;
  }

  public boolean contains(double mx, double my) {
    return panel.contains(mx, my);
  }

  public void tick() {}

  public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    // The backdrop is drawn first, so everything drawn after it, including the panel, sits on top
    // of the dim layer.
    if (dimBackdrop) {
      graphics.fill(0, 0, graphics.guiWidth(), graphics.guiHeight(), Colors.BACKDROP_DIM);
    }
    panel.render(graphics);
    graphics.fill(
        panel.x() + 1,
        panel.y() + 1,
        panel.x() + panel.width() - 1,
        panel.y() + HEADER_HEIGHT,
        Colors.WIDGET_BACKGROUND);
    Font font = Minecraft.getInstance().font;
    if (titleWidgets.isEmpty()) {
      graphics.drawString(font, title, panel.contentX(), panel.y() + 8, Colors.TEXT_PRIMARY, false);
    } else {
      for (AbstractWidget widget : titleWidgets) {
        widget.render(graphics, mouseX, mouseY, partialTick);
      }
    }
    closeButton.render(graphics, mouseX, mouseY, partialTick);
    for (AbstractWidget widget : widgets) {
      widget.render(graphics, mouseX, mouseY, partialTick);
    }
  }

  /**
   * The close button is checked before the bounds test, so it closes the dialog wherever it sits.
   */
  public boolean mouseClicked(double mx, double my, int button) {
    if (closeButton.mouseClicked(mx, my, button)) {
      return true;
    }
    if (!panel.contains(mx, my)) {
      if (button == 0 && closeOnOutsideClick) {
        closeAction.run();
        return true;
      }
      return false;
    }
    // Widgets are tried from the last added to the first, so the one drawn on top wins. Content
    // widgets are tried before title widgets.
    for (int i = widgets.size() - 1; i >= 0; i--) {
      AbstractWidget widget = widgets.get(i);
      if (widget.mouseClicked(mx, my, button)) {
        setFocused(widget);
        return true;
      }
    }
    for (int i = titleWidgets.size() - 1; i >= 0; i--) {
      AbstractWidget widget = titleWidgets.get(i);
      if (widget.mouseClicked(mx, my, button)) {
        setFocused(widget);
        return true;
      }
    }
    // A click on an empty part of the panel clears focus.
    setFocused(null);
    return true; // modal: swallow clicks inside the panel
  }

  /**
   * Releases are not limited to the panel, so a drag that ends outside the panel still ends in a
   * widget.
   */
  public boolean mouseReleased(double mx, double my, int button) {
    if (focused != null && focused.mouseReleased(mx, my, button)) {
      return true;
    }
    for (AbstractWidget widget : titleWidgets) {
      if (widget.mouseReleased(mx, my, button)) {
        return true;
      }
    }
    for (AbstractWidget widget : widgets) {
      if (widget.mouseReleased(mx, my, button)) {
        return true;
      }
    }
    return false;
  }

  public boolean mouseDragged(double mx, double my, int button, double dx, double dy) {
    return focused != null && focused.mouseDragged(mx, my, button, dx, dy);
  }

  /**
   * Unlike clicks, scrolls are offered in the order widgets were added, and title widgets come
   * first.
   */
  public boolean mouseScrolled(double mx, double my, double sx, double sy) {
    if (!panel.contains(mx, my)) {
      return false;
    }
    for (AbstractWidget widget : titleWidgets) {
      if (widget.mouseScrolled(mx, my, sx, sy)) {
        return true;
      }
    }
    for (AbstractWidget widget : widgets) {
      if (widget.mouseScrolled(mx, my, sx, sy)) {
        return true;
      }
    }
    return false;
  }

  public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
    // Escape is handled before the focused widget sees it, so no widget can consume it.
    if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
      closeAction.run();
      return true;
    }
    if (focused != null && focused.keyPressed(keyCode, scanCode, modifiers)) {
      return true;
    }
    for (AbstractWidget widget : titleWidgets) {
      // The focused widget is skipped here, since it was already asked above.
      if (widget != focused && widget.keyPressed(keyCode, scanCode, modifiers)) {
        return true;
      }
    }
    for (AbstractWidget widget : widgets) {
      if (widget != focused && widget.keyPressed(keyCode, scanCode, modifiers)) {
        return true;
      }
    }
    return false;
  }

  public boolean charTyped(char codePoint, int modifiers) {
    return focused != null && focused.charTyped(codePoint, modifiers);
  }

  /**
   * The old listener is unflagged before the new one is flagged. Passing null simply clears focus.
   */
  private void setFocused(GuiEventListener nextFocused) {
    if (focused != null) {
      focused.setFocused(false);
    }
    focused = nextFocused;
    if (focused != null) {
      focused.setFocused(true);
    }
  }
}

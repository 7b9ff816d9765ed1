/*
 * Wraps a ThumbnailGrid and a caption into one widget bound to a ValueBinding. A choice made in
 * the grid is written back through its onSelect callback, while changes made elsewhere are picked
 * up by polling the binding before every render and input event. The grid fills the top of the
 * area and the caption the bottom LABEL_HEIGHT pixels; one label function supplies the caption,
 * tooltips and placeholder text.
 */
package xyz.daldedex.core.ui.widget;

import java.util.List;
import java.util.Objects;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

import xyz.daldedex.core.ui.Colors;
import xyz.daldedex.core.ui.binding.ValueBinding;

/**
 * Compact custom picker for swapping between a fixed set of variants of one
 * type. Renders a thumbnail grid above a one-line caption showing the human
 * name of the current value.
 *
 * <p>Compact contract: the picker owns a known {@code width} and {@code height}
 * so callers don't have to plan how much vertical space it occupies. The grid
 * fills the space above the caption; how many tile rows fit depends on
 * {@code height - 12} and the tile size.
 */
public class VariantPicker<T> extends AbstractWidget {
  private static final int LABEL_HEIGHT = 12;

  private final ThumbnailGrid<T> grid;
  private final ValueBinding<T> binding;
  private final Function<T, Component> label;

  private T lastBindingValue;
  private boolean lastEnabled;
  private boolean syncedOnce;

  private VariantPicker(
      int width, int height,
      ValueBinding<T> binding,
      List<T> values,
      Function<T, Thumbnail> thumbnail,
      Function<T, Component> label,
      int tileSize
  ) {
    super(0, 0, width, height, binding.label());
    this.binding = binding;
    this.label = label;
    // The grid gets the full width and the height minus the caption strip; the default height of
    // 60 leaves 48, which fits one row of 40-pixel tiles.
    this.grid = ThumbnailGrid.<T>builder()
        .items(values)
        .thumbnail(thumbnail)
        .tooltip(label)
        .placeholderLabel(label)
        .onSelect(binding::set)
        .initialSelected(binding.get())
        .showSelection(true)
        .size(width, height - LABEL_HEIGHT)
        .tileSize(tileSize)
        .build();
    // Runs the first sync, which sets both active flags from the binding.
    refreshFromBinding();
  }

  public static <T> Builder<T> builder(ValueBinding<T> binding) {
    return new Builder<>(binding);
  }

  @Override
  public void setX(int x) {
    super.setX(x);
    // The grid is private to this widget, so its position is kept equal to this one's and all
    // input is forwarded to it.
    grid.setX(x);
  }

  @Override
  public void setY(int y) {
    super.setY(y);
    grid.setY(y);
  }

  @Override
  public void setPosition(int x, int y) {
    super.setPosition(x, y);
    grid.setPosition(x, y);
  }

  @Override
  protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    // Syncing first lets a value changed elsewhere appear in this same frame.
    refreshFromBinding();
    grid.render(graphics, mouseX, mouseY, partialTick);
    // The caption comes from the last synced value; a null value shows nothing.
    Component message = lastBindingValue == null ? Component.empty() : label.apply(lastBindingValue);
    Font font = Minecraft.getInstance().font;
    int tx = getX() + (getWidth() - font.width(message)) / 2;
    // Text sits 2 pixels below the top of the caption strip, centred horizontally.
    int ty = getY() + getHeight() - LABEL_HEIGHT + 2;
    graphics.drawString(font, message, tx, ty, Colors.TEXT_PRIMARY, false);

    // The grid only reports tooltips, so they are drawn here, after the grid and the caption.
    Component tooltip = grid.tooltipAt(mouseX, mouseY);
    if (tooltip != null) {
      graphics.renderTooltip(font, tooltip, mouseX, mouseY);
    }
  }

  @Override
  public boolean mouseClicked(double mouseX, double mouseY, int button) {
    // Syncing before the active check lets a binding that was just disabled block this input.
    refreshFromBinding();
    if (!active) {
      return false;
    }
    return grid.mouseClicked(mouseX, mouseY, button);
  }

  @Override
  public boolean mouseScrolled(double mouseX, double mouseY, double dx, double dy) {
    refreshFromBinding();
    if (!active) {
      return false;
    }
    return grid.mouseScrolled(mouseX, mouseY, dx, dy);
  }

  @Override
  public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
    refreshFromBinding();
    if (!active) {
      return false;
    }
    return grid.keyPressed(keyCode, scanCode, modifiers);
  }

  private void refreshFromBinding() {
    boolean enabled = binding.isEnabled();
    // syncedOnce forces the first call to apply both, since the default lastEnabled and
    // lastBindingValue could match the binding and skip the update. Later calls touch the grid
    // only on a real change.
    if (!syncedOnce || enabled != lastEnabled) {
      this.active = enabled;
      this.grid.active = enabled;
      lastEnabled = enabled;
    }
    T current = binding.get();
    if (!syncedOnce || !Objects.equals(current, lastBindingValue)) {
      // setSelected does not call onSelect, so this sync never writes the value back to the
      // binding.
      grid.setSelected(current);
      lastBindingValue = current;
    }
    syncedOnce = true;
  }

  @Override
  protected void updateWidgetNarration(NarrationElementOutput output) {
    // Narrates the binding's label, which was passed to super as the message.
    defaultButtonNarrationText(output);
  }

  public static final class Builder<T> {
    private final ValueBinding<T> binding;
    private List<T> values = List.of();
    private Function<T, Thumbnail> thumbnail = value -> null;
    private Function<T, Component> label = value -> Component.literal(String.valueOf(value));
    private int width = 200;
    private int height = 60;
    private int tileSize = 40;

    private Builder(ValueBinding<T> binding) {
      this.binding = binding;
    }

    public Builder<T> options(List<T> values) {
      this.values = values;
      return this;
    }

    public Builder<T> thumbnail(Function<T, Thumbnail> thumbnail) {
      this.thumbnail = thumbnail;
      return this;
    }

    public Builder<T> label(Function<T, Component> label) {
      this.label = label;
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

    public VariantPicker<T> build() {
      return new VariantPicker<>(width, height, binding, values, thumbnail, label, tileSize);
    }
  }
}

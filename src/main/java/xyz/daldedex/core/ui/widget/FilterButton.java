/*
 * Renders a dropdown-style widget that shows "label: value" and, when open, a list of options
 * below it; clicking an option sets the binding. refresh pulls a fresh copy of the options from
 * the supplier and recomputes the enabled state and label. rebuildCache then turns these into
 * strings and swatch colours, so each frame draws without calling the formatters. The open flag is
 * toggled by clicking the button or pressing Enter or Space, and cleared by Escape, a click
 * elsewhere, a selection, or the widget becoming inactive. A swatch square is drawn before a label
 * whenever the colour function returns non-null.
 */
package xyz.daldedex.core.ui.widget;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

import xyz.daldedex.core.ui.Colors;
import xyz.daldedex.core.ui.Spacing;
import xyz.daldedex.core.ui.Theme;
import xyz.daldedex.core.ui.UiDraw;
import xyz.daldedex.core.ui.binding.ValueBinding;

/**
 * A compact header button that opens a themed value-filter menu. The
 * {@link ValueBinding} supplies both the disabled gate and the current value.
 */
public final class FilterButton<T> extends AbstractWidget {
    private static final String ELLIPSIS = "...";
    /**
     * Height of each menu row; hit-testing, index mapping and drawing all use it, which keeps them
     * in step.
     */
    private static final int OPTION_H = 18;
    private static final int MENU_BACKGROUND = 0xF0101010;
    private static final int MENU_HOVER = 0x663A4656;
    private static final int MENU_SELECTED = 0x884F5C70;

    private final ValueBinding<T> binding;
    private final Supplier<List<T>> options;
    private final Function<T, Component> label;
    private final Function<T, Integer> swatchColor;

    /**
     * Snapshot from the last refresh; clicks and menu rows index into this list, not into the live
     * supplier.
     */
    private List<T> currentOptions = List.of();
    private String labelText = "";
    private Integer selectedSwatchColor;
    /**
     * Parallel to currentOptions: entry i holds option i's label text and swatch colour.
     */
    private String[] optionLabels = new String[0];
    private Integer[] optionSwatches = new Integer[0];
    private boolean open;

    public FilterButton(
            int width,
            ValueBinding<T> binding,
            Supplier<List<T>> options,
            Function<T, Component> label) {
        // A swatch function that always returns null means no swatches are drawn.
        this(width, binding, options, label, value -> null);
    }

    public FilterButton(
            int width,
            ValueBinding<T> binding,
            Supplier<List<T>> options,
            Function<T, Component> label,
            Function<T, Integer> swatchColor) {
        super(0, 0, width, Spacing.ROW_HEIGHT, binding.label());
        this.binding = binding;
        this.options = options;
        this.label = label;
        this.swatchColor = swatchColor;
        // Apart from selections made through this widget, the cached label and options change only
        // when refresh is called.
        refresh();
    }

    /** Re-read enabled state, current options, and the rendered value label. */
    public void refresh() {
        this.currentOptions = values();
        // A filter with one option or none has nothing to choose between, so it is disabled, and
        // an inactive widget cannot keep its menu open.
        this.active = binding.isEnabled() && currentOptions.size() > 1;
        if (!active) open = false;
        setMessage(displayLabel());
        rebuildCache();
    }

    /** Per-frame rendering reads these cached strings/colours. */
    private void rebuildCache() {
        labelText = getMessage().getString();
        T value = binding.get();
        selectedSwatchColor = value == null ? null : swatchColor.apply(value);
        int n = currentOptions.size();
        // The arrays are reallocated only when the option count changes; otherwise they are
        // overwritten in place.
        if (optionLabels.length != n) {
            optionLabels = new String[n];
            optionSwatches = new Integer[n];
        }
        for (int i = 0; i < n; i++) {
            T option = currentOptions.get(i);
            optionLabels[i] = label.apply(option).getString();
            optionSwatches[i] = swatchColor.apply(option);
        }
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        boolean hover = active && isMouseOver(mouseX, mouseY);
        int bg = Theme.DEFAULT.widgetBg(hover, false, !active);
        graphics.fill(getX(), getY(), getX() + getWidth(), getY() + getHeight(), bg);
        UiDraw.outline(graphics, getX(), getY(), getWidth(), getHeight(), Colors.PANEL_BORDER);

        Font font = Minecraft.getInstance().font;
        int textLeft = getX() + 5;
        if (selectedSwatchColor != null) {
            renderSwatch(graphics, textLeft, getY() + 5, selectedSwatchColor);
            // The label moves right past the 9 px swatch plus a 3 px gap.
            textLeft += 12;
        }
        // Reserve the trailing gutter for the open/closed marker so the label is
        // clipped rather than overflowing into it.
        String text = clipped(font, labelText, getX() + getWidth() - textLeft - 10);
        // Centres the text vertically, treating it as 8 px tall.
        int textY = getY() + (getHeight() - 8) / 2;
        graphics.drawString(font, text, textLeft, textY, active ? Colors.TEXT_PRIMARY : Colors.TEXT_DISABLED, false);

        // The marker shows whether the menu is open and sits in the gutter reserved for it above.
        graphics.drawString(font, open ? "^" : "v", getX() + getWidth() - 9, textY,
                active ? Colors.TEXT_MUTED : Colors.TEXT_DISABLED, false);

        // The menu is drawn from this widget's own render call, directly below the button.
        if (open) renderMenu(graphics, mouseX, mouseY);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (button != 0) return false;
        // An open menu takes the click first. A click inside the menu area is always consumed,
        // even when the computed index falls outside the options.
        if (open && menuContains(mouseX, mouseY)) {
            int index = optionIndex(mouseY);
            if (index >= 0 && index < currentOptions.size()) {
                binding.set(currentOptions.get(index));
                open = false;
                // refresh re-reads the options and rebuilds the label for the newly chosen value.
                refresh();
            }
            return true;
        }
        if (active && isMouseOver(mouseX, mouseY)) {
            open = !open;
            return true;
        }
        // A click anywhere else closes the menu but returns false, so the click still reaches
        // other widgets.
        if (open) open = false;
        return false;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (!active) return false;
        if (keyCode == InputConstants.KEY_RETURN || keyCode == InputConstants.KEY_NUMPADENTER || keyCode == InputConstants.KEY_SPACE) {
            open = !open;
            return true;
        }
        // Escape is consumed only while the menu is open; otherwise false is returned so the
        // screen can handle it.
        if (keyCode == InputConstants.KEY_ESCAPE && open) {
            open = false;
            return true;
        }
        return false;
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
        defaultButtonNarrationText(output);
    }

    private void renderMenu(GuiGraphics graphics, int mouseX, int mouseY) {
        Font font = Minecraft.getInstance().font;
        // The menu starts 2 px below the button and has one OPTION_H row per option, the same
        // rectangle that menuContains tests.
        int menuY = getY() + getHeight() + 2;
        int menuH = currentOptions.size() * OPTION_H;
        graphics.fill(getX(), menuY, getX() + getWidth(), menuY + menuH, MENU_BACKGROUND);
        UiDraw.outline(graphics, getX(), menuY, getWidth(), menuH, Colors.PANEL_BORDER);

        T currentValue = binding.get();
        for (int i = 0; i < currentOptions.size(); i++) {
            T option = currentOptions.get(i);
            int rowY = menuY + i * OPTION_H;
            boolean hovered = UiDraw.contains(mouseX, mouseY, getX(), rowY, getWidth(), OPTION_H);
            // The selected row's highlight takes precedence over the hover highlight.
            boolean selected = option.equals(currentValue);
            if (selected || hovered) {
                graphics.fill(getX() + 1, rowY, getX() + getWidth() - 1, rowY + OPTION_H,
                        selected ? MENU_SELECTED : MENU_HOVER);
            }
            int textLeft = getX() + 6;
            Integer color = optionSwatches[i];
            if (color != null) {
                renderSwatch(graphics, textLeft, rowY + 4, color);
                textLeft += 12;
            }
            String text = clipped(font, optionLabels[i], getX() + getWidth() - textLeft - 6);
            graphics.drawString(font, text, textLeft, rowY + 5, Colors.TEXT_PRIMARY, false);
        }
    }

    private Component displayLabel() {
        T value = binding.get();
        Component selected = value == null ? Component.empty() : label.apply(value);
        return Component.empty()
                .append(binding.label())
                .append(": ")
                .append(selected);
    }

    private List<T> values() {
        // A null supplier result becomes an empty list. The copy keeps later changes to the
        // supplied list out of the cache, and List.copyOf rejects null elements.
        List<T> supplied = options.get();
        return supplied == null ? List.of() : List.copyOf(supplied);
    }

    private boolean menuContains(double mouseX, double mouseY) {
        return UiDraw.contains(mouseX, mouseY,
                getX(),
                getY() + getHeight() + 2,
                getWidth(),
                currentOptions.size() * OPTION_H);
    }

    private int optionIndex(double mouseY) {
        // For example, a button at y 40 with height 20 puts the menu top at 62; mouseY 85 gives
        // (85 − 62) / 18 = 1, the second row.
        return ((int) mouseY - (getY() + getHeight() + 2)) / OPTION_H;
    }

    private static void renderSwatch(GuiGraphics graphics, int x, int y, int color) {
        graphics.fill(x, y, x + 9, y + 9, 0xFF000000);
        // A one-pixel black frame surrounds a 7×7 fill; the top byte is forced to 0xFF, so the
        // swatch is opaque whatever alpha the colour carries.
        graphics.fill(x + 1, y + 1, x + 8, y + 8, 0xFF000000 | (color & 0xFFFFFF));
    }

    private static String clipped(Font font, String text, int maxWidth) {
        // Negative widths count as zero. Text that fits is returned unchanged; otherwise it is cut
        // to the width left after the ellipsis, and the ellipsis is appended.
        maxWidth = Math.max(0, maxWidth);
        if (font.width(text) <= maxWidth) return text;
        int textWidth = Math.max(0, maxWidth - font.width(ELLIPSIS));
        return font.plainSubstrByWidth(text, textWidth) + ELLIPSIS;
    }
}

/*
 * Maps a list of values onto a slider track: each value's index becomes a fraction between 0 and
 * 1, and dragging or pressing arrow keys writes the matching value into the binding. The binding
 * is the source of truth, and refreshFromBinding recomputes the handle position and label from it.
 * setValues swaps the list and then refreshes. A Builder supplies the values, the label formatter
 * and the width.
 */
package xyz.daldedex.core.ui.widget;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

import xyz.daldedex.core.ui.Spacing;
import xyz.daldedex.core.ui.binding.ValueBinding;

/** Discrete list slider that also supports keyboard stepping through the ordered values. */
public class DiscreteSlider<T> extends AbstractSliderButton {
    private final ValueBinding<T> binding;
    private final Function<T, Component> formatter;
    private List<T> values;

    private DiscreteSlider(int width, ValueBinding<T> binding, List<T> values, Function<T, Component> formatter) {
        super(0, 0, width, Spacing.ROW_HEIGHT, Component.empty(), 0.0);
        this.binding = binding;
        // Copied so later changes to the caller's list cannot shift indices under the slider.
        this.values = new ArrayList<>(values);
        this.formatter = formatter;
        this.active = binding.isEnabled();
        // Runs last because updateMessage reads values and formatter, which must already be
        // assigned.
        refreshFromBinding();
    }

    public static <T> Builder<T> builder(ValueBinding<T> binding) {
        return new Builder<>(binding);
    }

    public void setValues(List<T> values) {
        this.values = new ArrayList<>(values);
        refreshFromBinding();
    }

    public void refreshFromBinding() {
        int idx = selectedIndex();
        // Index divided by the last index: index 2 of 5 values gives 2 / 4 = 0.5. With zero or one
        // value the handle sits at 0, which avoids dividing by zero.
        this.value = values.size() <= 1 ? 0.0 : (double) idx / (values.size() - 1);
        updateMessage();
    }

    @Override
    protected void updateMessage() {
        if (values.isEmpty()) {
            // With no values, the binding's own label is shown.
            setMessage(binding.label());
        } else {
            setMessage(formatter.apply(values.get(selectedIndex())));
        }
    }

    @Override
    protected void applyValue() {
        if (values.isEmpty()) {
            return;
        }
        // Reverses the mapping by rounding to the nearest index: with 5 values, 0.6 × 4 = 2.4
        // rounds to index 2; the clamp keeps the result inside the list.
        int idx = values.size() <= 1 ? 0 : Mth.clamp((int) Math.round(value * (values.size() - 1)), 0, values.size() - 1);
        binding.set(values.get(idx));
        updateMessage();
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (!active || values.isEmpty()) {
            return false;
        }
        int delta = switch (keyCode) {
            case InputConstants.KEY_RIGHT, InputConstants.KEY_UP -> 1;
            case InputConstants.KEY_LEFT, InputConstants.KEY_DOWN -> -1;
            default -> 0;
        };
        if (delta == 0) {
            return super.keyPressed(keyCode, scanCode, modifiers);
        }
        // Arrow keys move one index and stop at either end instead of wrapping; every other key
        // falls through to the slider's own handling above.
        int next = Mth.clamp(selectedIndex() + delta, 0, values.size() - 1);
        binding.set(values.get(next));
        // Moves the handle to the new index, because binding.set by itself does not update the
        // slider's value.
        refreshFromBinding();
        return true;
    }

    private int selectedIndex() {
        int idx = values.indexOf(binding.get());
        // A bound value that is missing from the list counts as the first entry.
        return idx >= 0 ? idx : 0;
    }

    public static final class Builder<T> {
        private final ValueBinding<T> binding;
        private List<T> values = List.of();
        /**
         * The default label is the value's String.valueOf text.
         */
        private Function<T, Component> formatter = value -> Component.literal(String.valueOf(value));
        private int width = Spacing.NORMAL_BUTTON_WIDTH;

        private Builder(ValueBinding<T> binding) {
            this.binding = binding;
        }

        public Builder<T> values(List<T> values) {
            this.values = values;
            return this;
        }

        public Builder<T> formatter(Function<T, Component> formatter) {
            this.formatter = formatter;
            return this;
        }

        public Builder<T> width(int width) {
            this.width = width;
            return this;
        }

        public DiscreteSlider<T> build() {
            return new DiscreteSlider<>(width, binding, values, formatter);
        }
    }
}

/*
 * Wraps CycleButton creation so the button starts on the binding's value and writes every cycled
 * value back through binding.set.
 */
package xyz.daldedex.core.ui.widget;

import java.util.List;
import java.util.function.Function;

import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.network.chat.Component;

import xyz.daldedex.core.ui.Spacing;
import xyz.daldedex.core.ui.binding.ValueBinding;

/** Builds Minecraft cycle buttons directly from a {@link ValueBinding}. */
public final class CycleField {
    private CycleField() {}

    public static <T> CycleButton<T> of(
            ValueBinding<T> binding,
            List<T> values,
            Function<T, Component> label) {
        // If the bound value is not among values, the first entry is shown instead, so values must
        // be non-empty.
        T initial = values.contains(binding.get()) ? binding.get() : values.get(0);
        CycleButton<T> button = CycleButton.<T>builder(label)
                .withValues(values)
                .withInitialValue(initial)
                .create(0, 0, Spacing.NORMAL_BUTTON_WIDTH, Spacing.ROW_HEIGHT, binding.label(), (b, value) -> binding.set(value));
        // The enabled state is read once here and is not tracked afterwards.
        button.active = binding.isEnabled();
        return button;
    }
}

// Stand-in for Minecraft's client GUI (stubs/, not part of KwahsCore): a button that steps through a list of values, labelled "name: value".
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractWidget {
    private final Component name;
    private final List<T> values;
    private final Function<T, Component> valueLabel;
    private final OnValueChange<T> onValueChange;
    private int index;

    private CycleButton(int x, int y, int width, int height, Component name, List<T> values, int index,
            Function<T, Component> valueLabel, OnValueChange<T> onValueChange) {
        super(x, y, width, height, name);
        this.name = name;
        this.values = values;
        this.index = index;
        this.valueLabel = valueLabel;
        this.onValueChange = onValueChange;
        updateMessage();
    }

    public static <T> Builder<T> builder(Function<T, Component> valueLabel) {
        return new Builder<>(valueLabel);
    }

    public static Builder<Boolean> onOffBuilder(boolean initialValue) {
        return CycleButton.<Boolean>builder(value -> value ? CommonComponents.OPTION_ON : CommonComponents.OPTION_OFF)
                .withValues(List.of(true, false))
                .withInitialValue(initialValue);
    }

    public T getValue() {
        return values.get(index);
    }

    /**
     * Always steps forward one value, wrapping at the end; Minecraft steps backward when Shift is
     * held.
     */
    @Override
    public void onClick(double mouseX, double mouseY) {
        index = (index + 1) % values.size();
        updateMessage();
        onValueChange.onValueChange(this, getValue());
    }

    private void updateMessage() {
        setMessage(Component.empty().append(name).append(": ").append(valueLabel.apply(getValue())));
    }

    /**
     * Draws nothing here, unlike Minecraft, which draws the button and its label.
     */
    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {}

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
        defaultButtonNarrationText(output);
    }

    @FunctionalInterface
    public interface OnValueChange<T> {
        void onValueChange(CycleButton<T> button, T value);
    }

    public static class Builder<T> {
        private final Function<T, Component> valueLabel;
        private List<T> values = List.of();
        private T initialValue;

        private Builder(Function<T, Component> valueLabel) {
            this.valueLabel = valueLabel;
        }

        public Builder<T> withValues(Collection<? extends T> values) {
            this.values = new ArrayList<>(values);
            return this;
        }

        public Builder<T> withInitialValue(T initialValue) {
            this.initialValue = initialValue;
            return this;
        }

        public CycleButton<T> create(int x, int y, int width, int height, Component name, OnValueChange<T> onValueChange) {
            int index = Math.max(0, values.indexOf(initialValue));
            return new CycleButton<>(x, y, width, height, name, values, index, valueLabel, onValueChange);
        }
    }
}

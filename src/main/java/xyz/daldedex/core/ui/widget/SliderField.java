/*
 * Maps a slider's normalized 0..1 position onto a double range, shows the result through a
 * formatter and writes each new real value to a ValueBinding. The factories supply the formatter
 * and, for integers, wrap the binding so that writes are snapped to a step and clamped to the
 * range before they reach it.
 */
package xyz.daldedex.core.ui.widget;

import java.util.function.DoubleFunction;

import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

import xyz.daldedex.core.ui.Spacing;
import xyz.daldedex.core.ui.binding.ValueBinding;

public class SliderField extends AbstractSliderButton {
  private final double min;
  private final double max;
  private final DoubleFunction<Component> formatter;
  private final ValueBinding<Double> binding;

  public SliderField(
      int width, double min, double max, double initial,
      DoubleFunction<Component> formatter, ValueBinding<Double> binding
  ) {
    super(0, 0, width, Spacing.ROW_HEIGHT, Component.empty(), normalizeInitial(initial, min, max));
    this.min = min;
    this.max = max;
    this.formatter = formatter;
    this.binding = binding;
    this.active = binding.isEnabled();
    // The formatter and range are assigned only after super returns, so the first caption is set
    // here.
    updateMessage();
  }

  public static SliderField intRange(ValueBinding<Integer> binding, int min, int max, int step, String suffix) {
    ValueBinding<Double> doubleBinding = new ValueBinding<>() {
      @Override
      public Component label() {
        return binding.label();
      }

      @Override
      public Double get() {
        return binding.get().doubleValue();
      }

      @Override
      public void set(Double value) {
        // Rounds to a whole number, then to the nearest multiple of step, then clamps to min..max.
        binding.set(snap(value, min, max, step));
      }

      @Override
      public boolean isEnabled() {
        return binding.isEnabled();
      }
    };
    return new SliderField(Spacing.NORMAL_BUTTON_WIDTH, min, max, binding.get(),
        value -> Component.literal(binding.label().getString() + ": " + snap(value, min, max, step) + suffix),
        doubleBinding);
  }

  public static SliderField doubleRange(ValueBinding<Double> binding, double min, double max, String suffix) {
    return new SliderField(Spacing.NORMAL_BUTTON_WIDTH, min, max, binding.get(),
        value -> Component.literal(String.format("%s: %.2f%s", binding.label().getString(), value, suffix)),
        binding);
  }

  public static SliderField percent(ValueBinding<Double> binding, double min, double max) {
    return new SliderField(Spacing.NORMAL_BUTTON_WIDTH, min, max, binding.get(),
        value -> Component.literal(binding.label().getString() + ": " + Math.round(value * 100) + "%"),
        binding);
  }

  private static int snap(double value, int min, int max, int step) {
    // Example: value 7.4, step 5, range 0..20 gives round 7, then 7 / 5 = 1.4, which rounds to 1,
    // so 5; value 8 gives 1.6, so 10.
    int snapped = (Math.round((float) Math.round(value) / step)) * step;
    return Mth.clamp(snapped, min, max);
  }

  private static double normalizeInitial(double initial, double min, double max) {
    double range = max - min;
    // A zero-width range would divide by zero, so the slider starts at its left end.
    if (range == 0) {
      return 0.0;
    }
    return Mth.clamp((initial - min) / range, 0.0, 1.0);
  }

  public double realValue() {
    // Interpolates the base class's 0..1 value; with range 0..10, a position of 0.25 gives 2.5.
    return Mth.lerp(value, min, max);
  }

  @Override
  protected void updateMessage() {
    setMessage(formatter.apply(realValue()));
  }

  @Override
  protected void applyValue() {
    binding.set(realValue());
  }
}

/*
 * Builds an on/off cycle button that writes every toggle straight to a ValueBinding.
 */
package xyz.daldedex.core.ui.widget;

import net.minecraft.client.gui.components.CycleButton;

import xyz.daldedex.core.ui.Spacing;
import xyz.daldedex.core.ui.binding.ValueBinding;

public final class ToggleField {
  private ToggleField() {
  }

  public static CycleButton<Boolean> of(ValueBinding<Boolean> binding) {
    // Only Boolean.TRUE starts the button on, so a null value shows off; the enabled state is read
    // only once, here.
    CycleButton<Boolean> button = CycleButton.onOffBuilder(Boolean.TRUE.equals(binding.get()))
        .create(0, 0, Spacing.NORMAL_BUTTON_WIDTH, Spacing.ROW_HEIGHT, binding.label(),
            (cycleButton, value) -> binding.set(value));
    button.active = binding.isEnabled();
    return button;
  }
}

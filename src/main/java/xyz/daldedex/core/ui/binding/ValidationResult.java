/*
 * Pairs a validity flag with a message to show next to a bound value.
 */
package xyz.daldedex.core.ui.binding;

import net.minecraft.network.chat.Component;

/** Inline validation state for a {@link ValueBinding}. */
public record ValidationResult(boolean valid, Component message) {
  /**
   * All ok() calls return this one instance, and its message is an empty component.
   */
  private static final ValidationResult OK =
      new ValidationResult(true, Component.empty());

  public static ValidationResult ok() {
    return OK;
  }

  public static ValidationResult error(Component message) {
    return new ValidationResult(false, message);
  }
}

package xyz.daldedex.core.ui.binding;

import net.minecraft.network.chat.Component;

/** Read/write access to a single value backing a form field. */
public interface ValueBinding<T> {
  Component label();

  T get();

  void set(T value);

  /** Whether the bound value can currently be edited; defaults to true. */
  default boolean isEnabled() {
    return true;
  }

  /** Optional inline validation; defaults to always-valid. */
  default ValidationResult validate(T value) {
    return ValidationResult.ok();
  }
}

/*
 * Holds one labelled value in a plain field and runs every registered change callback each time
 * the value is set. Callbacks and the enabled flag are added through chained calls after of
 * creates the value.
 */
package xyz.daldedex.core.ui.binding;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

/** A {@link ValueBinding} backed by a field, notifying change callbacks on every set. */
public final class MutableValue<T> implements ValueBinding<T> {
  private final Component label;
  /**
   * Callbacks run in the order they were added, and the same callback added twice runs twice.
   */
  private final List<Consumer<T>> callbacks = new ArrayList<>();
  private T value;
  private boolean enabled = true;

  private MutableValue(Component label, T initial) {
    this.label = label;
    this.value = initial;
  }

  public static <T> MutableValue<T> of(Component label, T initial) {
    return new MutableValue<>(label, initial);
  }

  public MutableValue<T> onChange(Consumer<T> callback) {
    this.callbacks.add(callback);
    return this;
  }

  public MutableValue<T> enabled(boolean enabled) {
    this.enabled = enabled;
    return this;
  }

  @Override
  public Component label() {
    return label;
  }

  @Override
  public T get() {
    return value;
  }

  /**
   * Callbacks run on every call, even when the new value equals the old one, and they run after
   * the field is updated, so a callback that calls get sees the new value. The enabled flag is
   * only reported by isEnabled and does not stop a set.
   */
  @Override
  public void set(T next) {
    this.value = next;
    for (Consumer<T> callback : callbacks) {
      callback.accept(next);
    }
  }

  @Override
  public boolean isEnabled() {
    return enabled;
  }
}

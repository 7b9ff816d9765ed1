package xyz.daldedex.core.ui.binding;

import net.minecraft.network.chat.Component;

/** Formats a value for display in a form field. */
@FunctionalInterface
public interface ValueFormatter<T> {
  Component format(T value);
}

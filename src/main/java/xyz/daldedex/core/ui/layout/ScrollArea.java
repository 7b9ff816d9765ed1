/*
 * Declares a class that cannot be instantiated and has no other members.
 */
package xyz.daldedex.core.ui.layout;

public final class ScrollArea {
  private ScrollArea() {}
}

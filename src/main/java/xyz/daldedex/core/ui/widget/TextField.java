/*
 * Non-instantiable class that declares nothing beyond its private constructor.
 */
package xyz.daldedex.core.ui.widget;

public final class TextField {
  private TextField() {
  }

}

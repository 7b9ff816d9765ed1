/*
 * Holds no members; its private constructor only prevents instantiation.
 */
package xyz.daldedex.core.ui.widget;

public final class NumberField {

    private NumberField() {}
}

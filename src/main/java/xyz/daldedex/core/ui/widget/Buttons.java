/*
 * Creates vanilla Buttons with the mod's standard sizes. text uses the normal button width with
 * the builder's default height, while compact takes a caller-chosen width at row height. The
 * Consumer is adapted to Button's press callback through a method reference.
 */
package xyz.daldedex.core.ui.widget;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

import xyz.daldedex.core.ui.Spacing;

/** Small typed factories for the button shapes used by mod UI. */
public final class Buttons {
    private Buttons() {}

    public static Button text(Component label, Consumer<Button> onPress) {
        return Button.builder(label, onPress::accept).width(Spacing.NORMAL_BUTTON_WIDTH).build();
    }

    public static Button text(String label, Consumer<Button> onPress) {
        return text(Component.literal(label), onPress);
    }

    public static Button compact(Component label, int width, Consumer<Button> onPress) {
        return Button.builder(label, onPress::accept).size(width, Spacing.ROW_HEIGHT).build();
    }
}

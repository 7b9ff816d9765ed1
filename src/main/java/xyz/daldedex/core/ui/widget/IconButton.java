package xyz.daldedex.core.ui.widget;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

import xyz.daldedex.core.ui.Spacing;

/** Square 20x20 buttons that use a text glyph as their icon. */
public final class IconButton {
    private IconButton() {}

    public static Button textIcon(Component label, Consumer<Button> onPress) {
        // Icon buttons are always 20x20 so they line up with 20-pixel high rows.
        return Button.builder(label, onPress::accept).size(Spacing.ROW_HEIGHT, Spacing.ROW_HEIGHT).build();
    }
}

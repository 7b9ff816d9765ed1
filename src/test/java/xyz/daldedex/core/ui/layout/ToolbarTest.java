/*
 * Toolbar lays its widgets left to right from its origin with a gap, 4 by default, and places them
 * again on every change. The second widget starts at 10 + 50 + 4 = 64, then at 66 with gap 6, then
 * at 56 from origin 0.
 */
package xyz.daldedex.core.ui.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;

import xyz.daldedex.core.ui.widget.Buttons;

class ToolbarTest {
    @Test
    void widgetsGoLeftToRightWithTheGapAndMoveOnEveryChange() {
        Button first = Buttons.compact(Component.literal("A"), 50, button -> {});
        Button second = Buttons.compact(Component.literal("B"), 30, button -> {});
        Toolbar toolbar = new Toolbar().at(10, 5).add(first).add(second);
        assertEquals(10, first.getX());
        assertEquals(64, second.getX());
        assertEquals(5, second.getY());

        toolbar.gap(6);
        assertEquals(66, second.getX());
        toolbar.at(0, 40);
        assertEquals(56, second.getX());
        assertEquals(40, first.getY());
    }
}

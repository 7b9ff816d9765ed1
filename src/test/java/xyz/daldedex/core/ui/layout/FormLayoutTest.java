/*
 * Lays a form out in a 427-wide area starting 24 px down and checks where each widget lands. Rows
 * stack with ROW_GAP between them, titles are 14 px and buttons 20 px tall, and the right column
 * starts 200 px plus COLUMN_GAP after the left. Centred and full-width rows start at the left
 * column's x.
 */
package xyz.daldedex.core.ui.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;

import xyz.daldedex.core.ui.Spacing;
import xyz.daldedex.core.ui.widget.Buttons;

class FormLayoutTest {
    @Test
    void cellsSitInTwoColumnsAndRowsStackWithTheSpacingGaps() {
        Button left = Buttons.text("Left", button -> {});
        Button right = Buttons.text("Right", button -> {});
        Button center = Buttons.compact(Component.literal("Center"), 80, button -> {});
        Button full = Buttons.text("Full", button -> {});
        FormLayout form = new FormLayout(Component.literal("Form"))
                .section("Section")
                .left(left).right(right).nextRow()
                .spacer(10)
                .sections("Left title", "Right title")
                .center(center)
                .fullWidth(full);
        form.doLayout(new ScreenRectangle(0, 24, 427, 180));
        List<AbstractWidget> widgets = new ArrayList<>();
        form.visitChildren(widgets::add);

        // Index 0 is the first section title and index 4 the right-hand one of the titled pair.
        AbstractWidget section = widgets.get(0);
        AbstractWidget rightTitle = widgets.get(4);
        assertEquals(7, section.getX());
        assertEquals(24, section.getY());
        assertEquals(section.getY() + 14 + Spacing.ROW_GAP, left.getY());
        assertEquals(left.getY(), right.getY());
        assertEquals(left.getX() + 200 + Spacing.COLUMN_GAP, right.getX());
        // The titles row starts after the 20 px left/right row, a gap, the 10 px spacer and
        // another gap.
        int titlesY = left.getY() + 20 + Spacing.ROW_GAP + 10 + Spacing.ROW_GAP;
        assertEquals(titlesY, rightTitle.getY());
        assertEquals(right.getX(), rightTitle.getX());
        assertEquals(titlesY + 14 + Spacing.ROW_GAP, center.getY());
        assertEquals(section.getX(), center.getX());
        assertEquals(center.getY() + 20 + Spacing.ROW_GAP, full.getY());
    }
}

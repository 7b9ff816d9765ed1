/*
 * Checks that a filter button labels itself with the binding's label and value and opens a menu of
 * options below itself on a click, Enter or Space. Picking an option writes it and closes the
 * menu, and Escape also closes it. The button disables itself when the option supplier gives one
 * option or none, and it clips a long label.
 */
package xyz.daldedex.core.ui.widget;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import xyz.daldedex.core.RecordingGraphics;
import xyz.daldedex.core.ui.binding.MutableValue;

class FilterButtonTest {
    private final MutableValue<String> binding = MutableValue.of(Component.literal("Type"), "All");
    /**
     * Not final: the supplier lambda reads this field each time it runs, so a test can swap the
     * options and call refresh.
     */
    private List<String> options = List.of("All", "Red", "Blue");
    private final FilterButton<String> button = new FilterButton<>(120, binding, () -> options, Component::literal);

    /** Menu rows are 18 px tall and start 2 px below the 20 px button. */
    private static int rowY(int index) {
        // Middle of the row at that index: row 1 is at 22 + 18 + 9 = 49.
        return 22 + index * 18 + 9;
    }

    @Test
    void clickingAnOptionWritesItClosesTheMenuAndRelabels() {
        assertEquals("Type: All", button.getMessage().getString());
        assertTrue(button.mouseClicked(10, 10, 0));
        assertTrue(button.mouseClicked(10, rowY(1), 0));
        assertEquals("Red", binding.get());
        assertEquals("Type: Red", button.getMessage().getString());
        // The menu closed after the pick, so a row's position is now outside the button and the
        // click is refused.
        assertFalse(button.mouseClicked(10, rowY(2), 0));
        assertEquals("Red", binding.get());
    }

    @Test
    void keysToggleAndEscapeCloses() {
        assertTrue(button.keyPressed(GLFW.GLFW_KEY_ENTER, 0, 0));
        assertTrue(button.keyPressed(GLFW.GLFW_KEY_ESCAPE, 0, 0));
        // A second Escape finds the menu already closed and is not taken.
        assertFalse(button.keyPressed(GLFW.GLFW_KEY_ESCAPE, 0, 0));
        assertFalse(button.mouseClicked(10, rowY(2), 0));
        button.keyPressed(GLFW.GLFW_KEY_SPACE, 0, 0);
        assertTrue(button.mouseClicked(10, rowY(2), 0));
        assertEquals("Blue", binding.get());
    }

    @Test
    void oneOptionOrNoneDisablesTheButtonAndClosesItsMenu() {
        button.mouseClicked(10, 10, 0);
        options = List.of("All");
        button.refresh();
        assertFalse(button.active);
        // The refresh also closed the open menu, so both the click on its first row and Enter are
        // refused.
        assertFalse(button.mouseClicked(10, rowY(0), 0));
        assertFalse(button.keyPressed(GLFW.GLFW_KEY_ENTER, 0, 0));
        options = null;
        button.refresh();
        assertFalse(button.active);
    }

    @Test
    void longLabelIsClippedWithAnEllipsisBeforeTheMarker() {
        FilterButton<String> narrow = new FilterButton<>(60, MutableValue.of(Component.literal("Category"), "Everything"),
                () -> options, Component::literal);
        RecordingGraphics graphics = new RecordingGraphics(200, 100);
        narrow.render(graphics, 0, 0, 0f);
        // 60 - 5 - 10 leaves 45 px; the ellipsis takes 18, leaving room for 4 characters.
        assertEquals(List.of("Cate...", "v"), graphics.texts);
    }
}

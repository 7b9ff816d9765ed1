/*
 * Drives SelectableList, MultiSelectList and ReorderableList with synthetic clicks, keys, wheel
 * events and drags. The selection, activation and settings callbacks all append to events, and the
 * row renderer of selectable() appends each drawn item to rendered, so each assertion shows
 * exactly what fired or was drawn. Clicks take their modifiers from static Screen state, while key
 * presses carry theirs as an argument.
 */
package xyz.daldedex.core.ui.widget;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import xyz.daldedex.core.RecordingGraphics;

class ListsTest {
    private final List<Object> events = new ArrayList<>();
    private final List<String> rendered = new ArrayList<>();

    @AfterEach
    void releaseModifiers() {
        // Held modifiers are static, so a test that left one held would change how clicks behave
        // in later tests.
        Screen.holdModifiers(false, false);
    }

    /** Three visible 20 px rows of a..f. */
    private SelectableList<String> selectable() {
        SelectableList<String> list = new SelectableList<String>(0, 0, 100, 60, 20, row -> rendered.add(row.item()))
                .onSelectionChange(events::add)
                .onActivate(item -> events.add("activate " + item));
        list.setItems(List.of("a", "b", "c", "d", "e", "f"));
        return list;
    }

    private MultiSelectList<String> multi() {
        // Five 20 px rows fill the 100 px height, so this list never scrolls.
        MultiSelectList<String> list = new MultiSelectList<String>(0, 0, 100, 100, 20, row -> {})
                .onSelectionChange(events::add);
        list.setItems(List.of("a", "b", "c", "d", "e"));
        return list;
    }

    /** Clicks the middle of row i of the visible window. */
    private static void click(ListBase<String> list, int row) {
        // Row 1 becomes the point (10, 30). This assumes the list sits at y 0.
        list.mouseClicked(10, row * 20 + 10, 0);
    }

    @Test
    void selectableListSelectsByClickAndKeysKeepsTheRowInViewAndActivates() {
        SelectableList<String> list = selectable();
        click(list, 1);
        // A quick second click on the same row activates b without firing a second selection
        // event.
        click(list, 1);
        assertEquals(List.of("b", "activate b"), events);
        events.clear();

        list.keyPressed(GLFW.GLFW_KEY_DOWN, 0, 0);
        list.keyPressed(GLFW.GLFW_KEY_DOWN, 0, 0);
        list.keyPressed(GLFW.GLFW_KEY_DOWN, 0, 0);
        list.render(new RecordingGraphics(100, 60), 0, 0, 0f);
        // Three Down presses from b select c, d and e. The view scrolls just far enough to keep e
        // as its last row.
        assertEquals(List.of("c", "d", "e"), rendered);
        list.keyPressed(GLFW.GLFW_KEY_END, 0, 0);
        list.keyPressed(GLFW.GLFW_KEY_HOME, 0, 0);
        list.keyPressed(GLFW.GLFW_KEY_ENTER, 0, 0);
        assertEquals(List.of("c", "d", "e", "f", "a", "activate a"), events);

        list.mouseScrolled(10, 10, 0, -1);
        list.mouseScrolled(10, 10, 0, -1);
        click(list, 0);
        // Home left a at scroll 0. A wheel value of -1 scrolls down one row, so after two events
        // row 0 shows c.
        assertEquals("c", list.selected());

        events.clear();
        list.setItems(List.of("x", "y"));
        // The selected item is no longer in the list, so the selection clears without firing an
        // event.
        assertNull(list.selected());
        assertEquals(List.of(), events);
    }

    @Test
    void listScrollIsClampedAndADoubleClickNeedsTheSameRowWithinTheWindow() throws Exception {
        SelectableList<String> list = selectable();
        for (int i = 0; i < 5; i++) {
            list.mouseScrolled(10, 10, 0, -1);
        }
        click(list, 0);
        // Scrolling stops at 3, which is six items minus three visible rows, so row 0 shows d.
        assertEquals("d", list.selected());
        // A wheel event moves one row whatever its size.
        list.mouseScrolled(10, 10, 0, 9);
        click(list, 0);
        // After the double-click window has passed, this click on c is a plain click. Since c is
        // already selected, nothing is logged.
        Thread.sleep(ListBase.DOUBLE_CLICK_MS + 50);
        click(list, 0);
        click(list, 1);
        // The click on row 1 (d) falls within the time window but on a different row, so it
        // selects d instead of activating.
        assertEquals(List.of("d", "c", "d"), events);
        assertFalse(list.keyPressed(GLFW.GLFW_KEY_A, 0, 0));
    }

    @Test
    void multiSelectListFollowsItsClickAndShiftArrowRules() {
        MultiSelectList<String> list = multi();
        click(list, 1);
        // While the first modifier is held, a click toggles its row.
        Screen.holdModifiers(true, false);
        click(list, 3);
        assertEquals(Set.of("b", "d"), list.selected());
        click(list, 1);
        assertEquals(Set.of("d"), list.selected());
        Screen.holdModifiers(false, true);
        click(list, 4);
        // A Shift-click selects the range from the anchor b to e, replacing the current selection.
        assertEquals(Set.of("b", "c", "d", "e"), list.selected());
        click(list, 2);
        // The anchor stays at b, so this Shift-click shrinks the range to b and c.
        assertEquals(Set.of("b", "c"), list.selected());

        Screen.holdModifiers(false, false);
        list.keyPressed(GLFW.GLFW_KEY_DOWN, 0, 0);
        list.keyPressed(GLFW.GLFW_KEY_DOWN, 0, GLFW.GLFW_MOD_SHIFT);
        list.keyPressed(GLFW.GLFW_KEY_DOWN, 0, GLFW.GLFW_MOD_SHIFT);
        // A plain Down from c selects d alone and anchors there. Shift+Down extends the range to
        // e, and the next Shift+Down stops at the last row.
        assertEquals(Set.of("d", "e"), list.selected());
        list.keyPressed(GLFW.GLFW_KEY_HOME, 0, GLFW.GLFW_MOD_SHIFT);
        assertEquals(Set.of("a", "b", "c", "d"), list.selected());
    }

    @Test
    void shiftClickWithoutAnAnchorActsAsAPlainClick() {
        MultiSelectList<String> list = multi();
        Screen.holdModifiers(false, true);
        click(list, 2);
        click(list, 4);
        // With no anchor yet, the first Shift-click selects c alone and sets the anchor for the
        // second.
        assertEquals(Set.of("c", "d", "e"), list.selected());
    }

    @Test
    void multiSelectSettersPruneAndNotifyOnlyOnChange() {
        MultiSelectList<String> list = multi();
        list.setSelected(List.of("a", "c", "z"));
        list.setSelected(List.of("c", "a"));
        // z is dropped because it is not an item. The same set given in another order fires
        // nothing.
        assertEquals(List.of(Set.of("a", "c")), events);
        list.setItems(List.of("a", "b"));
        list.setItems(List.of("a", "b", "c"));
        list.clearSelection();
        list.clearSelection();
        // Shrinking the items to a and b prunes c. Restoring c does not reselect it, and only the
        // first clear sends a notification.
        assertEquals(List.of(Set.of("a", "c"), Set.of("a"), Set.of()), events);
    }

    @Test
    void reorderableRowsMoveByTheirHandleToggleAndOpenTheirSettings() {
        Screen current = new Screen(Component.literal("Current")) {};
        Minecraft.getInstance().setScreen(current);
        // 400 wide with 280 px rows: rows start at x 60, 4 px below the top, 24 px apart.
        ReorderableList<String> list = new ReorderableList<>(Minecraft.getInstance(), 400, 200, 0, 24);
        list.addItem("a", Component.literal("A"), true, null);
        list.addItem("b", Component.literal("B"), false, screen -> events.add(screen));
        list.addItem("c", Component.literal("C"), true, null);

        // x 65 is 5 px into the rows, and y 10 falls inside row 0 (y 4 to 28), so this click grabs
        // a's handle.
        assertTrue(list.mouseClicked(65, 10, 0));
        list.mouseDragged(65, 34, 0, 0, 24);
        list.mouseDragged(65, 58, 0, 0, 24);
        assertTrue(list.mouseReleased(65, 58, 0));
        list.render(new RecordingGraphics(400, 200), 0, 0, 0f);
        assertEquals(List.of("b", "c", "a"), list.orderedEntries().stream().map(ReorderableList.Entry::value).toList());

        // x 80 on row 0, which now holds the disabled b, toggles it on.
        list.mouseClicked(80, 10, 0);
        assertTrue(list.orderedEntries().get(0).isEnabled());
        // x 335 opens b's settings, and the callback receives the current screen exactly once.
        assertTrue(list.mouseClicked(335, 10, 0));
        assertEquals(1, events.size());
        assertSame(current, events.get(0));

        // One drag event across two rows shifts the rows between instead of swapping the ends.
        list.mouseClicked(65, 58, 0);
        list.mouseDragged(65, 10, 0, 0, -48);
        list.mouseReleased(65, 10, 0);
        assertEquals(List.of("a", "b", "c"), list.orderedEntries().stream().map(ReorderableList.Entry::value).toList());
    }
}

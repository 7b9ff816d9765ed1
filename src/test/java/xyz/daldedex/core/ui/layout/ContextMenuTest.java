/*
 * Checks that a context menu drops leading and repeated separators and blank info rows, sizes
 * itself from its widest text, and shifts inward to stay 4 px inside the screen once rendered. It
 * runs an action only on a left click over that action's row.
 */
package xyz.daldedex.core.ui.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import xyz.daldedex.core.RecordingGraphics;

class ContextMenuTest {
    private final List<String> ran = new ArrayList<>();

    @Test
    void menuSkipsEmptyRowsFitsItsTextInsideTheScreenAndRunsTheClickedAction() {
        ContextMenu menu = ContextMenu.builder()
                .separator()
                .info("  ")
                .action("Open", () -> ran.add("open"))
                .separator()
                .separator()
                .infoLines(List.of("A rather long info line!", ""))
                .destructiveAction("Delete", () -> ran.add("delete"))
                .openAt(280, 190);
        // The menu has no bounds until its first render, so even the point it was opened at is
        // outside.
        assertFalse(menu.contains(281, 191));
        menu.render(new RecordingGraphics(300, 200), 0, 0);

        // 24 chars of text make it 24 * 6 + 16 = 160 wide; 4 + 20 + 9 + 11 + 20 + 4 = 68 tall.
        int x = 300 - 160 - 4;
        // Opened at 280,190, a 160 by 68 menu would run off the 300 by 200 screen, so it is pulled
        // back to x 136, y 128.
        int y = 200 - 68 - 4;
        assertTrue(menu.contains(x, y));
        assertTrue(menu.contains(x + 159, y + 67));
        assertFalse(menu.contains(x - 1, y));
        assertFalse(menu.contains(x + 160, y));
        assertFalse(menu.contains(x, y + 68));

        assertTrue(menu.mouseClicked(x + 10, y + 4, 0));
        // 38 px down lands on the kept info line: the click is taken but runs nothing.
        assertTrue(menu.mouseClicked(x + 10, y + 4 + 20 + 9 + 5, 0));
        assertTrue(menu.mouseClicked(x + 10, y + 4 + 20 + 9 + 11, 0));
        assertFalse(menu.mouseClicked(x + 10, y + 4, 1));
        assertFalse(menu.mouseClicked(x - 1, y + 4, 0));
        assertEquals(List.of("open", "delete"), ran);
    }

    @Test
    void menuWiderThanTheScreenPinsToThePadding() {
        // On a 100 by 20 screen the menu's left edge lands on the 4 px margin: x 4 is inside and x
        // 3 is not.
        ContextMenu menu = ContextMenu.builder().action("Open", () -> ran.add("open")).openAt(50, 50);
        menu.render(new RecordingGraphics(100, 20), 0, 0);
        assertTrue(menu.contains(4, 4));
        assertFalse(menu.contains(3, 4));
    }
}

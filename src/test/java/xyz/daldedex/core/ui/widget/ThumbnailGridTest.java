/*
 * Tests ThumbnailGrid hit-testing, keyboard movement and wheel scrolling on a seven-item grid, and
 * tests VariantPicker bound to a MutableValue. Every onSelect call appends to picked, so repeated
 * entries show that a key at an edge still reports the current item. With tiles on a 52 px pitch
 * starting 1 px in, a point maps to column (x - 1) / 52, and rows work the same way, and a
 * remainder of 48 or more lands in a gap.
 */
package xyz.daldedex.core.ui.widget;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import xyz.daldedex.core.RecordingGraphics;
import xyz.daldedex.core.ui.binding.MutableValue;

class ThumbnailGridTest {
    private final List<Integer> picked = new ArrayList<>();
    // 200 px wide with 48 px tiles and 4 px gaps: 3 columns, tiles at 1, 53 and 105; 7 items in 3 rows.
    private final ThumbnailGrid<Integer> grid = ThumbnailGrid.<Integer>builder()
            .items(List.of(1, 2, 3, 4, 5, 6, 7))
            .tooltip(item -> Component.literal("#" + item))
            .onSelect(picked::add)
            .showSelection(true)
            .size(200, 120)
            .build();

    @Test
    void clickingATileSelectsItWhileGapsAndEmptyCellsSelectNothing() {
        // (60, 60) falls in column 1, row 1, which is index 4 and item 5.
        assertTrue(grid.mouseClicked(60, 60, 0));
        assertEquals(5, grid.selected());
        assertTrue(grid.mouseClicked(50, 10, 0));
        assertTrue(grid.mouseClicked(60, 51, 0));
        // A gap at x 50, a gap at y 51 and the empty ninth cell are all consumed, but none of them
        // selects anything.
        assertTrue(grid.mouseClicked(110, 110, 0));
        assertEquals(List.of(5), picked);
        assertNull(grid.tooltipAt(50, 10));
        assertEquals("#2", grid.tooltipAt(60, 10).getString());
    }

    @Test
    void keysMoveAndSelectStoppingAtTheEnds() {
        grid.keyPressed(GLFW.GLFW_KEY_RIGHT, 0, 0);
        grid.keyPressed(GLFW.GLFW_KEY_DOWN, 0, 0);
        grid.keyPressed(GLFW.GLFW_KEY_DOWN, 0, 0);
        grid.keyPressed(GLFW.GLFW_KEY_UP, 0, 0);
        grid.keyPressed(GLFW.GLFW_KEY_END, 0, 0);
        grid.keyPressed(GLFW.GLFW_KEY_RIGHT, 0, 0);
        grid.keyPressed(GLFW.GLFW_KEY_HOME, 0, 0);
        grid.keyPressed(GLFW.GLFW_KEY_LEFT, 0, 0);
        grid.keyPressed(GLFW.GLFW_KEY_ENTER, 0, 0);
        // Right picks 2 and Down picks 5. The next Down finds no index 7 below, so it lands on the
        // last item, 7, and Up then gives 4. Right at the end, Left at the start and Enter each
        // repeat the current item.
        assertEquals(List.of(2, 5, 7, 4, 7, 7, 1, 1, 1), picked);
        assertFalse(grid.keyPressed(GLFW.GLFW_KEY_A, 0, 0));
    }

    @Test
    void wheelScrollsAndHitsFollowTheScroll() {
        // Content is 3 * 48 + 2 * 4 = 152 tall in a 118 px inside, so it scrolls at most 34; one notch is 24.
        assertTrue(grid.mouseScrolled(10, 10, 0, -1));
        // After one 24 px notch, y 30 maps to content y 53, the top of row 1, which holds item 4.
        assertEquals("#1", grid.tooltipAt(10, 10).getString());
        assertEquals("#4", grid.tooltipAt(10, 30).getString());
        grid.mouseScrolled(10, 10, 0, -1);
        // The second notch stops at 34, so y 22 maps to content y 55, still item 4. At a scroll of
        // 24 it would be 45, item 1.
        assertEquals("#4", grid.tooltipAt(10, 22).getString());
        grid.mouseScrolled(10, 10, 0, 5);
        assertEquals("#1", grid.tooltipAt(10, 10).getString());
    }

    @Test
    void selectionIsStoredEvenWithItsDisplayOff() {
        ThumbnailGrid<Integer> plain = ThumbnailGrid.<Integer>builder().items(List.of(1, 2)).onSelect(picked::add).build();
        plain.keyPressed(GLFW.GLFW_KEY_RIGHT, 0, 0);
        // With the builder's defaults, the Right key still selects 2 and reports it.
        assertEquals(2, plain.selected());
        assertEquals(List.of(2), picked);
    }

    @Test
    void variantPickerWritesThePickedTileShowsOutsideChangesAndHonoursDisabling() {
        MutableValue<String> binding = MutableValue.of(Component.literal("Wood"), "oak");
        VariantPicker<String> picker = VariantPicker.builder(binding)
                .options(List.of("oak", "birch", "spruce"))
                .label(Component::literal)
                .size(200, 60)
                .tileSize(40)
                .build();
        picker.setPosition(10, 20);
        // The 1 px inset plus a 44 px pitch (a 40 px tile and a 4 px gap) reaches the second tile,
        // and the extra 5 px lands inside it.
        assertTrue(picker.mouseClicked(10 + 1 + 44 + 5, 25, 0));
        assertEquals("birch", binding.get());

        binding.set("spruce");
        RecordingGraphics graphics = new RecordingGraphics(427, 240);
        picker.render(graphics, 0, 0, 0f);
        // The binding was set directly, and the next render draws the new label.
        assertTrue(graphics.texts.contains("spruce"));

        binding.enabled(false);
        // Input is refused straight after disabling, with no render in between.
        assertFalse(picker.mouseClicked(15, 25, 0));
        assertFalse(picker.keyPressed(GLFW.GLFW_KEY_HOME, 0, 0));
        assertEquals("spruce", binding.get());
    }
}

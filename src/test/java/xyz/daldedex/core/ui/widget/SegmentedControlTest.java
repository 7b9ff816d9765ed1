/*
 * Checks that SegmentedControl writes to its MutableValue either the segment under a click or the
 * neighbour an arrow key reaches, and that it ignores input once its binding is disabled. JUnit
 * creates a new instance per test method, so each test starts with a fresh binding set to "a".
 */
package xyz.daldedex.core.ui.widget;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;

import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import xyz.daldedex.core.RecordingGraphics;
import xyz.daldedex.core.ui.binding.MutableValue;

class SegmentedControlTest {
    private final MutableValue<String> binding = MutableValue.of(Component.literal("Mode"), "a");
    private final SegmentedControl<String> control = SegmentedControl.builder(binding)
            .options(List.of("a", "b", "c"))
            .label(Component::literal)
            .size(160, 20)
            .build();

    @Test
    void clickSelectsTheSegmentUnderTheMouseAndArrowsStepWithoutWrapping() {
        // x 60 lies in the middle segment, which spans 53 to 105.
        control.mouseClicked(60, 10, 0);
        assertEquals("b", binding.get());
        control.keyPressed(GLFW.GLFW_KEY_RIGHT, 0, 0);
        // From b, Right reaches c and then stays there instead of wrapping around to a.
        control.keyPressed(GLFW.GLFW_KEY_RIGHT, 0, 0);
        assertEquals("c", binding.get());
        control.keyPressed(GLFW.GLFW_KEY_LEFT, 0, 0);
        control.keyPressed(GLFW.GLFW_KEY_LEFT, 0, 0);
        // Three Left presses from c give b, then a, then a again.
        control.keyPressed(GLFW.GLFW_KEY_LEFT, 0, 0);
        assertEquals("a", binding.get());
    }

    @Test
    void clicksOnSegmentBoundariesSelectTheDrawnSegment() {
        // Drawn at 0-52, 53-105 and 106-159.
        control.mouseClicked(53, 10, 0);
        assertEquals("b", binding.get());
        control.mouseClicked(52, 10, 0);
        assertEquals("a", binding.get());
        control.mouseClicked(106, 10, 0);
        assertEquals("c", binding.get());
        control.mouseClicked(105, 10, 0);
        assertEquals("b", binding.get());
        // 159.5 still falls inside the 160 px control, in its last pixel column.
        control.mouseClicked(159.5, 10, 0);
        assertEquals("c", binding.get());
    }

    @Test
    void disabledBindingBlocksInputOnceRendered() {
        binding.enabled(false);
        control.render(new RecordingGraphics(160, 20), 0, 0, 0f);
        assertFalse(control.mouseClicked(60, 10, 0));
        assertFalse(control.keyPressed(GLFW.GLFW_KEY_RIGHT, 0, 0));
        assertEquals("a", binding.get());
    }
}

/*
 * Checks that SliderField and DiscreteSlider turn a click, drag or key press into a value, write
 * it to their MutableValue and show it in their message. The sliders sit at x 0 and are 200 px
 * wide, so at() inverts AbstractSliderButton's track mapping, in which the handle centre runs from
 * x 4 to x 196.
 */
package xyz.daldedex.core.ui.widget;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import xyz.daldedex.core.ui.binding.MutableValue;

class SlidersTest {
    /** The x that puts a 200 px slider's handle at the given fraction of its track. */
    private static double at(double fraction) {
        // 192 is 200 minus the 8 px handle, so for example at(0.5) gives 100.
        return 4 + fraction * 192;
    }

    @Test
    void sliderFieldsWriteTheDraggedOrClickedValueAndShowIt() {
        MutableValue<Integer> volume = MutableValue.of(Component.literal("Volume"), 0);
        SliderField ints = SliderField.intRange(volume, 0, 100, 5, "%");
        // 0.376 of the range 0 to 100 is 37.6, which snaps to the nearest multiple of 5, giving
        // 40.
        ints.mouseClicked(at(0.376), 5, 0);
        assertEquals(40, volume.get());
        assertEquals("Volume: 40%", ints.getMessage().getString());

        MutableValue<Double> speed = MutableValue.of(Component.literal("Speed"), 1.0);
        SliderField doubles = SliderField.doubleRange(speed, 1.0, 3.0, "x");
        // A drag sets the value just as a click does. 0.25 of the span 1 to 3 is 1.5, shown with
        // two decimals.
        doubles.mouseDragged(at(0.25), 5, 0, 1, 0);
        assertEquals(1.5, speed.get(), 1e-9);
        assertEquals("Speed: 1.50x", doubles.getMessage().getString());

        MutableValue<Double> opacity = MutableValue.of(Component.literal("Opacity"), 0.0);
        SliderField percent = SliderField.percent(opacity, 0.0, 1.0);
        percent.mouseClicked(at(0.5), 5, 0);
        assertEquals("Opacity: 50%", percent.getMessage().getString());
    }

    @Test
    void intSliderSnapsToTheStepAndClampsARoundingPastTheEnd() {
        MutableValue<Integer> value = MutableValue.of(Component.literal("Value"), 0);
        SliderField slider = SliderField.intRange(value, 0, 98, 5, "");
        slider.mouseDragged(at(1), 5, 0, 1, 0);
        // The full track gives 98. Rounding 98 to a step of 5 would give 100, so the value is
        // clamped back to the end.
        assertEquals(98, value.get());
        slider.mouseDragged(at(0.1), 5, 0, -1, 0);
        // 0.1 of 98 is 9.8, and the nearest step is 10.
        assertEquals(10, value.get());
    }

    @Test
    void discreteSliderStepsWithArrowsSnapsDragsAndShowsTheFormattedValue() {
        MutableValue<Integer> level = MutableValue.of(Component.literal("Level"), 3);
        DiscreteSlider<Integer> slider = DiscreteSlider.builder(level)
                .values(List.of(1, 2, 3, 4, 5))
                .formatter(value -> Component.literal("Level " + value))
                .width(200)
                .build();
        assertEquals("Level 3", slider.getMessage().getString());
        assertTrue(slider.keyPressed(GLFW.GLFW_KEY_RIGHT, 0, 0));
        slider.keyPressed(GLFW.GLFW_KEY_UP, 0, 0);
        slider.keyPressed(GLFW.GLFW_KEY_RIGHT, 0, 0);
        // Right gives 4, Up steps the same way to 5, and the last Right stays at 5.
        assertEquals(5, level.get());
        slider.keyPressed(GLFW.GLFW_KEY_LEFT, 0, 0);
        assertEquals("Level 4", slider.getMessage().getString());

        // 0.375 of the track is index 1.5, which rounds up to the third value.
        slider.mouseDragged(at(0.375), 5, 0, -1, 0);
        assertEquals(3, level.get());
        // 0.3 of the track is index 1.2, which rounds down to the second value.
        slider.mouseDragged(at(0.3), 5, 0, -1, 0);
        assertEquals("Level 2", slider.getMessage().getString());
    }

    @Test
    void discreteSliderFollowsNewValuesAndOutsideChangesOfItsBinding() {
        MutableValue<Integer> level = MutableValue.of(Component.literal("Level"), 4);
        DiscreteSlider<Integer> slider = DiscreteSlider.builder(level).values(List.of(4, 8)).build();
        slider.setValues(List.of(10, 20, 30));
        // The old value 4 is not among the new values, so the slider shows the first one. Without
        // a formatter, the message is the value's string form.
        assertEquals("10", slider.getMessage().getString());
        level.set(30);
        slider.refreshFromBinding();
        // The binding was written directly, and refreshFromBinding updates the display to 30. Left
        // then steps to 20 and writes that back to the binding.
        assertEquals("30", slider.getMessage().getString());
        slider.keyPressed(GLFW.GLFW_KEY_LEFT, 0, 0);
        assertEquals(20, level.get());
    }
}

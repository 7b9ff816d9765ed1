/*
 * Exercises the small widgets: the button factories, ToggleField and CycleField bound to a
 * MutableValue, StatusText and CloseButton. Clicks go through AbstractWidget.mouseClicked, which
 * needs button 0 on an active widget under the mouse. Press callbacks increment the presses
 * counter, which starts at zero in each test.
 */
package xyz.daldedex.core.ui.widget;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;

import xyz.daldedex.core.RecordingGraphics;
import xyz.daldedex.core.ui.binding.MutableValue;

class SimpleWidgetsTest {
    private int presses;

    private static void click(AbstractWidget widget) {
        // Clicking one pixel in from the top-left corner passes the hit test for any widget at
        // least 2 px wide and tall.
        widget.mouseClicked(widget.getX() + 1, widget.getY() + 1, 0);
    }

    @Test
    void buttonFactoriesSizeTheirButtonsAndRunThePressCallback() {
        Button text = Buttons.text("Text", button -> presses++);
        Button compact = Buttons.compact(Component.literal("C"), 44, button -> presses++);
        Button icon = IconButton.textIcon(Component.literal("+"), button -> presses++);
        // Buttons.text produces a 200 by 20 button, compact takes the width it is given, and a
        // text icon is a 20 px square.
        assertEquals(List.of(200, 20, 44, 20, 20, 20), List.of(text.getWidth(), text.getHeight(),
                compact.getWidth(), compact.getHeight(), icon.getWidth(), icon.getHeight()));
        click(text);
        click(compact);
        click(icon);
        assertEquals(3, presses);
    }

    @Test
    void toggleFlipsAndWritesItsBindingAndIsInactiveWhenDisabled() {
        MutableValue<Boolean> binding = MutableValue.of(Component.literal("Sound"), false);
        CycleButton<Boolean> toggle = ToggleField.of(binding);
        click(toggle);
        assertTrue(binding.get());
        // The message shows the binding's label followed by the new state.
        assertEquals("Sound: ON", toggle.getMessage().getString());

        // A toggle built from a disabled binding is inactive, so the hit test fails and the click
        // neither runs nor changes the value.
        CycleButton<Boolean> disabled = ToggleField.of(binding.enabled(false));
        assertFalse(disabled.active);
        assertFalse(disabled.mouseClicked(1, 1, 0));
        assertTrue(binding.get());
    }

    @Test
    void cycleMovesToTheNextValueAndStartsAtTheFirstForAnUnlistedValue() {
        List<String> values = List.of("low", "mid", "high");
        MutableValue<String> binding = MutableValue.of(Component.literal("Level"), "mid");
        CycleButton<String> cycle = CycleField.of(binding, values, Component::literal);
        click(cycle);
        assertEquals("high", binding.get());
        click(cycle);
        // Clicking past the last value wraps around to the first.
        assertEquals("low", binding.get());

        binding.set("unknown");
        CycleButton<String> fresh = CycleField.of(binding, values, Component::literal);
        // An unlisted value makes the button show the first option, and the next click moves on
        // from there to mid.
        assertEquals("low", fresh.getValue());
        click(fresh);
        assertEquals("mid", binding.get());
    }

    @Test
    void statusTextRendersAndNarratesTheSuppliersCurrentText() {
        // A one-element array lets the lambda see later changes, because a captured local variable
        // must be effectively final.
        String[] status = {"Idle"};
        StatusText text = new StatusText(100, 10, () -> Component.literal(status[0]));
        status[0] = "Saving";
        RecordingGraphics graphics = new RecordingGraphics(100, 10);
        // The text was changed after construction, so the supplier must be read at render time.
        text.render(graphics, 0, 0, 0f);
        assertEquals(List.of("Saving"), graphics.texts);

        List<String> narrated = new ArrayList<>();
        status[0] = "Saved";
        text.updateNarration(new NarrationElementOutput() {
            @Override
            public void add(NarratedElementType type, Component contents) {
                narrated.add(type + " " + contents.getString());
            }

            @Override
            public NarrationElementOutput nest() {
                return this;
            }
        });
        assertEquals(List.of("TITLE Saved"), narrated);
    }

    @Test
    void closeButtonRunsItsActionOnlyOnALeftClickOnIt() {
        CloseButton close = new CloseButton(10, 10, () -> presses++);
        assertFalse(close.mouseClicked(15, 15, 1));
        assertFalse(close.mouseClicked(24, 15, 0));
        // The hit box spans x 10 to 23: x 24 is rejected and x 23 is accepted, giving a 14 px
        // width. A right click (button 1) is refused even inside the box.
        assertTrue(close.mouseClicked(23, 23, 0));
        assertEquals(1, presses);
    }
}

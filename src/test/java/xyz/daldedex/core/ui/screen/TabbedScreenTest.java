/*
 * Checks that a three-tab screen shows only the active tab's widgets as children. Tabs switch by
 * clicking a tab button, by Ctrl+digit, and by Ctrl+Tab or Ctrl+Shift+Tab with wrap-around. Plain
 * digits are left unhandled, and tab buttons shrink to fit the bar.
 */
package xyz.daldedex.core.ui.screen;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.TabButton;
import net.minecraft.client.gui.screens.Screen;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import xyz.daldedex.core.ui.widget.Buttons;

class TabbedScreenTest {
    private final Button one = Buttons.text("One", button -> {});
    private final Button two = Buttons.text("Two", button -> {});
    private final Button three = Buttons.text("Three", button -> {});
    /**
     * JUnit builds a new test instance per test, so each test starts from a new screen on the
     * first tab.
     */
    private final TabbedScreen screen = TabbedScreen.builder("Tabs", null)
            .tab("Alpha", form -> form.left(one))
            .tab("Beta", form -> form.left(two))
            .tab("Gamma", form -> form.left(three))
            .build();

    /**
     * Held modifiers are static state on Screen, so they are released after each test to keep them
     * from leaking into the next.
     */
    @AfterEach
    void releaseModifiers() {
        Screen.holdModifiers(false, false);
    }

    /**
     * The tab bar is the screen's first child.
     */
    private FlexibleTabNavigationBar bar() {
        return (FlexibleTabNavigationBar) screen.children().get(0);
    }

    private void assertShown(Button shown) {
        for (Button button : List.of(one, two, three)) {
            assertEquals(button == shown, screen.children().contains(button), button.getMessage().getString());
        }
    }

    @Test
    void tabsSwitchByClickCtrlDigitAndCtrlTab() {
        Minecraft.getInstance().setScreen(screen);
        assertShown(one);

        TabButton beta = (TabButton) bar().children().get(1);
        assertTrue(screen.mouseClicked(beta.getX() + 2, beta.getY() + 2, 0));
        assertShown(two);

        // Ctrl is set as held as well as passed in the modifier bits.
        Screen.holdModifiers(true, false);
        screen.keyPressed(GLFW.GLFW_KEY_1, 0, GLFW.GLFW_MOD_CONTROL);
        assertShown(one);
        // Ctrl+9 with only three tabs still switches, to the third.
        screen.keyPressed(GLFW.GLFW_KEY_9, 0, GLFW.GLFW_MOD_CONTROL);
        assertShown(three);
        // Ctrl+Tab from the last tab wraps to the first, and Ctrl+Shift+Tab from the first wraps
        // to the last.
        screen.keyPressed(GLFW.GLFW_KEY_TAB, 0, GLFW.GLFW_MOD_CONTROL);
        assertShown(one);
        Screen.holdModifiers(true, true);
        screen.keyPressed(GLFW.GLFW_KEY_TAB, 0, GLFW.GLFW_MOD_CONTROL | GLFW.GLFW_MOD_SHIFT);
        assertShown(three);
    }

    @Test
    void digitsWithoutCtrlAreLeftToTheScreen() {
        Minecraft.getInstance().setScreen(screen);
        assertFalse(screen.keyPressed(GLFW.GLFW_KEY_2, 0, 0));
        assertShown(one);
    }

    @Test
    void tabButtonsShrinkToTheBarGivingRemainderPixelsToTheLeftmostAndNeverBelowOne() {
        // Preferred widths are 46, 40 and 46; 100 - 2 * 14 leaves 72, so they scale to 25, 21, 25
        // and the spare pixel goes to the first.
        screen.init(Minecraft.getInstance(), 100, 240);
        assertArrayEquals(new int[] {26, 21, 25}, widths());
        assertEquals(14, ((TabButton) bar().children().get(0)).getX());

        // At width 0 nothing is left after the 14 px each side, yet every tab button stays 1 px
        // wide.
        screen.init(Minecraft.getInstance(), 0, 240);
        assertArrayEquals(new int[] {1, 1, 1}, widths());
    }

    private int[] widths() {
        return bar().children().stream().mapToInt(button -> ((TabButton) button).getWidth()).toArray();
    }
}

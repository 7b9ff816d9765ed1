/*
 * Checks that a form screen puts its widgets between a 24 px header and a 36 px footer. Done runs
 * onDone and Escape runs onCancel, and either one then returns to the parent and fires onRemoved.
 * An overlay screen does not pause and fills its background only with blur on.
 */
package xyz.daldedex.core.ui.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import xyz.daldedex.core.RecordingGraphics;
import xyz.daldedex.core.ui.widget.Buttons;

class FormScreenTest {
    private final Minecraft minecraft = Minecraft.getInstance();
    /**
     * An empty anonymous Screen, so returning to it can be checked by identity.
     */
    private final Screen parent = new Screen(Component.literal("Parent")) {};

    @Test
    void formScreenShowsItsWidgetsBetweenTheBandsAndDoneOrEscapeReturnToParent() {
        List<String> calls = new ArrayList<>();
        Button left = Buttons.text("Left", button -> {});
        Button right = Buttons.text("Right", button -> {});
        Button wide = Buttons.text("Wide", button -> {});
        KwahsScreen screen = FormScreen.builder("Settings", parent)
                .form(form -> form.section("General").left(left).right(right).nextRow().center(wide))
                .onDone(() -> calls.add("done"))
                .onCancel(() -> calls.add("cancel"))
                .onRemoved(() -> calls.add("removed"))
                .build()
                .pauseScreen(false);
        // setScreen sizes the screen, so its width and height are set for the render and bounds
        // checks below.
        minecraft.setScreen(screen);
        screen.render(new RecordingGraphics(screen.width, screen.height), 0, 0, 0f);

        assertFalse(screen.isPauseScreen());
        for (Button widget : List.of(left, right, wide)) {
            assertTrue(screen.children().contains(widget));
            assertTrue(widget.getY() >= 24 && widget.getY() + widget.getHeight() <= screen.height - 36);
        }
        // The Done button is added by the screen, so it is found among the children by its label.
        Button done = (Button) screen.children().stream()
                .filter(child -> ((AbstractWidget) child).getMessage().getString().equals("Done"))
                .findFirst().orElseThrow();
        screen.mouseClicked(done.getX() + 5, done.getY() + 5, 0);
        assertSame(parent, minecraft.screen);
        // onDone runs before onRemoved, and onCancel does not run.
        assertEquals(List.of("done", "removed"), calls);

        // The same screen is reopened to check the Escape path; the callbacks keep adding to the
        // same list.
        minecraft.setScreen(screen);
        screen.keyPressed(GLFW.GLFW_KEY_ESCAPE, 0, 0);
        assertSame(parent, minecraft.screen);
        assertEquals(List.of("done", "removed", "cancel", "removed"), calls);
    }

    @Test
    void overlayDoesNotPauseAndDrawsItsBackgroundOnlyWithBlur() {
        OverlayScreen overlay = new OverlayScreen(Component.literal("Overlay"), parent) {};
        minecraft.setScreen(overlay);
        assertFalse(overlay.isPauseScreen());

        RecordingGraphics plain = new RecordingGraphics(overlay.width, overlay.height);
        overlay.render(plain, 0, 0, 0f);
        // RecordingGraphics counts fills, so zero means the overlay draws no background without
        // blur, and one fill with it.
        assertEquals(0, plain.fills);

        RecordingGraphics blurred = new RecordingGraphics(overlay.width, overlay.height);
        overlay.backgroundBlur(true).render(blurred, 0, 0, 0f);
        assertEquals(1, blurred.fills);
    }
}

/*
 * Checks that Dialog centres its preferred size and clamps to the screen less an 8 px margin.
 * Clicks go to the topmost widget under the mouse, and keys, chars, drags and releases then go to
 * the widget that took focus. Escape or the close box runs the close callback, and outside clicks
 * close only when enabled.
 */
package xyz.daldedex.core.ui.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import xyz.daldedex.core.RecordingGraphics;

class DialogTest {
    private int closed;
    /**
     * Preferred size 100 by 60; the close callback only counts, so each test can check how many
     * times the dialog closed.
     */
    private final Dialog dialog = new Dialog(Component.literal("Dialog"), 100, 60, () -> closed++);

    /** Widget that logs the input it is given and takes all of it. */
    private static final class Probe extends AbstractWidget {
        final List<String> log = new ArrayList<>();

        Probe(int x, int y) {
            super(x, y, 40, 20, Component.literal("probe"));
        }

        @Override
        public void onClick(double mouseX, double mouseY) {
            log.add("click");
        }

        @Override
        protected void onDrag(double mouseX, double mouseY, double dragX, double dragY) {
            log.add("drag");
        }

        @Override
        public void onRelease(double mouseX, double mouseY) {
            log.add("release");
        }

        @Override
        public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
            log.add("key " + keyCode);
            return true;
        }

        @Override
        public boolean charTyped(char codePoint, int modifiers) {
            log.add("char " + codePoint);
            return true;
        }

        @Override
        protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {}

        @Override
        protected void updateWidgetNarration(NarrationElementOutput output) {}
    }

    @Test
    void clicksReachTheTopWidgetWhichTakesFocusAndItsKeysCharsDragsAndReleases() {
        dialog.layout(300, 200);
        assertEquals(100, dialog.x());
        // Centred: (300 - 100) / 2 = 100 across and (200 - 60) / 2 = 70 down.
        assertEquals(70, dialog.y());
        Probe below = dialog.addWidget(new Probe(dialog.contentX(), dialog.contentY()));
        // Both probes cover the same spot; the one added last is on top.
        Probe above = dialog.addWidget(new Probe(dialog.contentX(), dialog.contentY()));
        dialog.render(new RecordingGraphics(300, 200), 0, 0, 0f);

        assertTrue(dialog.mouseClicked(dialog.contentX() + 5, dialog.contentY() + 5, 0));
        assertTrue(above.isFocused());
        assertTrue(dialog.keyPressed(GLFW.GLFW_KEY_A, 0, 0));
        assertTrue(dialog.charTyped('a', 0));
        // The drag and release happen far outside the probe, yet they still reach the focused
        // probe.
        assertTrue(dialog.mouseDragged(250, 190, 0, 1, 1));
        assertTrue(dialog.mouseReleased(250, 190, 0));
        assertEquals(List.of("click", "key 65", "char a", "drag", "release"), above.log);
        assertEquals(List.of(), below.log);

        // A click inside the panel but on no widget is taken and clears focus, after which typed
        // chars go nowhere.
        assertTrue(dialog.mouseClicked(dialog.x() + dialog.width() - 3, dialog.y() + dialog.height() - 3, 0));
        assertFalse(above.isFocused());
        assertFalse(dialog.charTyped('b', 0));

        // 7 px into the close box, which starts 20 px in from the right edge and 5 px down.
        dialog.mouseClicked(dialog.x() + dialog.width() - 20 + 7, dialog.y() + 5 + 7, 0);
        assertEquals(1, closed);
    }

    @Test
    void panelIsClampedToTheScreenLessItsMargins() {
        // 400 by 300 cannot fit on 300 by 150, so the panel becomes the screen less 8 px a side:
        // 284 by 134 at 8,8.
        dialog.preferredSize(400, 300).layout(300, 150);
        assertEquals(8, dialog.x());
        assertEquals(8, dialog.y());
        assertEquals(284, dialog.width());
        assertEquals(134, dialog.height());
        // The content area is 12 px narrower and 24 + 6 = 30 px shorter than the panel.
        assertEquals(284 - 12, dialog.contentWidth());
        assertEquals(134 - 24 - 6, dialog.contentHeight());
    }

    @Test
    void escapeClosesBeforeTheFocusedWidgetAndOutsideClicksCloseOnlyWhenOptedIn() {
        dialog.layout(300, 200);
        Probe probe = dialog.addWidget(new Probe(dialog.contentX(), dialog.contentY()));
        dialog.mouseClicked(dialog.contentX() + 1, dialog.contentY() + 1, 0);

        // Escape closes before the focused probe sees the key, so its log holds only the click.
        assertTrue(dialog.keyPressed(GLFW.GLFW_KEY_ESCAPE, 0, 0));
        assertEquals(1, closed);
        assertEquals(List.of("click"), probe.log);

        // An outside click is refused and does not close unless enabled; once enabled, only the
        // left button closes, and that click is taken.
        assertFalse(dialog.mouseClicked(5, 5, 0));
        assertEquals(1, closed);
        dialog.closeOnOutsideClick(true);
        assertFalse(dialog.mouseClicked(5, 5, 1));
        assertEquals(1, closed);
        assertTrue(dialog.mouseClicked(5, 5, 0));
        assertEquals(2, closed);
    }
}

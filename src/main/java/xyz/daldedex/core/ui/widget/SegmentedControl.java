/*
 * Draws a row of segments, one per option value, marks the segment whose value equals what the
 * binding currently holds, and writes a new value back through the binding on a left click or a
 * Left/Right key. A Builder gathers the options, the label function and the size, then builds a
 * widget at (0, 0) for the caller to position. Each frame re-reads the binding's enabled state
 * into active, and both clicks and keys are ignored while it is false. Because the marked segment
 * is found by equals, the highlight follows any value the binding is given, not a stored index.
 */
package xyz.daldedex.core.ui.widget;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

import xyz.daldedex.core.ui.Colors;
import xyz.daldedex.core.ui.Spacing;
import xyz.daldedex.core.ui.UiDraw;
import xyz.daldedex.core.ui.binding.ValueBinding;

/**
 * Segmented button group bound to a {@link ValueBinding}.
 *
 * <p>Clicking a segment selects its value; {@code LEFT}/{@code RIGHT} move the selected value.
 */
public class SegmentedControl<T> extends AbstractWidget {

    /**
     * Fill and border colors per segment state; renderSegment picks one fill and one border for
     * each segment.
     */
    private static final int BG = 0xF0000000;
    private static final int BG_HOVER = 0xF0161616;
    private static final int BG_SELECTED = 0xFF4F5C70;
    private static final int BG_DISABLED = 0x99000000;
    private static final int BORDER = 0xFFBFC3CC;
    private static final int BORDER_MUTED = 0xFF7E8491;
    private static final int UNDERLINE = 0xFFFFFFFF;

    private final ValueBinding<T> binding;
    private final List<T> values;
    private final Function<T, Component> label;

    private SegmentedControl(int width, int height, ValueBinding<T> binding,
            List<T> values, Function<T, Component> label) {

        super(0, 0, width, height, binding.label());
        this.binding = binding;
        // Copied, so later edits to the caller's list do not change the segments.
        this.values = new ArrayList<>(values);
        this.label = label;
        // Only the starting state; renderWidget refreshes it every frame.
        this.active = binding.isEnabled();
    }

    /**
     * Starts segmented-control construction.
     */
    public static <T> Builder<T> builder(ValueBinding<T> binding) {
        return new Builder<>(binding);
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.active = this.binding.isEnabled();
        // The floor of 1 keeps the division safe with no options; the loop then draws nothing.
        int count = Math.max(1, this.values.size());
        int segmentW = this.getWidth() / count;
        for (int i = 0; i < this.values.size(); i++) {
            int sx = this.getX() + i * segmentW;
            // The last segment absorbs the rounding remainder: width 160 with 3 values gives
            // segmentW 53, starts at 0, 53 and 106, and a last width of 160 - 106 = 54.
            int sw = i == this.values.size() - 1 ? this.getX() + this.getWidth() - sx : segmentW;
            boolean selected = this.values.get(i).equals(this.binding.get());
            // Hover is only shown while enabled, so a disabled control never lights up under the
            // mouse.
            boolean hover = this.active && UiDraw.contains(mouseX, mouseY, sx, this.getY(), sw, this.getHeight());
            Component segmentLabel = this.label.apply(this.values.get(i));
            renderSegment(graphics, sx, this.getY(), sw, this.getHeight(), selected, hover);
            drawCenteredText(graphics, segmentLabel, sx, this.getY(), sw, this.getHeight(), this.active ? Colors.TEXT_PRIMARY : Colors.TEXT_DISABLED);
            if (selected && this.active) {
                drawSelectedUnderline(graphics, segmentLabel, sx, this.getY(), sw);
            }
        }
    }

    private void renderSegment(GuiGraphics graphics, int x, int y, int width, int height, boolean selected, boolean hover) {
        // Disabled wins over selected, and selected wins over hover.
        int bg = !this.active ? BG_DISABLED
                : selected ? BG_SELECTED
                : hover ? BG_HOVER
                : BG;
        // The border depends only on selection, so a disabled selected segment keeps the bright
        // border.
        int border = selected ? BORDER : BORDER_MUTED;
        graphics.fill(x, y, x + width, y + height, bg);
        UiDraw.outline(graphics, x, y, width, height, border);
    }

    private static void drawCenteredText(GuiGraphics graphics, Component text, int x, int y, int width, int height, int color) {
        Font font = Minecraft.getInstance().font;
        int textX = x + (width - font.width(text)) / 2;
        int textY = y + (height - 8) / 2;
        graphics.drawString(font, text, textX, textY, color, false);
    }

    private void drawSelectedUnderline(GuiGraphics graphics, Component text, int x, int y, int width) {
        Font font = Minecraft.getInstance().font;
        int textWidth = font.width(text);
        int underlineX = x + (width - textWidth) / 2;
        // Two pixels tall, ending two pixels above the bottom, spanning exactly the label text
        // width.
        graphics.fill(underlineX, y + this.getHeight() - 4, underlineX + textWidth, y + this.getHeight() - 2, UNDERLINE);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Returning false for anything other than a left click inside the bounds lets other
        // widgets receive the event.
        if (!this.active || this.values.isEmpty() || button != 0 || !this.isMouseOver(mouseX, mouseY)) return false;
        // The click maps with the whole-pixel segment width that renderWidget draws, the last
        // segment taking the remainder; the clamp keeps a click on the right edge in range.
        int idx = (int) (mouseX - this.getX()) / Math.max(1, this.getWidth() / this.values.size());
        // With width 160 and 3 values, a click at offset 159 gives 159 / 53 = 3, clamped to index
        // 2.
        idx = Math.max(0, Math.min(this.values.size() - 1, idx));
        this.binding.set(this.values.get(idx));
        return true;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (!this.active || this.values.isEmpty()) return false;
        int delta = keyCode == GLFW.GLFW_KEY_RIGHT ? 1 : keyCode == GLFW.GLFW_KEY_LEFT ? -1 : 0;
        if (delta == 0) return false;
        int idx = this.values.indexOf(this.binding.get());
        // A bound value missing from the options counts as the first one, so Right selects the
        // second option and Left stays on the first.
        if (idx < 0) idx = 0;
        // No wrap-around: Left on the first option sets the same value again and still consumes
        // the key.
        idx = Math.max(0, Math.min(this.values.size() - 1, idx + delta));
        this.binding.set(this.values.get(idx));
        return true;
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
        // Narrates with the message taken from binding.label() at construction.
        this.defaultButtonNarrationText(output);
    }

    /**
     * Builds segmented controls.
     */
    public static final class Builder<T> {
        private final ValueBinding<T> binding;
        private List<T> values = List.of();
        /**
         * The default label is String.valueOf, so a null option reads as "null".
         */
        private Function<T, Component> label = v -> Component.literal(String.valueOf(v));
        private int width = 160;
        private int height = Spacing.ROW_HEIGHT;

        private Builder(ValueBinding<T> binding) {
            this.binding = binding;
        }

        /**
         * Sets the option values.
         */
        public Builder<T> options(List<T> values) {
            // Stored as given; the widget's constructor makes its own copy at build time.
            this.values = values;
            return this;
        }

        /**
         * Sets the value label renderer.
         */
        public Builder<T> label(Function<T, Component> label) {
            this.label = label;
            return this;
        }

        /**
         * Sets the width and height in pixels.
         */
        public Builder<T> size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * Builds the unpositioned widget.
         */
        public SegmentedControl<T> build() {
            // Built at x = 0, y = 0; the caller must set the position before it is shown.
            return new SegmentedControl<>(this.width, this.height, this.binding, this.values, this.label);
        }
    }
}

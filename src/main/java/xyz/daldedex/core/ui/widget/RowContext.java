package xyz.daldedex.core.ui.widget;

import net.minecraft.client.gui.GuiGraphics;

/**
 * Paint + interaction-state context for one visible row of a {@link ListBase} list, handed to
 * {@link RowRenderer#render(RowContext)} once per row per frame.
 *
 * <p>{@code x}/{@code y}/{@code width}/{@code height} describe where the row paints in
 * <em>current</em> screen space (rows move as the user scrolls — see {@link ListBase}). Paint
 * only inside these bounds; painting outside them may touch a neighboring row or be clipped by
 * the list's scissor.
 *
 * @param graphics     paint handle; valid only for the current frame
 * @param item         row value
 * @param index        row index in the full item list (not the visible-window position)
 * @param x            current row left edge
 * @param y            current row top edge
 * @param width        row width
 * @param height       row height
 * @param selected     {@code true} if this row paints with the selected style
 * @param hovered      {@code true} if the mouse is over this row
 * @param partialTick  fractional frame tick, forwarded from {@code render}
 */
public record RowContext<T>(
    GuiGraphics graphics,
    T item,
    int index,
    int x,
    int y,
    int width,
    int height,
    boolean selected,
    boolean hovered,
    float partialTick
) {

    /**
     * Right-most pixel column (exclusive): {@code x + width}.
     *
     * @return right edge
     */
    public int right() {
        // With x 10 and width 100, right() is 110, the first column outside the row.
        return x + width;
    }

    /**
     * Bottom pixel row (exclusive): {@code y + height}.
     *
     * @return bottom edge
     */
    public int bottom() {
        // Because this is exclusive, fills using bottom() stop just above the next row's y.
        return y + height;
    }
}

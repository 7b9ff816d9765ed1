// Stand-in for Minecraft's client GUI (stubs/, not part of KwahsCore): cells placed in rows and columns, each column as wide and each row as tall as its largest cell.
package net.minecraft.client.gui.layouts;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;

public class GridLayout implements LayoutElement {
    private final List<Cell> cells = new ArrayList<>();
    private int x;
    private int y;
    private int width;
    private int height;
    private int rowSpacing;
    private int columnSpacing;

    public GridLayout rowSpacing(int rowSpacing) {
        this.rowSpacing = rowSpacing;
        return this;
    }

    public GridLayout columnSpacing(int columnSpacing) {
        this.columnSpacing = columnSpacing;
        return this;
    }

    public <T extends LayoutElement> T addChild(T child, int row, int column) {
        return addChild(child, row, column, 1, 1);
    }

    public <T extends LayoutElement> T addChild(T child, int row, int column, int rowSpan, int columnSpan) {
        cells.add(new Cell(child, row, column, rowSpan, columnSpan));
        return child;
    }

    public void arrangeElements() {
        int rows = 0;
        int columns = 0;
        for (Cell cell : cells) {
            rows = Math.max(rows, cell.row + cell.rowSpan);
            columns = Math.max(columns, cell.column + cell.columnSpan);
        }
        int[] heights = new int[rows];
        int[] widths = new int[columns];
        // Single cells size the tracks first; a spanning cell then widens only the last track it
        // covers, by what the covered tracks and gaps lack.
        for (boolean spanning : new boolean[] {false, true}) {
            for (Cell cell : cells) {
                if (cell.columnSpan > 1 == spanning) {
                    grow(widths, cell.column, cell.columnSpan, columnSpacing, cell.child.getWidth());
                }
                if (cell.rowSpan > 1 == spanning) {
                    grow(heights, cell.row, cell.rowSpan, rowSpacing, cell.child.getHeight());
                }
            }
        }
        for (Cell cell : cells) {
            cell.child.setPosition(x + start(widths, cell.column, columnSpacing), y + start(heights, cell.row, rowSpacing));
        }
        width = extent(widths, 0, columns, columnSpacing);
        height = extent(heights, 0, rows, rowSpacing);
    }

    /**
     * Minecraft's GridLayout instead spreads a spanning cell's size evenly over every track it
     * covers.
     */
    private static void grow(int[] sizes, int start, int span, int spacing, int needed) {
        int missing = needed - extent(sizes, start, span, spacing);
        if (missing > 0) {
            sizes[start + span - 1] += missing;
        }
    }

    /** Offset of a track from the grid's edge. */
    private static int start(int[] sizes, int index, int spacing) {
        return extent(sizes, 0, index, spacing) + (index > 0 ? spacing : 0);
    }

    /** Total length of count tracks from start, with the gaps between them. */
    private static int extent(int[] sizes, int start, int count, int spacing) {
        int total = Math.max(0, count - 1) * spacing;
        for (int i = start; i < start + count; i++) {
            total += sizes[i];
        }
        return total;
    }

    @Override
    public void visitWidgets(Consumer<AbstractWidget> consumer) {
        for (Cell cell : cells) {
            cell.child.visitWidgets(consumer);
        }
    }

    /** Moving the grid places its cells again. */
    @Override
    public void setX(int x) {
        this.x = x;
        arrangeElements();
    }

    @Override
    public void setY(int y) {
        this.y = y;
        arrangeElements();
    }

    @Override
    public int getX() {
        return x;
    }

    @Override
    public int getY() {
        return y;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    private record Cell(LayoutElement child, int row, int column, int rowSpan, int columnSpan) {}
}

// Stand-in for Minecraft's client GUI (stubs/, not part of KwahsCore): children placed side by side from left to right.
package net.minecraft.client.gui.layouts;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;

public class LinearLayout implements LayoutElement {
    private final List<LayoutElement> children = new ArrayList<>();
    private final CellSettings defaultCellSetting = new CellSettings();
    private int x;
    private int y;

    public static LinearLayout horizontal() {
        return new LinearLayout();
    }

    public CellSettings defaultCellSetting() {
        return defaultCellSetting;
    }

    public <T extends LayoutElement> T addChild(T child) {
        children.add(child);
        return child;
    }

    /**
     * Children always sit edge to edge; Minecraft's LinearLayout can put spacing between them.
     */
    public void arrangeElements() {
        int cursor = x;
        for (LayoutElement child : children) {
            child.setPosition(cursor, y);
            cursor += child.getWidth();
        }
    }

    @Override
    public void visitWidgets(Consumer<AbstractWidget> consumer) {
        children.forEach(child -> child.visitWidgets(consumer));
    }

    /** Moving the layout places its children again. */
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
        return children.stream().mapToInt(LayoutElement::getWidth).sum();
    }

    @Override
    public int getHeight() {
        return children.stream().mapToInt(LayoutElement::getHeight).max().orElse(0);
    }

    /** Each cell is as wide as its child, so horizontal alignment never moves one. */
    public static final class CellSettings {
        public CellSettings alignHorizontallyCenter() {
            return this;
        }
    }
}

// Stand-in for Minecraft's client GUI (stubs/, not part of KwahsCore): a tab whose widgets sit in a grid, centred at the top of the tab area.
package net.minecraft.client.gui.components.tabs;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.network.chat.Component;

public class GridLayoutTab implements Tab {
    protected final GridLayout layout = new GridLayout();
    private final Component title;

    public GridLayoutTab(Component title) {
        this.title = title;
    }

    @Override
    public Component getTabTitle() {
        return title;
    }

    @Override
    public void visitChildren(Consumer<AbstractWidget> consumer) {
        layout.visitWidgets(consumer);
    }

    @Override
    public void doLayout(ScreenRectangle rectangle) {
        // Top-aligned here; Minecraft leaves a sixth of the spare height above the grid.
        layout.arrangeElements();
        layout.setPosition(rectangle.left() + (rectangle.width() - layout.getWidth()) / 2, rectangle.top());
    }
}

// Stand-in for Minecraft's client GUI (stubs/, not part of KwahsCore): swaps the shown tab's widgets in and out of a screen.
package net.minecraft.client.gui.components.tabs;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.navigation.ScreenRectangle;

public class TabManager {
    private final Consumer<AbstractWidget> addWidget;
    private final Consumer<AbstractWidget> removeWidget;
    private Tab currentTab;
    private ScreenRectangle tabArea;

    public TabManager(Consumer<AbstractWidget> addWidget, Consumer<AbstractWidget> removeWidget) {
        this.addWidget = addWidget;
        this.removeWidget = removeWidget;
    }

    public void setTabArea(ScreenRectangle tabArea) {
        this.tabArea = tabArea;
        if (currentTab != null) {
            currentTab.doLayout(tabArea);
        }
    }

    /** Selecting the shown tab again changes nothing; the stand-in plays no sound. */
    public void setCurrentTab(Tab tab, boolean playClickSound) {
        if (tab == currentTab) {
            return;
        }
        if (currentTab != null) {
            currentTab.visitChildren(removeWidget);
        }
        currentTab = tab;
        if (tabArea != null) {
            tab.doLayout(tabArea);
        }
        tab.visitChildren(addWidget);
    }

    public Tab getCurrentTab() {
        return currentTab;
    }
}

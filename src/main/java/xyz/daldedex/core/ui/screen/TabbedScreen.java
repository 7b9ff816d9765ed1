/*
 * Builds a form screen whose top chrome is a tab bar and whose content area shows one FormLayout
 * per tab. The Builder collects the tabs and the done, cancel and removed callbacks, then freezes
 * the tab list into the screen. initTopChrome creates the TabManager and the navigation bar, and
 * initContent hands the content rectangle to that manager and selects the first tab, so
 * initContent depends on initTopChrome having run first. Rendering and key presses go to the tab
 * bar before the inherited handling.
 */
package xyz.daldedex.core.ui.screen;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.tabs.Tab;
import net.minecraft.client.gui.components.tabs.TabManager;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import xyz.daldedex.core.ui.layout.FormLayout;

/** Form chrome with Minecraft's tab navigation and one layout per tab. */
public class TabbedScreen extends FormChromeScreen {
    /**
     * Horizontal padding passed to the navigation bar along with the screen width when it lays out
     * the tab buttons.
     */
    private static final int TAB_NAV_HORIZONTAL_PADDING = 14;

    /**
     * Immutable snapshot from Builder.build; each FormLayout is handed to the bar as a Tab, in
     * insertion order.
     */
    private final List<FormLayout> tabs;

    private FlexibleTabNavigationBar tabNavBar;
    private TabManager tabManager;

    private TabbedScreen(
            Component title,
            Screen parent,
            List<FormLayout> tabs,
            Runnable doneAction,
            Runnable cancelAction,
            Runnable removedAction) {
        super(title, parent, doneAction, cancelAction, removedAction);
        this.tabs = tabs;
    }

    public static Builder builder(Component title, Screen parent) {
        return new Builder(title, parent);
    }

    public static Builder builder(String title, Screen parent) {
        return builder(Component.literal(title), parent);
    }

    @Override
    protected void initTopChrome() {
        // The manager adds and removes the active tab's widgets through this screen's own widget
        // list.
        tabManager = new TabManager(this::addRenderableWidget, this::removeWidget);
        tabNavBar = new FlexibleTabNavigationBar(tabManager, width, TAB_NAV_HORIZONTAL_PADDING, tabs.toArray(Tab[]::new));
        addRenderableWidget(tabNavBar);
        tabNavBar.arrangeElements();
    }

    @Override
    protected void initContent(ScreenRectangle contentArea) {
        // The area is set before a tab is selected so the selected tab is placed inside it; with
        // no tabs nothing is selected and the area stays empty.
        tabManager.setTabArea(contentArea);
        if (!tabs.isEmpty()) {
            tabNavBar.selectTab(0, false);
        }
    }

    @Override
    protected void renderTopChrome(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Null until initTopChrome has run, so rendering before init draws no tab bar.
        if (tabNavBar != null) {
            tabNavBar.render(graphics, mouseX, mouseY, partialTick);
        }
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // The tab bar sees the key first; a key it consumes skips the inherited handling entirely.
        if (tabNavBar != null && tabNavBar.keyPressed(keyCode)) {
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    public static final class Builder {
        private final Component title;
        private final Screen parent;
        private final List<FormLayout> tabs = new ArrayList<>();
        private Runnable doneAction = () -> {};
        private Runnable cancelAction = () -> {};
        private Runnable removedAction = () -> {};

        private Builder(Component title, Screen parent) {
            this.title = title;
            this.parent = parent;
        }

        public Builder tab(Component name, Consumer<FormLayout> builder) {
            FormLayout tab = new FormLayout(name);
            builder.accept(tab);
            tabs.add(tab);
            return this;
        }

        public Builder tab(String name, Consumer<FormLayout> builder) {
            return tab(Component.literal(name), builder);
        }

        public Builder onDone(Runnable action) {
            this.doneAction = action;
            return this;
        }

        public Builder onCancel(Runnable action) {
            this.cancelAction = action;
            return this;
        }

        public Builder onRemoved(Runnable action) {
            this.removedAction = action;
            return this;
        }

        public TabbedScreen build() {
            // The copy means later tab() calls on this builder cannot change a screen that is
            // already built.
            return new TabbedScreen(title, parent, List.copyOf(tabs), doneAction, cancelAction, removedAction);
        }
    }
}

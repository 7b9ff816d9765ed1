/*
 * Draws a horizontal row of tab buttons with a header separator on either side, fits the buttons
 * into a given width, and drives a TabManager from clicks, focus and keyboard shortcuts. The
 * constructor makes one TabButton per tab inside a LinearLayout, and tabs and tabButtons stay
 * index-aligned, so an index into one list picks the matching entry of the other. setWidth only
 * stores the width; arrangeElements must run after it and before rendering to size and place the
 * buttons. selectTab either moves focus, which then sets the current tab through setFocused, or
 * asks the TabManager directly when the bar is not focused.
 */
package xyz.daldedex.core.ui.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ComponentPath;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.TabButton;
import net.minecraft.client.gui.components.events.AbstractContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.components.tabs.Tab;
import net.minecraft.client.gui.components.tabs.TabManager;
import net.minecraft.client.gui.layouts.LinearLayout;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.navigation.FocusNavigationEvent;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

import org.lwjgl.glfw.GLFW;

final class FlexibleTabNavigationBar extends AbstractContainerEventHandler implements Renderable, NarratableEntry {
	/**
	 * Equals the -1 that List.indexOf returns for a missing element, so the index helpers use it
	 * as their "not found" result.
	 */
	private static final int NO_TAB = -1;
	private static final int HEIGHT = 24;
	private static final int MIN_WIDTH = 24;
	private static final int TEXT_PADDING = 16;
	private static final Component USAGE_NARRATION = Component.translatable("narration.tab_navigation.usage");

	private final LinearLayout layout = LinearLayout.horizontal();
	private final TabManager tabManager;
	private final List<Tab> tabs;
	private final List<TabButton> tabButtons;
	private final int horizontalPadding;
	private int width;

	FlexibleTabNavigationBar(final TabManager tabManager, final int width, final int horizontalPadding, final Tab... tabs) {
		this.width = width;
		this.tabManager = tabManager;
		this.horizontalPadding = horizontalPadding;
		this.layout.defaultCellSetting().alignHorizontallyCenter();
		final List<Tab> tabList = new ArrayList<>();
		final List<TabButton> tabButtons = new ArrayList<>();

		for (final Tab tab : tabs) {
			tabList.add(tab);
			// Buttons start with width 0; arrangeElements gives them their real widths.
			final TabButton tabButton = this.layout.addChild(new TabButton(tabManager, tab, 0, HEIGHT));
			tabButtons.add(tabButton);
		}

		// Immutable copies built in the same loop, so tabs.get(i) and tabButtons.get(i) always
		// describe the same tab.
		this.tabs = List.copyOf(tabList);
		this.tabButtons = List.copyOf(tabButtons);
	}

	/**
	 * Does not re-layout; call arrangeElements afterwards or the buttons keep their old widths and
	 * position.
	 */
	void setWidth(final int width) {
		this.width = width;
	}

	@Override
	public void setFocused(final boolean focused) {
		super.setFocused(focused);
		// Passes the bar's focus state on to the focused button so its highlight follows the bar.
		if (this.getFocused() != null) {
			this.getFocused().setFocused(focused);
		}
	}

	@Override
	public void setFocused(@Nullable final GuiEventListener focused) {
		super.setFocused(focused);
		// Focusing a button also selects its tab, with the click sound; selectTab relies on this
		// to switch tabs while the bar is focused.
		if (focused instanceof final TabButton tabButton) {
			this.tabManager.setCurrentTab(tabButton.tab(), true);
		}
	}

	@Override
	@Nullable
	public ComponentPath nextFocusPath(final FocusNavigationEvent event) {
		// When focus first enters the bar it lands on the current tab's button; if the current tab
		// is not in this bar, the default navigation below is used instead.
		if (!this.isFocused()) {
			final TabButton currentTabButton = this.currentTabButton();
			if (currentTabButton != null) {
				return ComponentPath.path(this, ComponentPath.leaf(currentTabButton));
			}
		}

		// Tab-key navigation returns null, so the Tab key never steps focus between buttons; other
		// navigation uses the container default.
		return event instanceof FocusNavigationEvent.TabNavigation ? null : super.nextFocusPath(event);
	}

	@Override
	public List<? extends GuiEventListener> children() {
		return this.tabButtons;
	}

	@Override
	public NarratableEntry.NarrationPriority narrationPriority() {
		// Reports the highest priority of any button, or NONE when there are no buttons.
		return this.tabButtons.stream()
				.map(AbstractWidget::narrationPriority)
				.max(Comparator.naturalOrder())
				.orElse(NarratableEntry.NarrationPriority.NONE);
	}

	@Override
	public void updateNarration(final NarrationElementOutput output) {
		// Narrates the first hovered button, otherwise the current tab's button, with its "n of m"
		// position in a nested output.
		final Optional<TabButton> hoveredButton = this.tabButtons.stream()
				.filter(AbstractWidget::isHovered)
				.findFirst()
				.or(() -> Optional.ofNullable(this.currentTabButton()));
		hoveredButton.ifPresent(tabButton -> {
			this.narrateListElementPosition(output.nest(), tabButton);
			tabButton.updateNarration(output);
		});
		if (this.isFocused()) {
			output.add(NarratedElementType.USAGE, USAGE_NARRATION);
		}
	}

	@Override
	public void render(final GuiGraphics graphics, final int mouseX, final int mouseY, final float partialTick) {
		RenderSystem.enableBlend();
		// The separator is 2 px tall and sits on the bottom edge of the 24 px bar.
		final int separatorY = this.layout.getY() + HEIGHT - 2;

		// With no buttons the separator spans the whole width; otherwise it is drawn left of the
		// first tab and right of the last, leaving a gap under the tabs.
		if (this.tabButtons.isEmpty()) {
			graphics.blit(Screen.HEADER_SEPARATOR, 0, separatorY, 0, 0, this.width, 2, 32, 2);
		} else {
			final int firstTabX = this.tabButtons.get(0).getX();
			final TabButton lastTab = this.tabButtons.get(this.tabButtons.size() - 1);
			graphics.blit(Screen.HEADER_SEPARATOR, 0, separatorY, 0, 0, firstTabX, 2, 32, 2);
			graphics.blit(Screen.HEADER_SEPARATOR, lastTab.getRight(), separatorY, 0, 0, this.width, 2, 32, 2);
		}

		RenderSystem.disableBlend();

		for (final TabButton tabButton : this.tabButtons) {
			tabButton.render(graphics, mouseX, mouseY, partialTick);
		}
	}

	public ScreenRectangle getRectangle() {
		return this.layout.getRectangle();
	}

	void arrangeElements() {
		// With no tabs there is nothing to size, so the empty layout is just placed at the
		// horizontal centre.
		if (this.tabs.isEmpty()) {
			this.layout.setX(this.width / 2);
			this.layout.setY(0);
			return;
		}

		// Width minus padding on both sides, but never less than the tab count; e.g. width 100
		// with padding 60 gives -20, so 3 tabs get 3.
		final int availableWidth = Math.max(this.tabs.size(), this.width - this.horizontalPadding * 2);
		final int[] tabWidths = new int[this.tabButtons.size()];
		int preferredWidth = 0;

		for (int i = 0; i < this.tabButtons.size(); i++) {
			final int tabWidth = this.preferredTabWidth(this.tabButtons.get(i));
			tabWidths[i] = tabWidth;
			preferredWidth += tabWidth;
		}

		// Shrink tabs proportionally, then hand out the rounding remainder one pixel at a time.
		if (preferredWidth > availableWidth) {
			int assignedWidth = 0;
			// E.g. preferred 60, 40, 40 (140) into 100: scale about 0.714 floors to 42, 28, 28
			// (98), and the 2 leftover pixels make it 43, 29, 28.
			final double scale = availableWidth / (double) preferredWidth;

			for (int i = 0; i < tabWidths.length; i++) {
				// Each floor loses under one pixel, so the remainder is smaller than the tab count
				// and each tab gets at most one extra; raising a zero to 1 can make the remainder
				// negative, and then no pixels are added.
				tabWidths[i] = Math.max(1, (int) Math.floor(tabWidths[i] * scale));
				assignedWidth += tabWidths[i];
			}

			for (int remainingWidth = availableWidth - assignedWidth, i = 0; remainingWidth > 0 && i < tabWidths.length; remainingWidth--, i++) {
				tabWidths[i]++;
			}
		}

		for (int i = 0; i < this.tabButtons.size(); i++) {
			this.tabButtons.get(i).setWidth(tabWidths[i]);
		}

		this.layout.arrangeElements();
		// Centres the arranged row in the full width, not the padded width.
		this.layout.setX((this.width - this.layout.getWidth()) / 2);
		this.layout.setY(0);
	}

	private int preferredTabWidth(final TabButton tabButton) {
		// Measured text plus 16 px padding, never below 24 px.
		final int textWidth = Minecraft.getInstance().font.width(tabButton.getMessage());
		return Math.max(MIN_WIDTH, textWidth + TEXT_PADDING);
	}

	/**
	 * The index is not range-checked here; keyPressed clamps it before calling.
	 */
	void selectTab(final int index, final boolean playClickSound) {
		if (this.isFocused()) {
			this.setFocused(this.tabButtons.get(index));
		} else {
			this.tabManager.setCurrentTab(this.tabs.get(index), playClickSound);
		}
	}

	boolean keyPressed(final int keyCode) {
		// Shortcuts only work with Ctrl held and at least one tab.
		if (!this.tabs.isEmpty() && Screen.hasControlDown()) {
			final int index = this.getNextTabIndex(keyCode);
			if (index == NO_TAB) {
				return false;
			}
			// Clamping makes Ctrl+9 with three tabs select the last tab.
			this.selectTab(Mth.clamp(index, 0, this.tabs.size() - 1), true);
			return true;
		}
		return false;
	}

	private void narrateListElementPosition(final NarrationElementOutput output, final TabButton tabButton) {
		// Position is only spoken when there are two or more tabs.
		if (this.tabs.size() <= 1) {
			return;
		}
		final int index = this.tabButtons.indexOf(tabButton);
		if (index != NO_TAB) {
			output.add(NarratedElementType.POSITION, Component.translatable("narrator.position.tab", index + 1, this.tabs.size()));
		}
	}

	private int getNextTabIndex(final int keyCode) {
		// Keys '1' to '9' map to indices 0 to 8; Tab moves to the next tab, or the previous one
		// with Shift, wrapping at both ends.
		if (keyCode >= GLFW.GLFW_KEY_1 && keyCode <= GLFW.GLFW_KEY_9) {
			return keyCode - GLFW.GLFW_KEY_1;
		} else if (keyCode == GLFW.GLFW_KEY_TAB) {
			// If the current tab is not in this bar, Tab does nothing; e.g. with 3 tabs, Shift+Tab
			// on index 0 gives floorMod(-1, 3) = 2.
			final int currentIndex = this.currentTabIndex();
			if (currentIndex != NO_TAB) {
				final int offset = Screen.hasShiftDown() ? -1 : 1;
				return Math.floorMod(currentIndex + offset, this.tabs.size());
			}
		}
		return NO_TAB;
	}

	private int currentTabIndex() {
		// Returns NO_TAB when the manager's current tab is not one of this bar's tabs.
		return this.tabs.indexOf(this.tabManager.getCurrentTab());
	}

	@Nullable
	private TabButton currentTabButton() {
		final int currentTabIndex = this.currentTabIndex();
		return currentTabIndex != NO_TAB ? this.tabButtons.get(currentTabIndex) : null;
	}
}

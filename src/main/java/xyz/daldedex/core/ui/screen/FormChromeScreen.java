/*
 * Base for screens split into a top strip, a content area and a centred row of footer buttons.
 * init runs in a fixed order: top chrome, then content inside the rectangle between contentTop()
 * and the 36 px bottom strip, then one button per action from footer(). Done, cancel and removal
 * each run one of the Runnables passed in; done and cancel then return to the parent through
 * KwahsScreen. The top chrome is drawn after super.render, so it appears over the widgets.
 */
package xyz.daldedex.core.ui.screen;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

abstract class FormChromeScreen extends KwahsScreen {
	protected static final int TOP_CHROME_HEIGHT = 24;
	protected static final int BOTTOM_CHROME_HEIGHT = 36;

	private static final int FOOTER_BUTTON_WIDTH = 200;
	private static final int FOOTER_BUTTON_HEIGHT = 20;
	private static final int FOOTER_BUTTON_GAP = 8;
	private static final int FOOTER_BUTTON_BOTTOM_MARGIN = 8;

	private final Runnable doneAction;
	private final Runnable cancelAction;
	private final Runnable removedAction;

	protected FormChromeScreen(final Component title, final Screen parent, final Runnable doneAction, final Runnable cancelAction, final Runnable removedAction) {
		super(title, parent);
		this.doneAction = doneAction;
		this.cancelAction = cancelAction;
		this.removedAction = removedAction;
	}

	/**
	 * Final so subclasses hook in through initTopChrome, initContent and footer and cannot change
	 * this order.
	 */
	@Override
	protected final void init() {
		this.initTopChrome();
		this.initContent(this.contentArea());
		this.initFooter();
	}

	@Override
	public void render(final GuiGraphics graphics, final int mouseX, final int mouseY, final float partialTick) {
		super.render(graphics, mouseX, mouseY, partialTick);
		this.renderTopChrome(graphics, mouseX, mouseY, partialTick);
	}

	@Override
	protected final void onDone() {
		this.doneAction.run();
	}

	@Override
	protected final void onCancel() {
		this.cancelAction.run();
	}

	@Override
	public void removed() {
		super.removed();
		this.removedAction.run();
	}

	protected void initTopChrome() {}

	protected void renderTopChrome(final GuiGraphics graphics, final int mouseX, final int mouseY, final float partialTick) {}

	protected int contentTop() {
		return TOP_CHROME_HEIGHT;
	}

	protected ScreenFooter footer() {
		// The default is a single Done button; done() runs doneAction and then returns to the
		// parent.
		return ScreenFooter.of(ScreenAction.of(CommonComponents.GUI_DONE, this::done));
	}

	protected abstract void initContent(ScreenRectangle area);

	private ScreenRectangle contentArea() {
		final int top = this.contentTop();
		// E.g. height 240 with the default top gives a content area from y 24 that is 240 - 24 -
		// 36 = 180 px tall.
		return new ScreenRectangle(0, top, this.width, this.height - top - BOTTOM_CHROME_HEIGHT);
	}

	private void initFooter() {
		final List<ScreenAction> actions = this.footer().actions();
		// An empty footer adds no buttons.
		if (actions.isEmpty()) {
			return;
		}

		// E.g. two actions give 2 * 200 + 8 = 408 px, starting at width / 2 - 204, 28 px above the
		// bottom edge.
		final int totalWidth = actions.size() * FOOTER_BUTTON_WIDTH + (actions.size() - 1) * FOOTER_BUTTON_GAP;
		int x = this.width / 2 - totalWidth / 2;
		final int y = this.height - FOOTER_BUTTON_BOTTOM_MARGIN - FOOTER_BUTTON_HEIGHT;

		for (final ScreenAction action : actions) {
			this.addRenderableWidget(Button.builder(action.label(), button -> action.action().run())
					.bounds(x, y, FOOTER_BUTTON_WIDTH, FOOTER_BUTTON_HEIGHT)
					.build());
			x += FOOTER_BUTTON_WIDTH + FOOTER_BUTTON_GAP;
		}
	}
}

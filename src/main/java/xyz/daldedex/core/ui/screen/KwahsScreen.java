/*
 * Base screen that keeps a parent screen and switches back to it after done or cancel, running the
 * onDone or onCancel hook first. onClose counts as cancel. Subclasses can stop the return by
 * overriding shouldReturnToParent, and pausing defaults to true and can be changed with the fluent
 * pauseScreen.
 */
package xyz.daldedex.core.ui.screen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class KwahsScreen extends Screen {
	protected final Screen parent;
	private boolean pauseScreen = true;

	protected KwahsScreen(final Component title, final Screen parent) {
		super(title);
		this.parent = parent;
	}

	public KwahsScreen pauseScreen(final boolean pauseScreen) {
		this.pauseScreen = pauseScreen;
		return this;
	}

	protected void onDone() {}

	protected void onCancel() {}

	protected boolean shouldReturnToParent() {
		return true;
	}

	/**
	 * The hook runs before the screen switch, so it can still use this screen's state.
	 */
	protected final void done() {
		this.onDone();
		this.returnToParent();
	}

	protected final void cancel() {
		this.onCancel();
		this.returnToParent();
	}

	protected final void returnToParent() {
		if (this.shouldReturnToParent()) {
			Minecraft.getInstance().setScreen(this.parent);
		}
	}

	@Override
	public void onClose() {
		this.cancel();
	}

	@Override
	public boolean isPauseScreen() {
		return this.pauseScreen;
	}
}

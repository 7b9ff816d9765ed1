/*
 * A KwahsScreen that does not pause the game and by default draws no background, so whatever is
 * behind it stays visible; backgroundBlur(true) brings back the standard Screen background.
 */
package xyz.daldedex.core.ui.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class OverlayScreen extends KwahsScreen {
	private boolean backgroundBlur = false;

	protected OverlayScreen(final Component title, final Screen parent) {
		super(title, parent);
		this.pauseScreen(false);
	}

	public OverlayScreen backgroundBlur(final boolean backgroundBlur) {
		this.backgroundBlur = backgroundBlur;
		return this;
	}

	@Override
	public void renderBackground(final GuiGraphics graphics, final int mouseX, final int mouseY, final float partialTick) {
		// When false nothing is drawn here, so widgets render straight over the scene.
		if (this.backgroundBlur) {
			super.renderBackground(graphics, mouseX, mouseY, partialTick);
		}
	}
}

/*
 * Pairs a button label with the Runnable to run when it is pressed; FormChromeScreen turns each
 * one into a footer button.
 */
package xyz.daldedex.core.ui.screen;

import net.minecraft.network.chat.Component;

public record ScreenAction(Component label, Runnable action) {
	public static ScreenAction of(final Component label, final Runnable action) {
		return new ScreenAction(label, action);
	}
}

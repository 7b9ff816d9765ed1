/*
 * A FormChromeScreen whose content is one FormLayout, made through Builder. Builder starts with an
 * empty untitled FormLayout and no-op callbacks; form(...) hands that same layout to the caller to
 * fill, and build passes it and the callbacks to the screen. On each init the layout is laid out
 * into the content rectangle and each child is added as a renderable widget, and the title is
 * drawn centred 8 px from the top.
 */
package xyz.daldedex.core.ui.screen;

import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import xyz.daldedex.core.ui.Colors;
import xyz.daldedex.core.ui.layout.FormLayout;

public class FormScreen extends FormChromeScreen {
	private final FormLayout form;

	private FormScreen(
			final Component title,
			final Screen parent,
			final FormLayout form,
			final Runnable doneAction,
			final Runnable cancelAction,
			final Runnable removedAction) {
		super(title, parent, doneAction, cancelAction, removedAction);
		this.form = form;
	}

	public static Builder builder(final Component title, final Screen parent) {
		return new Builder(title, parent);
	}

	/**
	 * Uses the string as literal text, not a translation key.
	 */
	public static Builder builder(final String title, final Screen parent) {
		return builder(Component.literal(title), parent);
	}

	@Override
	protected void initContent(final ScreenRectangle area) {
		// Lays out first so the children have their final positions when added.
		this.form.doLayout(area);
		this.form.visitChildren(child -> this.addRenderableWidget(child));
	}

	@Override
	protected void renderTopChrome(final GuiGraphics graphics, final int mouseX, final int mouseY, final float partialTick) {
		graphics.drawCenteredString(this.font, this.title, this.width / 2, 8, Colors.TEXT_PRIMARY);
	}

	public static final class Builder {
		private final Component title;
		private final Screen parent;
		/**
		 * Each form(...) call adds to this same layout, and build passes the same object, so
		 * screens built from one Builder share it.
		 */
		private FormLayout form = new FormLayout(Component.empty());
		private Runnable doneAction = () -> {};
		private Runnable cancelAction = () -> {};
		private Runnable removedAction = () -> {};

		private Builder(final Component title, final Screen parent) {
			this.title = title;
			this.parent = parent;
		}

		public Builder form(final Consumer<FormLayout> builder) {
			builder.accept(this.form);
			return this;
		}

		public Builder onDone(final Runnable action) {
			this.doneAction = action;
			return this;
		}

		public Builder onCancel(final Runnable action) {
			this.cancelAction = action;
			return this;
		}

		public Builder onRemoved(final Runnable action) {
			this.removedAction = action;
			return this;
		}

		public FormScreen build() {
			return new FormScreen(this.title, this.parent, this.form, this.doneAction, this.cancelAction, this.removedAction);
		}
	}
}

/*
 * Ordered footer actions; of() uses List.of, so the list is immutable and rejects null actions.
 */
package xyz.daldedex.core.ui.screen;

import java.util.List;

public record ScreenFooter(List<ScreenAction> actions) {
	public static ScreenFooter of(final ScreenAction... actions) {
		return new ScreenFooter(List.of(actions));
	}
}

/*
 * Pins the colours of Theme.DEFAULT, setting flags from the left one at a time. For widgetBg,
 * (true, true, true) gives the disabled fill, (true, true, false) active, (true, false, false)
 * hover and none the plain fill. For outline, the second flag gives the error colour over the
 * third's selection colour and the first's accent, and none gives the panel border.
 */
package xyz.daldedex.core.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ThemeTest {
    @Test
    void fillsRankDisabledOverActiveOverHoveredAndOutlinesInvalidOverSelectedOverFocused() {
        Theme theme = Theme.DEFAULT;
        assertEquals(Colors.WIDGET_DISABLED_BACKGROUND, theme.widgetBg(true, true, true));
        assertEquals(Colors.WIDGET_ACTIVE_BACKGROUND, theme.widgetBg(true, true, false));
        assertEquals(Colors.WIDGET_HOVER_BACKGROUND, theme.widgetBg(true, false, false));
        assertEquals(Colors.WIDGET_BACKGROUND, theme.widgetBg(false, false, false));

        assertEquals(Colors.ERROR, theme.outline(true, true, true));
        assertEquals(Colors.SELECTION_OUTLINE, theme.outline(true, false, true));
        assertEquals(Colors.ACCENT, theme.outline(true, false, false));
        assertEquals(Colors.PANEL_BORDER, theme.outline(false, false, false));
        assertEquals(Colors.PANEL_BACKGROUND, theme.panelBg());
        assertEquals(Colors.PANEL_BORDER, theme.panelBorder());
        assertEquals(Colors.TEXT_PRIMARY, theme.textPrimary());
    }
}

package xyz.daldedex.core.ui.widget;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import xyz.daldedex.core.ui.Colors;

/**
 * Scrolling list whose rows can be reordered by dragging their handle, enabled or disabled
 * with a toggle box, and optionally opened for per-row settings via a gear icon.
 */
public class ReorderableList<T> extends ObjectSelectionList<ReorderableList.Entry<T>> {

    // click zones along each row: drag handle, toggle box, and settings gear at the right edge
    static final int HANDLE_ZONE_END = 14;
    static final int TOGGLE_ZONE_END = 34;
    static final int SETTINGS_ZONE_WIDTH = 20;

    private int draggedIndex = -1;

    public ReorderableList(Minecraft mc, int width, int height, int y, int itemHeight) {
        super(mc, width, height, y, itemHeight);
    }

    /**
     * Adds a single row.
     *
     * @param value    payload exposed via {@link Entry#value()}
     * @param label    row text
     * @param enabled  initial toggle state
     * @param settings opens the per-row settings screen, or {@code null} for no gear
     */
    public void addItem(T value, Component label, boolean enabled, Consumer<Screen> settings) {
        addEntry(new Entry<>(value, label, enabled, settings));
    }

    @Override
    public int getRowWidth() {
        return 280;
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (button == 0) {
            Entry<T> entry = getEntryAtPosition(mouseX, mouseY);
            if (entry != null) {
                int index = children().indexOf(entry);
                int left = getRowLeft();
                // Zones are tested left to right in screen x; clicks outside every zone fall
                // through to normal list selection.
                if (mouseX >= left && mouseX < left + HANDLE_ZONE_END) {
                    draggedIndex = index;
                    return true;
                }
                if (mouseX >= left + HANDLE_ZONE_END && mouseX < left + TOGGLE_ZONE_END) {
                    entry.toggleEnabled();
                    return true;
                }
                if (entry.hasSettings()
                        && mouseX >= getRowRight() - SETTINGS_ZONE_WIDTH) {
                    entry.openSettings(minecraft.screen);
                    return true;
                }
            }
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (draggedIndex >= 0 && button == 0) {
            int hoverIndex = getIndexAtY(mouseY);
            // Each drag step moves the row to the hovered slot, shifting the rows between by one,
            // and draggedIndex follows the row.
            if (hoverIndex >= 0 && hoverIndex < children().size() && hoverIndex != draggedIndex) {
                // This moves in the live children list, so the order reported by orderedEntries
                // changes immediately.
                children().add(hoverIndex, children().remove(draggedIndex));
                draggedIndex = hoverIndex;
            }
            return true;
        }
        return super.mouseDragged(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        // Any button release ends a drag and is consumed.
        if (draggedIndex >= 0) {
            draggedIndex = -1;
            return true;
        }
        return super.mouseReleased(mouseX, mouseY, button);
    }

    private int getIndexAtY(double mouseY) {
        if (children().isEmpty()) return -1;
        // Subtracting 4 matches the list's top padding, and adding the scroll amount turns a
        // screen y into a content y.
        int relY = (int) (mouseY - getY()) - 4 + (int) getScrollAmount();
        int raw = relY / itemHeight;
        // Clamped to the first or last row, so dragging above or below the list keeps the row at
        // an end.
        return Math.max(0, Math.min(children().size() - 1, raw));
    }

    boolean isDragging(int index) {
        return index == draggedIndex;
    }

    public List<Entry<T>> orderedEntries() {
        return List.copyOf(children());
    }

    public static class Entry<T> extends ObjectSelectionList.Entry<Entry<T>> {
        private final T value;
        private final Component label;
        private boolean enabled;
        private final Consumer<Screen> settings;

        Entry(T value, Component label, boolean enabled, Consumer<Screen> settings) {
            this.value = value;
            this.label = label;
            this.enabled = enabled;
            this.settings = settings;
        }

        /** The value supplied when building this row. */
        public T value() {
            return value;
        }

        /** Current toggle state. */
        public boolean isEnabled() {
            return enabled;
        }

        public boolean hasSettings() {
            return settings != null;
        }

        public void toggleEnabled() {
            enabled = !enabled;
        }

        public void openSettings(Screen currentScreen) {
            if (settings != null) settings.accept(currentScreen);
        }

        @Override
        public Component getNarration() {
            return label;
        }

        @Override
        public void render(GuiGraphics graphics, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovering, float partialTick) {
            Font font = Minecraft.getInstance().font;
            // isDragging needs the row's own list index.
            boolean dragging = ((ReorderableList<?>) list).isDragging(index);
            if (dragging) {
                graphics.fill(left, top, left + width, top + height, 0x40FFFFFF);
            }

            // drag handle: three horizontal grip bars at the row's left edge
            int handleColor = dragging ? 0xFFCCCCCC : 0xFF888888;
            for (int i = 0; i < 3; i++) {
                int lineY = top + 5 + i * 4;
                graphics.fill(left + 2, lineY, left + 10, lineY + 1, handleColor);
            }

            // toggle box: framed square, inner square filled when enabled
            int boxX = left + 16;
            // Centers the 10 px box vertically; a 20 px row puts it at top + 5.
            int boxY = top + (height - 10) / 2;
            graphics.fill(boxX, boxY, boxX + 10, boxY + 10, 0xFFAAAAAA);
            graphics.fill(boxX + 1, boxY + 1, boxX + 9, boxY + 9, 0xFF000000);
            if (enabled) {
                graphics.fill(boxX + 2, boxY + 2, boxX + 8, boxY + 8, Colors.SUCCESS);
            }

            int textColor = enabled ? Colors.TEXT_PRIMARY : 0xFF888888;
            graphics.drawString(font, label, left + 32, top + (height - 9) / 2, textColor);

            if (hasSettings()) {
                int gearX = left + width - 18;
                int gearY = top + (height - 9) / 2;
                // The hover box extends 2 px left of the glyph to roughly cover its drawn width.
                boolean gearHover = mouseX >= gearX - 2 && mouseX <= gearX + 12 && mouseY >= top && mouseY <= top + height;
                graphics.drawString(font, "\u2699", gearX, gearY, gearHover ? Colors.TEXT_PRIMARY : 0xFFBBBBBB);
            }
        }
    }
}

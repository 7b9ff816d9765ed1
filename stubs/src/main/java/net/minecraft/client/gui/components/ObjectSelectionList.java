// Stand-in for Minecraft's client GUI (stubs/, not part of KwahsCore): a scrolling list of entries, one of which can be selected.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

public abstract class ObjectSelectionList<E extends ObjectSelectionList.Entry<E>> extends AbstractWidget {
    /** Rows start this far below the list's top. */
    private static final int TOP_PADDING = 4;

    protected final Minecraft minecraft;
    protected final int itemHeight;
    private final List<E> children = new ArrayList<>();
    private double scrollAmount;
    private E selected;

    public ObjectSelectionList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
        super(0, y, width, height, Component.empty());
        this.minecraft = minecraft;
        this.itemHeight = itemHeight;
    }

    protected int addEntry(E entry) {
        entry.list = this;
        children.add(entry);
        return children.size() - 1;
    }

    /** The live entry list. */
    public List<E> children() {
        return children;
    }

    public E getSelected() {
        return selected;
    }

    public int getRowWidth() {
        return 220;
    }

    public int getRowLeft() {
        return getX() + (getWidth() - getRowWidth()) / 2;
    }

    public int getRowRight() {
        return getRowLeft() + getRowWidth();
    }

    public double getScrollAmount() {
        return scrollAmount;
    }

    protected final E getEntryAtPosition(double mouseX, double mouseY) {
        int index = (int) Math.floor((mouseY - getY() - TOP_PADDING + scrollAmount) / itemHeight);
        boolean inRow = mouseX >= getRowLeft() && mouseX < getRowRight() && mouseY >= getY() && mouseY < getY() + getHeight();
        return inRow && index >= 0 && index < children.size() ? children.get(index) : null;
    }

    /**
     * Selects the entry under the pointer itself, never offering the click to that entry;
     * Minecraft first passes the click to the entry.
     */
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        E entry = button == 0 && isMouseOver(mouseX, mouseY) ? getEntryAtPosition(mouseX, mouseY) : null;
        if (entry == null) {
            return false;
        }
        selected = entry;
        return true;
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (!isMouseOver(mouseX, mouseY)) {
            return false;
        }
        double maxScroll = Math.max(0, children.size() * itemHeight + TOP_PADDING - getHeight());
        scrollAmount = Mth.clamp(scrollAmount - scrollY * itemHeight / 2.0, 0.0, maxScroll);
        return true;
    }

    /**
     * Draws only the visible entries, with no list background, scrollbar or selection outline, all
     * of which Minecraft's list also draws.
     */
    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        E hovered = getEntryAtPosition(mouseX, mouseY);
        for (int i = 0; i < children.size(); i++) {
            int top = getY() + TOP_PADDING + i * itemHeight - (int) scrollAmount;
            if (top + itemHeight > getY() && top < getY() + getHeight()) {
                E entry = children.get(i);
                entry.render(graphics, i, top, getRowLeft(), getRowWidth(), itemHeight - 4, mouseX, mouseY, entry == hovered, partialTick);
            }
        }
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
        if (selected != null) {
            output.add(NarratedElementType.TITLE, selected.getNarration());
        }
    }

    public abstract static class Entry<E extends Entry<E>> {
        protected ObjectSelectionList<E> list;

        public abstract void render(GuiGraphics graphics, int index, int top, int left, int width, int height,
                int mouseX, int mouseY, boolean hovering, float partialTick);

        public abstract Component getNarration();
    }
}

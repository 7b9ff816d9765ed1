// Stand-in for Minecraft's client GUI (stubs/, not part of KwahsCore): a listener that routes input to its children.
package net.minecraft.client.gui.components.events;

import java.util.List;

public abstract class AbstractContainerEventHandler implements GuiEventListener {
    private GuiEventListener focusedChild;
    private boolean focused;

    public abstract List<? extends GuiEventListener> children();

    public GuiEventListener getFocused() {
        return focusedChild;
    }

    public void setFocused(GuiEventListener listener) {
        if (focusedChild != null) {
            focusedChild.setFocused(false);
        }
        focusedChild = listener;
        if (listener != null) {
            listener.setFocused(true);
        }
    }

    @Override
    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    @Override
    public boolean isFocused() {
        return focused;
    }

    /** Offers the click to each child in order; the first to take it gains focus. */
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (GuiEventListener child : List.copyOf(children())) {
            if (child.mouseClicked(mouseX, mouseY, button)) {
                setFocused(child);
                return true;
            }
        }
        return false;
    }

    /**
     * Goes only to the focused child; Minecraft gives the release to the child under the pointer
     * and ends any drag.
     */
    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        return focusedChild != null && focusedChild.mouseReleased(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return focusedChild != null && focusedChild.mouseDragged(mouseX, mouseY, button, dragX, dragY);
    }

    /**
     * Goes only to the focused child, so a list scrolls only after it has been clicked; Minecraft
     * offers the scroll to the child under the pointer.
     */
    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        return focusedChild != null && focusedChild.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        return focusedChild != null && focusedChild.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        return focusedChild != null && focusedChild.charTyped(codePoint, modifiers);
    }
}

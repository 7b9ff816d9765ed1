// Stand-in for Minecraft's client GUI (stubs/, not part of KwahsCore): a focus path from a container down to a leaf.
package net.minecraft.client.gui;

import net.minecraft.client.gui.components.events.GuiEventListener;

public record ComponentPath(GuiEventListener component, ComponentPath childPath) {
    public static ComponentPath leaf(GuiEventListener component) {
        return new ComponentPath(component, null);
    }

    public static ComponentPath path(GuiEventListener component, ComponentPath childPath) {
        return new ComponentPath(component, childPath);
    }
}

// Stand-in for Minecraft's client GUI (stubs/, not part of KwahsCore): the kinds of narrated text.
package net.minecraft.client.gui.narration;

public enum NarratedElementType {
    TITLE,
    POSITION,
    USAGE
}

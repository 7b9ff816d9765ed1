// Stand-in for Minecraft's client GUI (stubs/, not part of KwahsCore): shared button texts.
package net.minecraft.network.chat;

/**
 * Literal text here; Minecraft builds these as translatable keys.
 */
public final class CommonComponents {
    public static final Component GUI_DONE = Component.literal("Done");
    public static final Component OPTION_ON = Component.literal("ON");
    public static final Component OPTION_OFF = Component.literal("OFF");

    private CommonComponents() {}
}

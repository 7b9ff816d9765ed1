// Stand-in for Minecraft's client GUI (stubs/, not part of KwahsCore): where narrated text is collected.
package net.minecraft.client.gui.narration;

import net.minecraft.network.chat.Component;

public interface NarrationElementOutput {
    void add(NarratedElementType type, Component contents);

    NarrationElementOutput nest();
}

// Stand-in for Minecraft's client GUI (stubs/, not part of KwahsCore): a piece of display text.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    static MutableComponent literal(String text) {
        return new MutableComponent(text);
    }

    /** The stand-in has no language files, so a translatable text reads as its key. */
    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(key);
    }

    static MutableComponent empty() {
        return new MutableComponent("");
    }
}

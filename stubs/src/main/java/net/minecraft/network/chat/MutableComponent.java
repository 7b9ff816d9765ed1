// Stand-in for Minecraft's client GUI (stubs/, not part of KwahsCore): display text that can be appended to.
package net.minecraft.network.chat;

public final class MutableComponent implements Component {
    private final StringBuilder text;

    MutableComponent(String text) {
        this.text = new StringBuilder(text);
    }

    public MutableComponent append(Component sibling) {
        // Flattens the sibling to plain text; Minecraft keeps it as a styled child.
        return append(sibling.getString());
    }

    public MutableComponent append(String sibling) {
        text.append(sibling);
        return this;
    }

    @Override
    public String getString() {
        return text.toString();
    }

    @Override
    public String toString() {
        return getString();
    }
}

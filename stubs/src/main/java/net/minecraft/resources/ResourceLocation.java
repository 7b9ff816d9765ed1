// Stand-in for Minecraft's client GUI (stubs/, not part of KwahsCore): a namespaced resource name.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    @Override
    public String toString() {
        // No character check, unlike Minecraft, which rejects invalid names.
        return namespace + ":" + path;
    }
}

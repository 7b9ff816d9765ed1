// Stand-in for Minecraft's client GUI (stubs/, not part of KwahsCore): render state; the stand-in draws nothing, so these do nothing.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private RenderSystem() {}

    public static void enableBlend() {}

    public static void disableBlend() {}
}

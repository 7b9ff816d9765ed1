// Stand-in for Minecraft's client GUI (stubs/, not part of KwahsCore): a rectangle in GUI pixels.
package net.minecraft.client.gui.navigation;

public record ScreenRectangle(int left, int top, int width, int height) {}

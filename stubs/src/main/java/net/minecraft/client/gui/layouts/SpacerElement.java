// Stand-in for Minecraft's client GUI (stubs/, not part of KwahsCore): empty space in a layout.
package net.minecraft.client.gui.layouts;

public class SpacerElement implements LayoutElement {
    private final int width;
    private final int height;
    private int x;
    private int y;

    public SpacerElement(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static SpacerElement height(int height) {
        return new SpacerElement(0, height);
    }

    @Override
    public void setX(int x) {
        this.x = x;
    }

    @Override
    public void setY(int y) {
        this.y = y;
    }

    @Override
    public int getX() {
        return x;
    }

    @Override
    public int getY() {
        return y;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }
}

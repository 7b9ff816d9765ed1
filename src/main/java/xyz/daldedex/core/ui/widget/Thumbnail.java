package xyz.daldedex.core.ui.widget;

import net.minecraft.resources.ResourceLocation;

/**
 * Pure-data description of one grid cell's thumbnail. Callers translate their
 * own descriptors into this shape inside a {@code Function<T, Thumbnail>}.
 *
 * @param texture       atlas {@code ResourceLocation}
 * @param u             left pixel coordinate within the atlas
 * @param v             top pixel coordinate within the atlas
 * @param width         pixel width of the source region within the atlas
 * @param height        pixel height of the source region within the atlas
 * @param textureWidth  full atlas width (passed to {@code GuiGraphics#blit})
 * @param textureHeight full atlas height (passed to {@code GuiGraphics#blit})
 */
public record Thumbnail(
    ResourceLocation texture,
    int u,
    int v,
    int width,
    int height,
    int textureWidth,
    int textureHeight
) {
}

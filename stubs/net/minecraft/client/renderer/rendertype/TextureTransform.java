// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.client.renderer.rendertype;

public record TextureTransform(String name) {
    public static final TextureTransform GLINT_TEXTURING = new TextureTransform("glint_texturing");
    public static final TextureTransform ENTITY_GLINT_TEXTURING = new TextureTransform("entity_glint_texturing");
}

// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.client.resources.model.geometry;

import com.mojang.blaze3d.platform.Transparency;

import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;

public final class BakedQuad {
    private BakedQuad() {
    }

    /** How a quad is drawn: its sprite, layer, render types, tint, shading and light. */
    public record MaterialInfo(TextureAtlasSprite sprite, Transparency layer, RenderType itemRenderType,
                               RenderType glintRenderType, RenderType entityGlintRenderType, int tintIndex,
                               Direction shadeDirectionOverride, int lightEmission) {
    }
}

// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.Identifier;

/** A sprite in an atlas, known by its name. */
public record TextureAtlasSprite(Contents contents) {
    public record Contents(Identifier name) {
    }
}

// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package com.geckolib.renderer.base;

public record RenderPassInfo<R extends GeoRenderState>(R renderState, boolean willRender) {
}

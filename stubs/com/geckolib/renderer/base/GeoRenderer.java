// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package com.geckolib.renderer.base;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.rendertype.RenderType;

public interface GeoRenderer<T, O, R extends GeoRenderState> {
    void submitRenderTasks(RenderPassInfo<R> pass, SubmitNodeCollector collector, RenderType renderType);
}

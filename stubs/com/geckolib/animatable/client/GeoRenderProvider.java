// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package com.geckolib.animatable.client;

import com.geckolib.renderer.GeoItemRenderer;

/** What an animatable hands GeckoLib for drawing it on the client. */
public interface GeoRenderProvider {
    default GeoItemRenderer<?> getGeoItemRenderer() {
        return null;
    }
}

// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package com.geckolib.animatable;

import com.geckolib.animatable.client.GeoRenderProvider;

import java.util.function.Consumer;

public interface GeoItem extends GeoAnimatable {
    /** GeckoLib asks the item for its renderer here, on the client. */
    default void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
    }
}

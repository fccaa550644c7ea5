// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package com.geckolib.model;

import com.geckolib.animatable.GeoAnimatable;

import net.minecraft.resources.Identifier;

/** An item model found at the item paths of one asset name. */
public class DefaultedItemGeoModel<T extends GeoAnimatable> extends GeoModel<T> {
    private final Identifier assetSubpath;

    public DefaultedItemGeoModel(Identifier assetSubpath) {
        this.assetSubpath = assetSubpath;
    }
}

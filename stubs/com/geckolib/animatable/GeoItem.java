// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package com.geckolib.animatable;

public interface GeoItem extends GeoAnimatable {
}

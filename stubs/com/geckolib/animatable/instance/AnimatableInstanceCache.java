// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package com.geckolib.animatable.instance;

import com.geckolib.animatable.GeoAnimatable;

/** Per-animatable animation state; the stand-in animates nothing. */
public class AnimatableInstanceCache {
    private final GeoAnimatable animatable;

    public AnimatableInstanceCache(GeoAnimatable animatable) {
        this.animatable = animatable;
    }
}

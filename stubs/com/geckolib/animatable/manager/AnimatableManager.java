// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package com.geckolib.animatable.manager;

public final class AnimatableManager {
    private AnimatableManager() {
    }

    public static final class ControllerRegistrar {
    }
}

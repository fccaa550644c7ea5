// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package com.mojang.blaze3d.platform;

public enum Transparency {
    NONE, TRANSLUCENT
}

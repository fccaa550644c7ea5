// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.util;

public enum Prediction {
    SERVER_ONLY
}

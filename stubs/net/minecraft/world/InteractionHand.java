// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}

// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS, PLAYERS
}

// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.world.level.block;

public final class SoundType {
    public static final SoundType STONE = new SoundType();

    private SoundType() {
    }
}

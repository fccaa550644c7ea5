// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.world.level.storage;

public interface ValueOutput {
    void putIntArray(String key, int[] value);

    void putLong(String key, long value);
}

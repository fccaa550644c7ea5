// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.world.level.storage;

import java.util.Optional;

public interface ValueInput {
    Optional<int[]> getIntArray(String key);

    long getLongOr(String key, long fallback);
}

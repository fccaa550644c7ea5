// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

/** Only the table builder that Fabric's loot events hand out; the stand-in rolls no loot. */
public final class LootTable {
    private LootTable() {
    }

    public static final class Builder {
        private final List<LootPool.Builder> pools = new ArrayList<>();

        public Builder withPool(LootPool.Builder pool) {
            pools.add(pool);
            return this;
        }

        public List<LootPool.Builder> pools() {
            return pools;
        }
    }
}

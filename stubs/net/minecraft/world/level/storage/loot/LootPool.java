// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public final class LootPool {
    private LootPool() {
    }

    public static Builder lootPool() {
        return new Builder();
    }

    /**
     * This builder builds nothing, and the rolls it keeps are never read back; Minecraft's builder
     * makes a pool that rolls its entries.
     */
    public static final class Builder {
        private Holder<? extends NumberProvider> rolls;
        private final List<LootItemCondition.Builder> conditions = new ArrayList<>();
        private final List<LootPoolEntryContainer.Builder<?>> entries = new ArrayList<>();

        public Builder setRolls(Holder<? extends NumberProvider> rolls) {
            this.rolls = rolls;
            return this;
        }

        public Builder when(LootItemCondition.Builder condition) {
            conditions.add(condition);
            return this;
        }

        public Builder add(LootPoolEntryContainer.Builder<?> entry) {
            entries.add(entry);
            return this;
        }

        public List<LootItemCondition.Builder> conditions() {
            return conditions;
        }

        public List<LootPoolEntryContainer.Builder<?>> entries() {
            return entries;
        }
    }
}

// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.world.level.storage.loot.predicates;

public record InvertedLootItemCondition(LootItemCondition.Builder term) implements LootItemCondition, LootItemCondition.Builder {
    public static LootItemCondition.Builder invert(LootItemCondition.Builder term) {
        return new InvertedLootItemCondition(term);
    }
}

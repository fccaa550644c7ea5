// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.world.level.storage.loot.predicates;

public record LootItemRandomChanceCondition(float probability) implements LootItemCondition, LootItemCondition.Builder {
    public static LootItemCondition.Builder randomChance(float probability) {
        return new LootItemRandomChanceCondition(probability);
    }
}

// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.world.level.storage.loot.predicates;

import net.minecraft.advancements.predicates.ItemPredicate;

public record MatchTool(ItemPredicate.Builder predicate) implements LootItemCondition, LootItemCondition.Builder {
    public static LootItemCondition.Builder toolMatches(ItemPredicate.Builder predicate) {
        return new MatchTool(predicate);
    }
}

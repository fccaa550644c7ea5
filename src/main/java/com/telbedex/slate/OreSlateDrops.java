/*
 * Adds slate drops to ore loot. The register method hooks the loot-table modify event, and nothing
 * changes until it is called. For each table that is built in, in the minecraft namespace and
 * listed in ORES, one pool is added per tier. Each pool rolls once and drops only if the tool
 * lacks Silk Touch and a random check against that tier's chance passes. It then picks one slate
 * of the tier's rarity from ArtifactLoot.
 */
package com.telbedex.slate;

import com.telbedex.artifact.ArtifactLoot;
import com.telbedex.artifact.ArtifactRarity;

import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.minecraft.advancements.predicates.DataComponentMatchers;
import net.minecraft.advancements.predicates.EnchantmentPredicate;
import net.minecraft.advancements.predicates.ItemPredicate;
import net.minecraft.advancements.predicates.MinMaxBounds;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentExactPredicate;
import net.minecraft.core.component.predicates.DataComponentPredicates;
import net.minecraft.core.component.predicates.EnchantmentsPredicate;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.InvertedLootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.predicates.MatchTool;
import net.minecraft.world.level.storage.loot.providers.number.ints.ConstantValue;

/**
 * Ores occasionally drop a slate alongside their usual loot. Each listed ore gets one extra pool per
 * tier, each rolled once against that tier's chance and picking a slate of that rarity.
 * <p>
 * Silk Touch harvesting yields no slate.
 */
public final class OreSlateDrops {

	/**
	 * Static members only, so it is never instantiated.
	 */
	private OreSlateDrops() {
	}

	/**
	 * The chance is a probability from 0 to 1 for the whole pool: 0.05f means a 5% chance per
	 * block broken.
	 */
	private record Tier(ArtifactRarity rarity, float chance) {
	}

	/** Vanilla ore loot tables and the slate tiers each one can drop. */
	private static final Map<String, List<Tier>> ORES = Map.ofEntries(
			Map.entry("blocks/copper_ore", List.of(new Tier(ArtifactRarity.COMMON, 0.01f))),
			Map.entry("blocks/deepslate_copper_ore", List.of(new Tier(ArtifactRarity.COMMON, 0.01f))),
			Map.entry("blocks/iron_ore",
					List.of(new Tier(ArtifactRarity.COMMON, 0.005f), new Tier(ArtifactRarity.ADVANCED, 0.005f))),
			Map.entry("blocks/deepslate_iron_ore",
					List.of(new Tier(ArtifactRarity.COMMON, 0.005f), new Tier(ArtifactRarity.ADVANCED, 0.005f))),
			Map.entry("blocks/gold_ore", List.of(new Tier(ArtifactRarity.ADVANCED, 0.01f))),
			Map.entry("blocks/deepslate_gold_ore", List.of(new Tier(ArtifactRarity.ADVANCED, 0.01f))),
			Map.entry("blocks/diamond_ore",
					List.of(new Tier(ArtifactRarity.RARE, 0.05f), new Tier(ArtifactRarity.LEGENDARY, 0.01f))),
			Map.entry("blocks/deepslate_diamond_ore",
					List.of(new Tier(ArtifactRarity.RARE, 0.05f), new Tier(ArtifactRarity.LEGENDARY, 0.01f))),
			Map.entry("blocks/emerald_ore",
					List.of(new Tier(ArtifactRarity.RARE, 0.05f), new Tier(ArtifactRarity.LEGENDARY, 0.01f))),
			Map.entry("blocks/deepslate_emerald_ore",
					List.of(new Tier(ArtifactRarity.RARE, 0.05f), new Tier(ArtifactRarity.LEGENDARY, 0.01f))));

	public static void register() {
		// Runs once for each loot table as it is built.
		LootTableEvents.MODIFY.register((key, tableBuilder, source, registries) -> {
			Identifier id = key.identifier();
			// Tables supplied by data packs and tables outside the minecraft namespace are left
			// untouched.
			if (!source.isBuiltin() || !id.getNamespace().equals("minecraft")) {
				return;
			}
			// The key is only the path, for example "blocks/diamond_ore", which yields two tiers.
			// Unlisted tables return null and are skipped.
			List<Tier> tiers = ORES.get(id.getPath());
			if (tiers == null) {
				return;
			}
			// Tiers roll separately, so diamond ore can give both a rare slate (5%) and a
			// legendary one (1%) from one block, about 0.05% of the time.
			for (Tier tier : tiers) {
				tableBuilder.withPool(slatePool(tier, registries));
			}
		});
	}

	private static LootPool.Builder slatePool(Tier tier, HolderLookup.Provider registries) {
		// Conditions set on the pool apply to the whole pool. Both must pass before the single
		// roll picks an entry.
		LootPool.Builder pool = LootPool.lootPool()
				.setRolls(Holder.direct(new ConstantValue(1)))
				.when(withoutSilkTouch(registries))
				.when(LootItemRandomChanceCondition.randomChance(tier.chance()));
		// Entries are added with the default weight, so one slate of the rarity is chosen evenly.
		// If the rarity has no slates, the pool drops nothing.
		for (Item slate : ArtifactLoot.ofRarity(ArtifactLoot.slatePool(), tier.rarity())) {
			pool.add(LootItem.lootTableItem(slate));
		}
		return pool;
	}

	/**
	 * Fires only when the tool is not enchanted with Silk Touch.
	 */
	private static LootItemCondition.Builder withoutSilkTouch(HolderLookup.Provider registries) {
		// Matches any Silk Touch level of 1 or more.
		EnchantmentPredicate silkTouch = new EnchantmentPredicate(silkTouch(registries), MinMaxBounds.Ints.atLeast(1));
		ItemPredicate.Builder tool = ItemPredicate.Builder.item().withComponents(new DataComponentMatchers(DataComponentExactPredicate.EMPTY,
				Map.of(DataComponentPredicates.ENCHANTMENTS, EnchantmentsPredicate.enchantments(List.of(silkTouch)))));
		// Inverting the match means the condition passes only for tools that do not carry Silk
		// Touch.
		return InvertedLootItemCondition.invert(MatchTool.toolMatches(tool));
	}

	private static Holder<Enchantment> silkTouch(HolderLookup.Provider registries) {
		// Throws if the enchantment registry or the Silk Touch entry cannot be found in the given
		// lookup.
		return registries.lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.SILK_TOUCH);
	}
}

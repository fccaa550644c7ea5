package com.telbedex.artifact;

import com.telbedex.potion.TelbedexPotionItem;
import com.telbedex.slate.FusedSlateItem;
import com.telbedex.slate.SlateItem;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;

/**
 * What can be found: the artifact and slate pools, each item's rarity, and the rarity rolls.
 * Pools are read from the item registry in registration order, so server and client list the
 * same items in the same order.
 */
public final class ArtifactLoot {

    /** Which weight table a roll uses. */
    public enum WeightsKind {
        GACHA
    }

    /*
     * The gacha weights, kept in this one place: per 100 draws, by rarity from COMMON to
     * ETERNAL. Each point of luck raises a rarity's weight by 1 percent per tier above COMMON.
     */
    private static final double[] GACHA_WEIGHTS = { 50, 30, 14, 5, 0.5, 0.5 };
    private static final double LUCK_PERCENT_PER_TIER = 1.0;

    private ArtifactLoot() {
    }

    /** The item's rarity; anything that carries none reads as COMMON. */
    public static ArtifactRarity rarityOf(Item item) {
        if (item instanceof TelbedexArtifact artifact) return artifact.rarity();
        if (item instanceof SlateItem slate) return slate.rarity();
        if (item instanceof TelbedexPotionItem potion) return potion.rarity();
        return ArtifactRarity.COMMON;
    }

    /** Every registered artifact. */
    public static List<Item> artifactPool() {
        List<Item> pool = new ArrayList<>();
        for (Item item : BuiltInRegistries.ITEM) {
            if (item instanceof TelbedexArtifact) pool.add(item);
        }
        return pool;
    }

    /**
     * Every registered slate but the Slate of Fusion, whose pattern exists only on a stack made by
     * a fusion.
     */
    public static List<Item> slatePool() {
        List<Item> pool = new ArrayList<>();
        for (Item item : BuiltInRegistries.ITEM) {
            if (item instanceof SlateItem && !(item instanceof FusedSlateItem)) pool.add(item);
        }
        return pool;
    }

    /** The pool's items of one rarity, in pool order. */
    public static List<Item> ofRarity(List<Item> pool, ArtifactRarity rarity) {
        List<Item> out = new ArrayList<>();
        for (Item item : pool) {
            if (rarityOf(item) == rarity) out.add(item);
        }
        return out;
    }

    /** The weight of each rarity for a roll with this much luck. */
    public static Map<ArtifactRarity, Double> weightsFor(WeightsKind kind, double luck) {
        Map<ArtifactRarity, Double> weights = new EnumMap<>(ArtifactRarity.class);
        for (ArtifactRarity rarity : ArtifactRarity.values()) {
            double bonus = Math.max(0.0, luck) * LUCK_PERCENT_PER_TIER * rarity.ordinal() / 100.0;
            weights.put(rarity, GACHA_WEIGHTS[rarity.ordinal()] * (1.0 + bonus));
        }
        return weights;
    }

    /**
     * Rolls a rarity among those the pool holds, by weight. Null when no rarity of the pool has a
     * positive weight.
     */
    public static ArtifactRarity rollRarity(RandomSource random, List<Item> pool, Map<ArtifactRarity, Double> weights) {
        Map<ArtifactRarity, Double> present = new EnumMap<>(ArtifactRarity.class);
        double total = 0.0;
        for (ArtifactRarity rarity : ArtifactRarity.values()) {
            double weight = weights.getOrDefault(rarity, 0.0);
            if (weight > 0.0 && !ofRarity(pool, rarity).isEmpty()) {
                present.put(rarity, weight);
                total += weight;
            }
        }
        if (total <= 0.0) return null;
        double roll = random.nextDouble() * total;
        ArtifactRarity picked = null;
        for (Map.Entry<ArtifactRarity, Double> entry : present.entrySet()) {
            picked = entry.getKey();
            if (roll < entry.getValue()) return picked;
            roll -= entry.getValue();
        }
        // Only rounding can leave the roll past the last weight.
        return picked;
    }
}

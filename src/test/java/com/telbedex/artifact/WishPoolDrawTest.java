/*
 * Checks the odds of WishPool.drawOne on the artifact pool. A fixed-seed RandomSource drives 4000
 * draws, each anchored on the Frozen Heart, and the drawn items are tallied, then grouped by
 * ArtifactLoot rarity. The shares are compared with the rarity weights, with luck, and with the
 * anchor's guaranteed share. The fixed seed makes every run repeat the same draws.
 */
package com.telbedex.artifact;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telbedex.registry.ModItems;
import com.telbedex.wishpool.WishPool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.standin.Launch;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;

import org.junit.jupiter.api.Test;

class WishPoolDrawTest {

    /**
     * With 4000 draws, the 0.02 tolerance below allows 80 draws either way.
     */
    private static final int DRAWS = 4000;

    /** Seeded draws from the artifact pool, anchored on the Frozen Heart (RARE). */
    private static Map<Item, Integer> draws(double luck) {
        Launch.start();
        // The same seed on each call, so both luck settings replay the same random sequence.
        RandomSource random = RandomSource.create(7);
        Map<Item, Integer> counts = new HashMap<>();
        for (int i = 0; i < DRAWS; i++) {
            // Each draw's item is counted, starting at 1 and summed on repeats.
            counts.merge(WishPool.drawOne(random, false, List.of(ModItems.FROZEN_HEART), luck).getItem(), 1, Integer::sum);
        }
        // Every drawn item must come from the artifact pool.
        assertTrue(ArtifactLoot.artifactPool().containsAll(counts.keySet()));
        return counts;
    }

    /**
     * Sums the counts of all drawn items of one rarity.
     */
    private static int count(Map<Item, Integer> counts, ArtifactRarity rarity) {
        return counts.entrySet().stream().filter(e -> ArtifactLoot.rarityOf(e.getKey()) == rarity)
                .mapToInt(Map.Entry::getValue).sum();
    }

    @Test
    void drawRollsRarityByWeightAndLuck() {
        // Weights 50/30/14/5/0.5/0.5; luck 100 multiplies each by 1 + its tier: COMMON 50 of 177.5.
        Map<Item, Integer> plain = draws(0);
        assertEquals(0.50, count(plain, ArtifactRarity.COMMON) / (double) DRAWS, 0.02);
        assertEquals(0.30, count(plain, ArtifactRarity.ADVANCED) / (double) DRAWS, 0.02);
        assertEquals(0.14, count(plain, ArtifactRarity.RARE) / (double) DRAWS, 0.02);
        // Tiers 0 to 5 give 50*1 + 30*2 + 14*3 + 5*4 + 0.5*5 + 0.5*6 = 177.5, of which COMMON
        // keeps 50, about 0.28.
        assertEquals(50 / 177.5, count(draws(100), ArtifactRarity.COMMON) / (double) DRAWS, 0.02);
    }

    @Test
    void anchorOfTheRolledRarityComesOutAtLeastItsShare() {
        Map<Item, Integer> counts = draws(0);
        int rare = count(counts, ArtifactRarity.RARE);
        // 0.5 * (1 + 15% * 1) of the RARE draws, plus its even part of the rest.
        assertTrue(counts.get(ModItems.FROZEN_HEART) >= WishPool.anchorShare(ArtifactRarity.RARE, 1) * rare);
        // It must stay below every RARE draw, so other RARE artifacts are still drawn.
        assertTrue(counts.get(ModItems.FROZEN_HEART) < rare);
    }
}

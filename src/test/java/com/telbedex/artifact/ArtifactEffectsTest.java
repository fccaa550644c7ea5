/*
 * Checks how the player's ArtifactBackpack turns into artifact effects. It covers a Frozen Heart's
 * effective level after a neighbouring cell's modifier, combo counts and frost bonuses summed over
 * carried copies, Quick Wit's combo damage, and Wisdom's merging of duplicate copies. Each test
 * fills cells through the backpack, then reads the same player back through ArtifactEffects,
 * Talents or WisdomTalent.
 */
package com.telbedex.artifact;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telbedex.TestWorld;
import com.telbedex.backpack.ArtifactBackpack;
import com.telbedex.registry.ModItems;
import com.telbedex.talent.Talent;
import com.telbedex.talent.Talents;
import com.telbedex.talent.WisdomTalent;

import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

/** The Frozen Heart is not unique and has max level 7. */
class ArtifactEffectsTest {

    /**
     * A new TestWorld per test instance; with JUnit's default per-method lifecycle, each test
     * starts with its own player and an empty backpack.
     */
    private final TestWorld world = new TestWorld();
    private final ArtifactBackpack backpack = ArtifactBackpack.of(world.player);

    /**
     * Sets the stored level before the stack is placed, so the backpack sees the intended level as
     * the stack arrives.
     */
    private static ItemStack heart(int level) {
        ItemStack stack = new ItemStack(ModItems.FROZEN_HEART);
        ArtifactItem.setLevel(stack, level);
        return stack;
    }

    /**
     * The effective level of the strongest carried Frozen Heart, with cell modifiers applied.
     */
    private int highest() {
        return ArtifactEffects.highestLevelOf(world.player, ModItems.FROZEN_HEART);
    }

    @Test
    void levelInEffectAddsTheCellLevelWithinZeroAndMax() {
        // WAVE in cell 14 gives cell 9 +3 and cell 8 -1.
        backpack.setItem(14, new ItemStack(BuiltInRegistries.ITEM.getValue(
                Identifier.fromNamespaceAndPath("telbedex_fantasy", "wave"))));
        // Base level 2 plus the +3 from cell 14 gives 5.
        backpack.setItem(9, heart(2));
        assertEquals(5, highest());
        // Changing the stored level in place gives 6 + 3 = 9, which the max level clips to 7.
        ArtifactItem.setLevel(backpack.getItem(9), 6);
        assertEquals(7, highest());
        backpack.setItem(9, ItemStack.EMPTY);
        // Cell 8 takes -1 from the wave, so 0 - 1 is held at the floor of 0.
        backpack.setItem(8, heart(0));
        assertEquals(0, highest());
    }

    @Test
    void carriedCopiesAddUpToCombosAndBonusesAndQuickWitThreePaysPerActiveCombo() {
        // A unique artifact counts once, at its best copy; each Frozen Heart counts, one merged once.
        backpack.setItem(0, new ItemStack(ModItems.EXORCISM_SCABBARD));
        backpack.setItem(1, new ItemStack(ModItems.EXORCISM_SCABBARD));
        backpack.setItem(2, heart(0));
        ItemStack merged = heart(0);
        // A combo bonus of 1 marks this copy as merged; it must still count once toward its
        // combos, like the plain heart in cell 2.
        ArtifactItem.setComboBonus(merged, 1);
        backpack.setItem(3, merged);
        backpack.setItem(4, new ItemStack(ModItems.SEALED_TEGAS));
        assertEquals(Map.of(ArtifactCombo.FROST_ARMAMENT, 4, ArtifactCombo.EMBER, 1, ArtifactCombo.GLACIER, 1),
                ArtifactEffects.comboLevels(world.player));
        // Both hearts are at level 0, so the carried total is twice one heart's level-0 bonus.
        assertEquals(2 * ((ArtifactItem) ModItems.FROZEN_HEART).frostChargeSpeedBonus(0),
                ArtifactEffects.frostChargeSpeedBonus(world.player));
        // With no points in Quick Wit there is no combo damage.
        assertEquals(0, Talents.comboDamagePercent(world.player));
        // Points are added before adjust, which spends them on the talent; 20 points reach Quick
        // Wit's third stage.
        Talents.addPoints(world.player, 20);
        Talents.adjust(world.player, Talent.QUICK_WIT, 20);
        // The expected map above holds three combos, so the stage-three bonus is paid three times.
        assertEquals(3 * Talents.QUICK_WIT_STAGE3_COMBO_DAMAGE, Talents.comboDamagePercent(world.player));
    }

    @Test
    void wisdomStageTwoMergesCopiesIntoTheStrongerOne() {
        backpack.setItem(0, heart(2));
        backpack.setItem(1, heart(3));
        // Without Wisdom, two copies stay in separate cells.
        assertFalse(backpack.getItem(0).isEmpty(), "no merge below Wisdom stage 2");
        backpack.clearContent();
        // 10 points in Wisdom reach its second stage.
        Talents.addPoints(world.player, 10);
        Talents.adjust(world.player, Talent.WISDOM, 10);
        backpack.setItem(0, heart(2));
        // The stronger incoming copy keeps 3 + 2 + 1 and the backpack's copy leaves.
        backpack.setItem(1, heart(3));
        assertTrue(backpack.getItem(0).isEmpty());
        assertEquals(6, ArtifactItem.levelOf(backpack.getItem(1)));
        // The combo bonus of 1 records the one merge.
        assertEquals(1, ArtifactItem.comboBonusOf(backpack.getItem(1)));
        // A weaker incoming copy is used up; 6 + 1 + 1 is capped at 7.
        ItemStack weaker = heart(1);
        // tryMerge returns true and empties the incoming stack when a carried copy absorbs it.
        assertTrue(WisdomTalent.tryMerge(world.player, weaker));
        assertTrue(weaker.isEmpty());
        assertEquals(7, ArtifactItem.levelOf(backpack.getItem(1)));
        // The combo bonus still climbs from 1 to 2, although the level cap clipped the level.
        assertEquals(2, ArtifactItem.comboBonusOf(backpack.getItem(1)));
    }
}

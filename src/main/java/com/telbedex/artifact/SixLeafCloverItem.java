/*
 * Defines a unique, legendary artifact in the SHADOW combo. It grants four stat bonuses: dodge,
 * luck, crit chance and ignore defense. Each bonus override looks up its value in a per-level
 * table through the inherited valueAt. affixLines builds its tooltip lines by calling those same
 * overrides, so the shown numbers match the reported bonuses.
 */
package com.telbedex.artifact;

import com.telbedex.util.Numbers;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;

public class SixLeafCloverItem extends ArtifactItem {
    /**
     * Each table is indexed by level, with index 0 as the first level. All four tables hold four
     * entries, so levels 0 to 3 are covered. For example, level 2 gives 9 dodge, 9 luck, 6 crit
     * and 2 ignore defense.
     */
    private static final double[] DODGE_BY_LEVEL            = { 3, 6, 9, 12 };
    private static final double[] LUCK_BY_LEVEL             = { 3, 6, 9, 12 };
    private static final double[] CRIT_BY_LEVEL             = { 2, 4, 6, 8  };
    private static final double[] IGNORE_DEFENSE_BY_LEVEL   = { 1, 1, 2, 2  };

    private static final int COLOUR_BONUS = 0xFF55FF55;

    public SixLeafCloverItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public ArtifactCombo combo() {
        return ArtifactCombo.SHADOW;
    }

    @Override
    public ArtifactRarity rarity() {
        return ArtifactRarity.LEGENDARY;
    }

    @Override
    public String flavorKey() {
        return "artifact.telbedex_fantasy.six_leaf_clover.flavor";
    }

    @Override
    public boolean unique() {
        return true;
    }

    @Override
    public int maxLevel() {
        // The level cap comes from the dodge table alone (4 entries, so a max of 3). Adding a
        // level means extending all four tables together.
        return DODGE_BY_LEVEL.length - 1;
    }

    @Override
    public double dodgeBonus(int level) {
        return valueAt(DODGE_BY_LEVEL, level);
    }

    @Override
    public double luckBonus(int level) {
        return valueAt(LUCK_BY_LEVEL, level);
    }

    @Override
    public double critChanceBonus(int level) {
        return valueAt(CRIT_BY_LEVEL, level);
    }

    @Override
    public double ignoreDefenseBonus(int level) {
        return valueAt(IGNORE_DEFENSE_BY_LEVEL, level);
    }

    @Override
    public List<Component> affixLines(int level) {
        // There is one line per bonus, in a fixed order. Each number is formatted by
        // Numbers.format and coloured with COLOUR_BONUS before it fills its translation key's
        // argument.
        return List.of(
                Component.translatable("artifact.telbedex_fantasy.affix.dodge", Component.literal(Numbers.format(dodgeBonus(level))).withColor(COLOUR_BONUS)),
                Component.translatable("artifact.telbedex_fantasy.affix.luck", Component.literal(Numbers.format(luckBonus(level))).withColor(COLOUR_BONUS)),
                Component.translatable("artifact.telbedex_fantasy.affix.crit_chance", Component.literal(Numbers.format(critChanceBonus(level))).withColor(COLOUR_BONUS)),
                Component.translatable("artifact.telbedex_fantasy.affix.ignore_defense", Component.literal(Numbers.format(ignoreDefenseBonus(level))).withColor(COLOUR_BONUS))
        );
    }
}

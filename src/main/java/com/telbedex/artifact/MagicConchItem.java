/*
 * Describes a non-unique, advanced Frost Armament artifact with two per-level stats, a Frost
 * Armament damage percent and a critical damage bonus, both read from three-entry tables through
 * the inherited valueAt. affixLines calls the same two overrides, so its two tooltip lines always
 * match what the effect methods return.
 */
package com.telbedex.artifact;

import com.telbedex.util.Numbers;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;

/** Magic Conch: Frost Armament damage bonus and extra critical damage. */
public class MagicConchItem extends ArtifactItem {

    /**
     * Parallel tables indexed by level 0..2: level 1 gives 6 percent Frost Armament damage and 8
     * crit damage.
     */
    private static final double[] FROST_DAMAGE_BY_LEVEL = { 3, 6, 10 };
    private static final double[] CRIT_DAMAGE_BY_LEVEL = { 5, 8, 12 };

    private static final int COLOUR_BONUS = 0xFF55FF55;

    public MagicConchItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public ArtifactCombo combo() {
        return ArtifactCombo.FROST_ARMAMENT;
    }

    @Override
    public ArtifactRarity rarity() {
        return ArtifactRarity.ADVANCED;
    }

    @Override
    public String flavorKey() {
        return "artifact.telbedex_fantasy.magic_conch.flavor";
    }

    @Override
    public boolean unique() {
        return false;
    }

    @Override
    public int maxLevel() {
        // Two, from the three-entry damage table, which has the same length as the crit table.
        return FROST_DAMAGE_BY_LEVEL.length - 1;
    }

    @Override
    public double frostArmamentDamagePercent(int level) {
        return valueAt(FROST_DAMAGE_BY_LEVEL, level);
    }

    @Override
    public double critDamageBonus(int level) {
        return valueAt(CRIT_DAMAGE_BY_LEVEL, level);
    }

    @Override
    public List<Component> affixLines(int level) {
        return List.of(
                Component.translatable("artifact.telbedex_fantasy.affix.frost_armament_damage",
                        Component.literal(Numbers.format(frostArmamentDamagePercent(level))).withColor(COLOUR_BONUS)),
                Component.translatable("artifact.telbedex_fantasy.affix.crit_damage",
                        Component.literal(Numbers.format(critDamageBonus(level))).withColor(COLOUR_BONUS)));
    }
}

/*
 * Describes a unique Frost Armament artifact of advanced rarity whose two stats, flat damage and
 * ice percent, come from parallel seven-entry tables indexed by level. The public static lookups
 * clamp the level into range, so other code can read a stat without an item instance, and
 * affixLines reuses them to fill one translated tooltip line with both values.
 */
package com.telbedex.artifact;

import com.telbedex.util.Numbers;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.item.Item;

/**
 * Exorcism Scabbard: flat damage and ice percent per level, shown in the frost_qi affix.
 */
public class ExorcismScabbardItem extends ArtifactItem {

    /**
     * Index is the level: level 0 gives 4 and level 6 gives 16; maxLevel is read from this table's
     * length.
     */
    private static final double[] FLAT_DAMAGE_BY_LEVEL = { 4, 6, 8, 10, 12, 14, 16 };
    private static final double[] ICE_PERCENT_BY_LEVEL = { 30, 40, 50, 60, 70, 80, 100 };

    private static final int COLOUR_BONUS = 0xFF55FF55;

    public ExorcismScabbardItem(Item.Properties properties) {
        super(properties);
    }

    /** Flat damage at the given level, clamped to the table. */
    public static double flatDamageAt(int level) {
        // Mth.clamp pins the index to 0..6, so level 9 reads 16 and level -1 reads 4 instead of
        // throwing.
        return FLAT_DAMAGE_BY_LEVEL[Mth.clamp(level, 0, FLAT_DAMAGE_BY_LEVEL.length - 1)];
    }

    /** Ice percent at the given level, clamped to the table. */
    public static double icePercentAt(int level) {
        return ICE_PERCENT_BY_LEVEL[Mth.clamp(level, 0, ICE_PERCENT_BY_LEVEL.length - 1)];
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
        return "artifact.telbedex_fantasy.exorcism_scabbard.flavor";
    }

    @Override
    public boolean unique() {
        return true;
    }

    @Override
    public int maxLevel() {
        return FLAT_DAMAGE_BY_LEVEL.length - 1;
    }

    @Override
    public List<Component> affixLines(int level) {
        return List.of(Component.translatable("artifact.telbedex_fantasy.affix.frost_qi",
                Component.literal(Numbers.format(flatDamageAt(level))).withColor(COLOUR_BONUS),
                Component.literal(Numbers.format(icePercentAt(level))).withColor(COLOUR_BONUS)));
    }
}

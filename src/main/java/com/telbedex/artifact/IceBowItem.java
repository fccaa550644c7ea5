/*
 * Describes a unique, legendary Frost Armament artifact that pairs two per-level stats, flat
 * damage and ice percent, with the Ice Bow skill. The static lookups clamp the level into the
 * six-entry tables, and affixLines uses them to fill its single tooltip line, so any caller
 * reading them gets the same numbers the tooltip shows.
 */
package com.telbedex.artifact;

import com.telbedex.artifact.skill.ArtifactSkill;
import com.telbedex.artifact.skill.IceBowSkill;
import com.telbedex.util.Numbers;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.item.Item;

/**
 * Ice Bow: flat damage and ice percent per level, plus the Ice Bow skill.
 */
public class IceBowItem extends ArtifactItem {

    /**
     * Six entries, so maxLevel is 5; level 5 gives 9 flat damage and 50 ice percent.
     */
    private static final double[] FLAT_DAMAGE_BY_LEVEL = { 4, 5, 6, 7, 8, 9 };
    private static final double[] ICE_PERCENT_BY_LEVEL = { 20, 25, 30, 35, 40, 50 };

    private static final int COLOUR_BONUS = 0xFF55FF55;

    public IceBowItem(Item.Properties properties) {
        super(properties);
    }

    /** Flat damage at the given level, clamped to the table. */
    public static double flatDamageAt(int level) {
        return FLAT_DAMAGE_BY_LEVEL[Mth.clamp(level, 0, FLAT_DAMAGE_BY_LEVEL.length - 1)];
    }

    /** Ice percent at the given level, clamped to the table. */
    public static double icePercentAt(int level) {
        // Out-of-range levels clamp to the nearest end: level 8 reads index 5 (50), level -2 reads
        // index 0 (20).
        return ICE_PERCENT_BY_LEVEL[Mth.clamp(level, 0, ICE_PERCENT_BY_LEVEL.length - 1)];
    }

    @Override
    public ArtifactCombo combo() {
        return ArtifactCombo.FROST_ARMAMENT;
    }

    @Override
    public ArtifactRarity rarity() {
        return ArtifactRarity.LEGENDARY;
    }

    @Override
    public String flavorKey() {
        return "artifact.telbedex_fantasy.ice_bow.flavor";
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
    public ArtifactSkill skill() {
        // Returns the shared singleton, so every Ice Bow stack points to one skill object.
        return IceBowSkill.INSTANCE;
    }

    @Override
    public List<Component> affixLines(int level) {
        return List.of(Component.translatable("artifact.telbedex_fantasy.affix.ice_bow",
                Component.literal(Numbers.format(flatDamageAt(level))).withColor(COLOUR_BONUS),
                Component.literal(Numbers.format(icePercentAt(level))).withColor(COLOUR_BONUS)));
    }
}

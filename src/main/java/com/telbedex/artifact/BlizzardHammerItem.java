package com.telbedex.artifact;

import com.telbedex.util.Numbers;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.item.Item;

/**
 * Blizzard Hammer: flat damage and ice percent per level for the Ice Hammers thrown on a dash.
 */
public class BlizzardHammerItem extends ArtifactItem {

    /**
     * The first commit gives no numbers for the hammer; it takes the Exorcism Scabbard's tables,
     * its Frost Armament sibling scaled the same way. Both tables must stay the same length, since
     * maxLevel reads only the flat table.
     */
    private static final double[] FLAT_DAMAGE_BY_LEVEL = { 4, 6, 8, 10, 12, 14, 16 };
    private static final double[] ICE_PERCENT_BY_LEVEL = { 30, 40, 50, 60, 70, 80, 100 };

    private static final int COLOUR_BONUS = 0xFF55FF55;

    public BlizzardHammerItem(Item.Properties properties) {
        super(properties);
    }

    /** Flat damage at the given level, clamped to the table. */
    public static double flatDamageAt(int level) {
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
        return ArtifactRarity.RARE;
    }

    @Override
    public String flavorKey() {
        return "artifact.telbedex_fantasy.blizzard_hammer.flavor";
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
        return List.of(Component.translatable("artifact.telbedex_fantasy.affix.ice_hammer",
                Component.literal(Numbers.format(flatDamageAt(level))).withColor(COLOUR_BONUS),
                Component.literal(Numbers.format(icePercentAt(level))).withColor(COLOUR_BONUS)));
    }
}

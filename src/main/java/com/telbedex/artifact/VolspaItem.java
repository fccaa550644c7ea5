/*
 * Defines a unique, rare artifact in the FROST_ARMAMENT combo. Its ice-spear stats are a spear
 * count, flat damage and an ice percentage, each stored in a per-level table. The static lookups
 * clamp the level into range, so any caller can query stats for any int level without an item
 * instance. affixLines packs all three values into a single tooltip line.
 */
package com.telbedex.artifact;

import com.telbedex.util.Numbers;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.item.Item;

public class VolspaItem extends ArtifactItem {
    // Count stays at 1 until the last level, where it becomes 2.
    private static final int[]    COUNT_BY_LEVEL        = { 1, 1, 1, 1, 1, 2 };
    private static final double[] FLAT_DAMAGE_BY_LEVEL  = { 5, 5, 6, 6, 8, 8 };
    private static final double[] ICE_PERCENT_BY_LEVEL  = { 50, 55, 60, 65, 70, 75 };

    private static final int COLOUR_BONUS = 0xFF55FF55;

    public VolspaItem(Item.Properties properties) {
        super(properties);
    }

    /**
     * Ice spear count at this level; the level is clamped to the table's range.
     */
    public static int countAt(int level) {
        // A level past the end reads the last entry and a negative level reads the first. For
        // example, level 9 clamps to 5 and gives 2, while level -1 clamps to 0 and gives 1.
        return COUNT_BY_LEVEL[Mth.clamp(level, 0, COUNT_BY_LEVEL.length - 1)];
    }

    public static double flatDamageAt(int level) {
        // The same clamping applies here: level 10 reads index 5 and gives 8.
        return FLAT_DAMAGE_BY_LEVEL[Mth.clamp(level, 0, FLAT_DAMAGE_BY_LEVEL.length - 1)];
    }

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
        return "artifact.telbedex_fantasy.volspa.flavor";
    }

    @Override
    public boolean unique() {
        return true;
    }

    @Override
    public int maxLevel() {
        // All three tables hold six entries, so levels run from 0 to 5. The three tables must keep
        // equal lengths for this cap to fit each of them.
        return COUNT_BY_LEVEL.length - 1;
    }

    @Override
    public List<Component> affixLines(int level) {
        // The three values fill the ice_spear key's arguments in the order count, flat damage, ice
        // percent. At level 5, for example, they are 2, 8 and 75.
        return List.of(
                Component.translatable("artifact.telbedex_fantasy.affix.ice_spear",
                        Component.literal(Numbers.format(countAt(level))).withColor(COLOUR_BONUS),
                        Component.literal(Numbers.format(flatDamageAt(level))).withColor(COLOUR_BONUS),
                        Component.literal(Numbers.format(icePercentAt(level))).withColor(COLOUR_BONUS))
        );
    }
}

/*
 * Describes a non-unique, rare Frost Armament artifact whose only stat is a Frost Charge speed
 * bonus, read from an eight-entry table by level and shown as a single tooltip line.
 */
package com.telbedex.artifact;

import com.telbedex.util.Numbers;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;

/** Frozen Heart: raises Frost Charge speed. */
public class FrozenHeartItem extends ArtifactItem {

    /**
     * Eight entries, so maxLevel is 7; level 3 gives 40 and level 7 gives 100.
     */
    private static final double[] CHARGE_SPEED_BY_LEVEL = { 10, 18, 26, 40, 55, 70, 85, 100 };

    private static final int COLOUR_BONUS = 0xFF55FF55;

    public FrozenHeartItem(Item.Properties properties) {
        super(properties);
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
        return "artifact.telbedex_fantasy.frozen_heart.flavor";
    }

    @Override
    public boolean unique() {
        return false;
    }

    @Override
    public int maxLevel() {
        return CHARGE_SPEED_BY_LEVEL.length - 1;
    }

    @Override
    public double frostChargeSpeedBonus(int level) {
        // Reads through the inherited valueAt, and affixLines calls this same method, so the
        // tooltip shows exactly the value the effect returns.
        return valueAt(CHARGE_SPEED_BY_LEVEL, level);
    }

    @Override
    public List<Component> affixLines(int level) {
        return List.of(Component.translatable("artifact.telbedex_fantasy.affix.frost_charge_speed",
                Component.literal(Numbers.format(frostChargeSpeedBonus(level))).withColor(COLOUR_BONUS)));
    }
}

/*
 * Describes a unique, legendary Frost Armament artifact that grants extra Frost triggers and bonus
 * critical damage by level. The trigger count comes from an int table clamped in place, while crit
 * damage goes through the inherited valueAt, and affixLines turns the two into separate tooltip
 * lines.
 */
package com.telbedex.artifact;

import com.telbedex.util.Numbers;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.item.Item;

/**
 * Ice Wings: extra Frost triggers and bonus critical damage.
 */
public class IceWingsItem extends ArtifactItem {

    /**
     * Whole trigger counts: none below level 3, one from level 3 to 5, two at level 6.
     */
    private static final int[] EXTRA_TRIGGERS_BY_LEVEL = { 0, 0, 0, 1, 1, 1, 2 };
    private static final double[] CRIT_DAMAGE_BY_LEVEL = { 2, 4, 6, 8, 10, 12, 20 };

    private static final int COLOUR_BONUS = 0xFF55FF55;

    public IceWingsItem(Item.Properties properties) {
        super(properties);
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
        return "artifact.telbedex_fantasy.ice_wings.flavor";
    }

    @Override
    public boolean unique() {
        return true;
    }

    @Override
    public int maxLevel() {
        // Taken from the crit table; both tables hold seven entries, so the highest level is 6.
        return CRIT_DAMAGE_BY_LEVEL.length - 1;
    }

    @Override
    public int frostExtraTriggersBonus(int level) {
        // Clamped directly on the int table; level 10 reads index 6 and yields 2 extra triggers.
        return EXTRA_TRIGGERS_BY_LEVEL[Mth.clamp(level, 0, EXTRA_TRIGGERS_BY_LEVEL.length - 1)];
    }

    @Override
    public double critDamageBonus(int level) {
        return valueAt(CRIT_DAMAGE_BY_LEVEL, level);
    }

    @Override
    public List<Component> affixLines(int level) {
        return List.of(
                Component.translatable("artifact.telbedex_fantasy.affix.frost_extra_triggers",
                        Component.literal(Numbers.format(frostExtraTriggersBonus(level))).withColor(COLOUR_BONUS)),
                Component.translatable("artifact.telbedex_fantasy.affix.crit_damage",
                        Component.literal(Numbers.format(critDamageBonus(level))).withColor(COLOUR_BONUS)));
    }
}

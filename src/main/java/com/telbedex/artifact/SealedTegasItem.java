/*
 * Describes a unique Bond-rarity artifact that grants blue burn at every level plus a burn-damage
 * percent from a four-entry table. It reports EMBER as its single combo but lists both EMBER and
 * GLACIER in combos, and affixLines shows a blue burn line with no arguments followed by the
 * burn-damage line.
 */
package com.telbedex.artifact;

import com.telbedex.util.Numbers;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;

/** Sealed Tegas: grants blue burn and a burn-damage bonus; counts for Ember and Glacier. */
public class SealedTegasItem extends ArtifactItem {

    /**
     * Four entries, so maxLevel is 3; level 2 gives 9 percent.
     */
    private static final double[] BURN_DAMAGE_BY_LEVEL = { 3, 6, 9, 12 };

    private static final int COLOUR_BONUS = 0xFF55FF55;

    public SealedTegasItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public ArtifactCombo combo() {
        return ArtifactCombo.EMBER;
    }

    @Override
    public List<ArtifactCombo> combos() {
        return List.of(ArtifactCombo.EMBER, ArtifactCombo.GLACIER);
    }

    @Override
    public ArtifactRarity rarity() {
        return ArtifactRarity.BOND;
    }

    @Override
    public String flavorKey() {
        return "artifact.telbedex_fantasy.sealed_tegas.flavor";
    }

    @Override
    public boolean unique() {
        return true;
    }

    @Override
    public int maxLevel() {
        return BURN_DAMAGE_BY_LEVEL.length - 1;
    }

    @Override
    public double blueBurn(int level) {
        // Constant 1.0 whatever the level, unlike the table-driven burn damage.
        return 1.0;
    }

    @Override
    public double burnDamagePercent(int level) {
        return valueAt(BURN_DAMAGE_BY_LEVEL, level);
    }

    @Override
    public List<Component> affixLines(int level) {
        return List.of(
                Component.translatable("artifact.telbedex_fantasy.affix.blue_burn"),
                Component.translatable("artifact.telbedex_fantasy.affix.burn_damage",
                        Component.literal(Numbers.format(burnDamagePercent(level))).withColor(COLOUR_BONUS)));
    }
}

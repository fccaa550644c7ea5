/*
 * Defines a unique, common artifact in the GLACIER combo. Its only stat, an ice element bonus, is
 * read per level from one table, and that same value is shown as the tooltip's single affix line.
 */
package com.telbedex.artifact;

import com.telbedex.util.Numbers;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;

public class WisdomAmuletItem extends ArtifactItem {
    /**
     * The bonus is indexed by level from 0. The table has four entries, so level 3 gives the top
     * bonus of 8.
     */
    private static final double[] ICE_BY_LEVEL = { 3, 4, 6, 8 };

    private static final int COLOUR_BONUS = 0xFF55FF55;

    public WisdomAmuletItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public ArtifactCombo combo() {
        return ArtifactCombo.GLACIER;
    }

    @Override
    public ArtifactRarity rarity() {
        return ArtifactRarity.COMMON;
    }

    @Override
    public String flavorKey() {
        return "artifact.telbedex_fantasy.wisdom_amulet.flavor";
    }

    @Override
    public boolean unique() {
        return true;
    }

    @Override
    public int maxLevel() {
        // The table length of 4 sets the cap at level 3.
        return ICE_BY_LEVEL.length - 1;
    }

    @Override
    public double iceElementBonus(int level) {
        return valueAt(ICE_BY_LEVEL, level);
    }

    @Override
    public List<Component> affixLines(int level) {
        // The tooltip calls iceElementBonus itself, so any change to the table shows up in both
        // the stat and the tooltip.
        return List.of(
                Component.translatable("artifact.telbedex_fantasy.affix.ice_element", Component.literal(Numbers.format(iceElementBonus(level))).withColor(COLOUR_BONUS))
        );
    }
}

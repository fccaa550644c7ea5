package com.telbedex.artifact;

import com.telbedex.registry.ModItems;
import com.telbedex.util.Numbers;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;

/**
 * Blizzard Hammer: flat damage and ice percent per level for the Ice Hammers thrown on a dash.
 */
public class BlizzardHammerItem extends ArtifactItem {

    private static final int COLOUR_BONUS = 0xFF55FF55;

    public BlizzardHammerItem(Item.Properties properties) {
        super(properties);
    }

    /**
     * The hammer takes the Exorcism Scabbard's numbers, its Frost Armament sibling scaled the
     * same way, and its rarity.
     */
    public static double flatDamageAt(int level) {
        return ExorcismScabbardItem.flatDamageAt(level);
    }

    public static double icePercentAt(int level) {
        return ExorcismScabbardItem.icePercentAt(level);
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
        return "artifact.telbedex_fantasy.blizzard_hammer.flavor";
    }

    @Override
    public boolean unique() {
        return true;
    }

    @Override
    public int maxLevel() {
        return ((ExorcismScabbardItem) ModItems.EXORCISM_SCABBARD).maxLevel();
    }

    @Override
    public List<Component> affixLines(int level) {
        return List.of(Component.translatable("artifact.telbedex_fantasy.affix.ice_hammer",
                Component.literal(Numbers.format(flatDamageAt(level))).withColor(COLOUR_BONUS),
                Component.literal(Numbers.format(icePercentAt(level))).withColor(COLOUR_BONUS)));
    }
}

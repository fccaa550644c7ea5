package com.telbedex.artifact;

import com.telbedex.backpack.ArtifactBackpack;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;

/**
 * Eternal Eclipse: its side is the half of the backpack grid it sits in. On the left half the
 * Frost Armament turns to flame.
 */
public class EternalEclipseItem extends ArtifactItem {

    public enum Side {
        /** Not in the backpack. */
        NONE,
        LEFT,
        RIGHT
    }

    public EternalEclipseItem(Item.Properties properties) {
        super(properties);
    }

    /** The side of the first Eternal Eclipse in the player's backpack. */
    public static Side sideOf(ServerPlayer player) {
        ArtifactBackpack backpack = ArtifactBackpack.of(player);
        for (int slot = 0; slot < backpack.getContainerSize(); slot++) {
            if (backpack.getItem(slot).getItem() instanceof EternalEclipseItem) {
                // Columns 0 to 2 of the six are the left half.
                return slot % ArtifactBackpack.WIDTH < ArtifactBackpack.WIDTH / 2 ? Side.LEFT : Side.RIGHT;
            }
        }
        return Side.NONE;
    }

    @Override
    public ArtifactRarity rarity() {
        return ArtifactRarity.ETERNAL;
    }

    @Override
    public String flavorKey() {
        return "artifact.telbedex_fantasy.eternal_eclipse.flavor";
    }

    @Override
    public boolean unique() {
        return true;
    }

    @Override
    public int maxLevel() {
        // Its only effect is the side, so it has no levels to climb.
        return 0;
    }

    @Override
    public List<Component> affixLines(int level) {
        return List.of(Component.translatable("artifact.telbedex_fantasy.affix.eternal_eclipse"));
    }
}

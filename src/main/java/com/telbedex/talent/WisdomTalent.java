package com.telbedex.talent;

import com.telbedex.artifact.ArtifactItem;
import com.telbedex.artifact.TelbedexArtifact;
import com.telbedex.backpack.ArtifactBackpack;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class WisdomTalent {

    private WisdomTalent() {}

    /** True when the player's Wisdom stage makes duplicate artifacts merge. */
    public static boolean forceUnique(ServerPlayer player) {
        // Wisdom stage 2 or higher enables merging.
        return Talents.forceArtifactUnique(player);
    }

    /**
     * Attempts to merge a newly-picked artifact into the same artifact already in the backpack.
     * The higher-level copy survives, gains the other copy's level plus one (capped at the
     * artifact's max level) and one combo bonus:
     * <ul>
     *   <li>incoming is the stronger copy → the backpack copy is removed</li>
     *   <li>otherwise → the backpack copy is kept and one incoming item is consumed</li>
     * </ul>
     * Returns true only if the incoming stack was consumed.
     */
    public static boolean tryMerge(ServerPlayer player, ItemStack incoming) {
        if (!forceUnique(player) || incoming.isEmpty()) return false;
        if (!(incoming.getItem() instanceof TelbedexArtifact)) return false;

        ArtifactBackpack backpack = ArtifactBackpack.of(player);
        int slot = findSame(backpack, incoming.getItem());
        if (slot < 0) return false;

        ItemStack existing = backpack.getItem(slot);

        int incLevel = ArtifactItem.levelOf(incoming);
        int exLevel = ArtifactItem.levelOf(existing);
        // Ties favour the copy already in the backpack.
        boolean incomingWins = incLevel > exLevel;
        ItemStack keeper = incomingWins ? incoming : existing;
        // The level of the losing copy. With existing level 2 and incoming level 3, the keeper
        // becomes 3 + 2 + 1 = 6, capped at maxLevel.
        int loserLevel = incomingWins ? exLevel : incLevel;

        // Both stacks hold the same item, as matched by findSame(), so either one's maxLevel
        // applies.
        TelbedexArtifact artifact = (TelbedexArtifact) incoming.getItem();
        int before = ArtifactItem.levelOf(keeper);
        int beforeCombo = ArtifactItem.comboCountOf(keeper);
        ArtifactItem.setLevel(keeper, Math.min(artifact.maxLevel(), before + loserLevel + 1));
        ArtifactItem.setComboBonus(keeper, ArtifactItem.comboBonusOf(keeper) + 1);
        // Gains are measured after writing, so the cap and any derived combo count are reflected
        // rather than assumed.
        int levelGain = ArtifactItem.levelOf(keeper) - before;
        int comboGain = ArtifactItem.comboCountOf(keeper) - beforeCombo;

        if (incomingWins) {
            // The upgraded incoming stack replaces the backpack copy; returning false leaves the
            // caller to place it.
            backpack.setItem(slot, ItemStack.EMPTY);
        } else {
            // Only one item is consumed, even from a larger stack.
            incoming.shrink(1);
        }
        backpack.setChanged();

        player.level().playSound(null,
                player.getX(), player.getY(), player.getZ(),
                SoundEvents.ANVIL_USE, SoundSource.PLAYERS, 0.8f, 1.5f);
        player.sendSystemMessage(Component.translatable("message.telbedex_fantasy.artifact_merged",
                keeper.getHoverName(), Component.literal("+" + levelGain), Component.literal("+" + comboGain)), true);
        // True only when the incoming item was absorbed into the backpack copy.
        return !incomingWins;
    }

    private static int findSame(ArtifactBackpack backpack, Item item) {
        // Scans a fixed 54 slots and returns the first matching item only.
        for (int i = 0; i < 54; i++) {
            if (backpack.getItem(i).getItem() == item) return i;
        }
        return -1;
    }
}

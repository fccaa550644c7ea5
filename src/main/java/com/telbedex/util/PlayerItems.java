package com.telbedex.util;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Prediction;
import net.minecraft.world.item.ItemStack;

/** Handing items to a player. */
public final class PlayerItems {

    private PlayerItems() {
    }

    /** Puts the stack into the player's inventory; whatever does not fit is dropped at the player. */
    public static void give(ServerPlayer player, ItemStack stack) {
        // add moves what fits out of the stack, so only the remainder is dropped.
        player.getInventory().add(stack);
        if (!stack.isEmpty()) {
            player.drop(stack, false, Prediction.SERVER_ONLY);
        }
    }
}

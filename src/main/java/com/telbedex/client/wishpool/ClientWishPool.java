/*
 * Hands a list of item stacks to one later reader: accept stores an immutable copy, and
 * takePending returns it once, then null.
 */
package com.telbedex.client.wishpool;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public final class ClientWishPool {
    private static List<ItemStack> pending;

    private ClientWishPool() {}

    public static void accept(List<ItemStack> items) {
        pending = List.copyOf(items);
    }

    public static List<ItemStack> takePending() {
        List<ItemStack> out = pending;
        pending = null;
        return out;
    }
}

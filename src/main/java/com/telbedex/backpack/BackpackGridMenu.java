package com.telbedex.backpack;

import net.minecraft.world.inventory.Slot;

/** Menus whose backpack grid is driven by the scroll wheel. */
public interface BackpackGridMenu {
    /** True if {@code slot} is a backpack cell. */
    boolean isBackpackSlot(Slot slot);

    /** Index of the scrollable container slot under {@code slot}, or -1. */
    int backpackIndex(Slot slot);

    /** Scrolls the backpack grid by {@code rows}; returns whether it was handled. */
    boolean scrollBackpack(int rows);
}

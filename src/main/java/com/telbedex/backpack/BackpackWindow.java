/*
 * Presents a fixed 30-slot container over a row-aligned range of a larger backpack container, so a
 * menu can show it as a scrolling grid. Each slot call turns the window index into a backpack
 * index through sourceIndex, which adds the offset and returns -1 past the backpack's end. Those
 * slots read as empty, refuse placement and ignore writes. setRow clamps the requested row to the
 * range 0 to maxRow and turns it into the slot offset using ArtifactBackpack.WIDTH.
 */
package com.telbedex.backpack;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** Virtual 5-row window (6 columns) over a backpack, scrolled a row at a time. */
public final class BackpackWindow implements Container {
    public static final int ROWS = 5;
    public static final int SLOTS = 30;

    private final Container source;
    /**
     * Only setRow changes this, so it stays a multiple of WIDTH; it starts at 0.
     */
    private int offset; // start slot, row-aligned

    public BackpackWindow(Container source) {
        this.source = source;
    }

    /** Actual backpack slot behind window slot {@code i}, or -1 past the backpack end. */
    public int sourceIndex(int i) {
        int s = offset + i;
        return s >= 0 && s < source.getContainerSize() ? s : -1;
    }

    public void setRow(int row) {
        offset = Math.max(0, Math.min(row, maxRow())) * ArtifactBackpack.WIDTH;
    }

    public int maxRow() {
        // This divides the slots beyond the first window by the width, rounding up. If WIDTH is 6,
        // a 45-slot backpack gives (45 - 30 + 5) / 6 = 3, so the last view shows slots 18 to 47,
        // and the last three of those read empty. A backpack of 30 slots or fewer gives a negative
        // or zero result, which is clamped to 0.
        int rows = (source.getContainerSize() - SLOTS + ArtifactBackpack.WIDTH - 1) / ArtifactBackpack.WIDTH;
        return Math.max(0, rows);
    }

    public int row() {
        return offset / ArtifactBackpack.WIDTH;
    }

    @Override
    public int getContainerSize() {
        return SLOTS;
    }

    @Override
    public boolean isEmpty() {
        for (int i = 0; i < SLOTS; i++) if (!getItem(i).isEmpty()) return false;
        return true;
    }

    @Override
    public ItemStack getItem(int i) {
        int s = sourceIndex(i);
        return s < 0 ? ItemStack.EMPTY : source.getItem(s);
    }

    @Override
    public ItemStack removeItem(int i, int count) {
        int s = sourceIndex(i);
        return s < 0 ? ItemStack.EMPTY : source.removeItem(s, count);
    }

    @Override
    public ItemStack removeItemNoUpdate(int i) {
        int s = sourceIndex(i);
        return s < 0 ? ItemStack.EMPTY : source.removeItemNoUpdate(s);
    }

    @Override
    public void setItem(int i, ItemStack stack) {
        int s = sourceIndex(i);
        if (s >= 0) source.setItem(s, stack);
    }

    @Override
    public int getMaxStackSize() {
        return source.getMaxStackSize();
    }

    @Override
    public boolean canPlaceItem(int i, ItemStack stack) {
        return sourceIndex(i) >= 0 && source.canPlaceItem(sourceIndex(i), stack); // none past the backpack end
    }

    @Override
    public void setChanged() {
        source.setChanged();
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }

    @Override
    public void clearContent() {
        // Only the visible window is cleared, so backpack slots outside the current view keep
        // their items.
        for (int i = 0; i < SLOTS; i++) setItem(i, ItemStack.EMPTY);
    }
}

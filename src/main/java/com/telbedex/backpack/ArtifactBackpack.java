package com.telbedex.backpack;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.telbedex.slate.SlateItem;
import com.telbedex.stats.PlayerStats;
import com.telbedex.talent.SlateImprint;
import com.telbedex.talent.Talents;
import com.telbedex.talent.WisdomTalent;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * The player's artifact grid, {@link #WIDTH} cells wide: {@link BackpackWindow#SLOTS} cells plus
 * the talents' {@link Talents#backpackSlots}. It is kept on the player and across death.
 *
 * <p>Every cell has a level: each slate in the grid applies its pattern around its own cell, then
 * the player's imprints apply theirs. Levels are computed once and reused until
 * {@link #invalidateLevels()} or a change of contents.
 */
public final class ArtifactBackpack implements Container {
    public static final int WIDTH = 6;

    /** One filled cell. */
    public record Entry(int slot, ItemStack stack) {
        static final Codec<Entry> CODEC = RecordCodecBuilder.create(i -> i.group(
                Codec.INT.fieldOf("slot").forGetter(Entry::slot),
                ItemStack.CODEC.fieldOf("stack").forGetter(Entry::stack)
        ).apply(i, Entry::new));
    }

    /**
     * Only filled cells are saved. Data with no "entries" field decodes to an empty backpack.
     */
    private static final Codec<ArtifactBackpack> CODEC = RecordCodecBuilder.create(i -> i.group(
            Entry.CODEC.listOf().optionalFieldOf("entries", List.of()).forGetter(ArtifactBackpack::entries)
    ).apply(i, ArtifactBackpack::new));

    /**
     * The attached value is the backpack itself, so the stacks it hands out stay the stored ones.
     */
    private static final AttachmentType<ArtifactBackpack> SAVED = AttachmentRegistry.<ArtifactBackpack>builder()
            .persistent(CODEC)
            .copyOnDeath()
            .buildAndRegister(Identifier.fromNamespaceAndPath("telbedex_fantasy", "artifact_backpack"));

    /**
     * Cells past the current size stay stored, so a smaller backpack after a talent reset hides
     * them instead of losing them.
     */
    private final List<ItemStack> items = new ArrayList<>();
    private ServerPlayer owner;
    /** Null while stale. */
    private int[] levels;

    private ArtifactBackpack(List<Entry> entries) {
        for (Entry entry : entries) {
            if (entry.slot() >= 0) store(entry.slot(), entry.stack());
        }
    }

    /**
     * Empty on purpose. Calling it loads the class, which runs the static registration of SAVED.
     */
    public static void register() {
    }

    public static ArtifactBackpack of(ServerPlayer player) {
        ArtifactBackpack backpack = player.getAttached(SAVED);
        if (backpack == null) {
            backpack = new ArtifactBackpack(List.of());
            player.setAttached(SAVED, backpack);
        }
        // A backpack carried over by death belongs to the new player object from here on.
        if (backpack.owner != player) {
            backpack.owner = player;
            backpack.levels = null;
        }
        return backpack;
    }

    private List<Entry> entries() {
        List<Entry> entries = new ArrayList<>();
        for (int slot = 0; slot < items.size(); slot++) {
            if (!items.get(slot).isEmpty()) entries.add(new Entry(slot, items.get(slot)));
        }
        return entries;
    }

    private void store(int slot, ItemStack stack) {
        while (items.size() <= slot) items.add(ItemStack.EMPTY);
        items.set(slot, stack);
    }

    /** Drops the cached cell levels; the next read recomputes them. */
    public void invalidateLevels() {
        levels = null;
    }

    /** The level of a cell, or 0 outside the grid. */
    public int levelAt(int slot) {
        if (levels == null) levels = computeLevels();
        return slot >= 0 && slot < levels.length ? levels[slot] : 0;
    }

    private int[] computeLevels() {
        int[] computed = new int[getContainerSize()];
        for (int slot = 0; slot < computed.length; slot++) {
            ItemStack stack = getItem(slot);
            if (stack.getItem() instanceof SlateItem slate) {
                slate.apply(computed, slot, WIDTH, SlateItem.rotationOf(stack), stack);
            }
        }
        SlateImprint.apply(owner, computed);
        return computed;
    }

    @Override
    public int getContainerSize() {
        return BackpackWindow.SLOTS + Talents.backpackSlots(owner);
    }

    @Override
    public boolean isEmpty() {
        for (int slot = 0; slot < getContainerSize(); slot++) {
            if (!getItem(slot).isEmpty()) return false;
        }
        return true;
    }

    @Override
    public ItemStack getItem(int slot) {
        return slot >= 0 && slot < getContainerSize() && slot < items.size() ? items.get(slot) : ItemStack.EMPTY;
    }

    @Override
    public ItemStack removeItem(int slot, int count) {
        ItemStack stack = getItem(slot);
        if (stack.isEmpty() || count <= 0) return ItemStack.EMPTY;
        ItemStack taken = stack.split(count);
        setChanged();
        return taken;
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        ItemStack stack = getItem(slot);
        if (!stack.isEmpty()) store(slot, ItemStack.EMPTY);
        return stack;
    }

    /**
     * An artifact moved in first goes through {@link WisdomTalent#tryMerge}: it may merge into a
     * copy already here, and a copy it used up leaves this cell empty.
     */
    @Override
    public void setItem(int slot, ItemStack stack) {
        // Writes past the grid are dropped, like BackpackWindow's past the backpack end.
        if (slot < 0 || slot >= getContainerSize()) return;
        // What the cell held leaves first, so a copy being swapped out is not merged with.
        store(slot, ItemStack.EMPTY);
        if (!stack.isEmpty()) WisdomTalent.tryMerge(owner, stack);
        store(slot, stack.isEmpty() ? ItemStack.EMPTY : stack);
        setChanged();
    }

    /**
     * A slate may have moved, so the levels are recomputed on the next read; an artifact may have
     * too, so the client's stats are sent again.
     */
    @Override
    public void setChanged() {
        invalidateLevels();
        PlayerStats.sync(owner);
    }

    @Override
    public boolean stillValid(Player player) {
        return player == owner;
    }

    @Override
    public void clearContent() {
        items.clear();
        setChanged();
    }
}

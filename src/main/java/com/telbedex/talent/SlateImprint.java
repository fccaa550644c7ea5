package com.telbedex.talent;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.telbedex.backpack.ArtifactBackpack;
import com.telbedex.slate.SlateItem;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/**
 * The persistence of the Blank Slate Base: every stack the player imprints
 * onto it is stored on the player and kept across death.
 */
public final class SlateImprint {

    private SlateImprint() {}

    /** One imprint: the pressed stack and the slot it was pressed from. */
    public record Entry(int slot, ItemStack stack) {
        /**
         * The slot is stored as given, with no range check.
         */
        static final Codec<Entry> CODEC = RecordCodecBuilder.create(i -> i.group(
                Codec.INT.fieldOf("slot").forGetter(Entry::slot),
                ItemStack.CODEC.fieldOf("stack").forGetter(Entry::stack)
        ).apply(i, Entry::new));
    }

    /** Every imprint in pressing order. */
    public record Saved(List<Entry> entries) {
        /**
         * Data with no "entries" field decodes to an empty list.
         */
        static final Codec<Saved> CODEC = RecordCodecBuilder.create(i -> i.group(
                Entry.CODEC.listOf().optionalFieldOf("entries", List.of()).forGetter(Saved::entries)
        ).apply(i, Saved::new));
    }

    private static final AttachmentType<Saved> SAVED = AttachmentRegistry.<Saved>builder()
            .persistent(Saved.CODEC)
            .copyOnDeath()
            .buildAndRegister(Identifier.fromNamespaceAndPath(
                    "telbedex_fantasy", "slate_imprints"));

    /**
     * Empty on purpose. Calling it loads the class, which runs the static registration of SAVED.
     */
    public static void register() {
    }

    /** Stores a copy of the stack as a new imprint for the given slot. */
    public static void imprint(ServerPlayer player, int slot, ItemStack stack) {
        // The stored list is immutable, so build a mutable copy to append to.
        List<Entry> kept = new ArrayList<>(entries(player));
        // Copying the stack keeps later changes to the caller's stack out of the imprint.
        kept.add(new Entry(slot, stack.copy()));
        // A fresh immutable snapshot is stored on every imprint.
        player.setAttached(SAVED, new Saved(List.copyOf(kept)));

        // Imprints feed into the backpack's levels, so mark them stale.
        var pack = ArtifactBackpack.of(player);
        // The attachment is updated first, so the next level computation sees the new entry.
        pack.invalidateLevels();
        pack.setChanged();
    }

    /** All stored imprints, in pressing order. */
    public static List<Entry> entries(ServerPlayer player) {
        Saved saved = player.getAttached(SAVED);
        return saved == null ? List.of() : saved.entries();
    }

    /**
     * imprint never removes older entries, so one slot can hold several. This returns true if any
     * entry matches.
     */
    public static boolean isImprinted(ServerPlayer player, int slot) {
        for (Entry e : entries(player)) if (e.slot() == slot) return true;
        return false;
    }

    /** How many imprints are stored. */
    public static int count(ServerPlayer player) {
        return entries(player).size();
    }

    /** Applies every imprinted slate to the given level grid. */
    public static void apply(ServerPlayer player, int[] levels) {
        // Entries whose item is not a SlateItem are skipped silently. Slates are applied in
        // pressing order.
        for (Entry entry : entries(player)) {
            if (entry.stack().getItem() instanceof SlateItem slate) {
                int rotation = SlateItem.rotationOf(entry.stack());
                slate.apply(levels, entry.slot(), ArtifactBackpack.WIDTH, rotation, entry.stack());
            }
        }
    }
}

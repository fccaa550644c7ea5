/*
 * Records, for each trader entity, the UUID strings of players who have used its fusion, in a
 * persistent Fabric data attachment encoded as a list of strings. used reads the list. mark copies
 * it, adds the player if absent and stores a new immutable Saved. The menu reads used to set its
 * flag and to gate canOpenFusion.
 */
package com.telbedex.trader;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/**
 * Tracks which players have already used fusion with a given wandering
 * trader (once per player). Stored as a persistent data attachment on the
 * trader entity.
 */
public final class TraderFusionUses {
    private TraderFusionUses() {
    }

    public record Saved(List<String> players) {
        /**
         * A missing "players" field decodes as an empty list.
         */
        static final Codec<Saved> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                Codec.STRING.listOf().optionalFieldOf("players", List.of()).forGetter(Saved::players)
        ).apply(instance, Saved::new));
    }

    /**
     * Registered in the static initializer under telbedex_fantasy:trader_fusion_uses.
     */
    private static final AttachmentType<Saved> USED = AttachmentRegistry.<Saved>builder()
            .persistent(Saved.CODEC)
            .buildAndRegister(Identifier.fromNamespaceAndPath("telbedex_fantasy", "trader_fusion_uses"));

    /**
     * Has an empty body; calling it loads the class, which registers the attachment at a chosen
     * point during startup.
     */
    public static void register() {
    }

    public static boolean used(Entity trader, Player player) {
        Saved saved = trader.getAttached(USED);
        // A trader with no attachment yet counts as unused for every player.
        return saved != null && saved.players().contains(player.getStringUUID());
    }

    public static void mark(Entity trader, Player player) {
        String id = player.getStringUUID();
        Saved saved = trader.getAttached(USED);
        List<String> players = saved == null ? new ArrayList<>() : new ArrayList<>(saved.players());
        // A player already in the list is not added again, and nothing is written back.
        if (!players.contains(id)) {
            players.add(id);
            trader.setAttached(USED, new Saved(List.copyOf(players)));
        }
    }
}

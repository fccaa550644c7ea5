/*
 * Keeps each player's six skill-slot ids in a Fabric attachment that is saved with the player and
 * copied to the new player on death. of() repairs the stored list before returning it, and set()
 * writes through that list and reattaches it.
 */
package com.telbedex.artifact.skill;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

/**
 * The six skill slots, stored as a persistent list attached to the player
 * and kept on death.
 */
public final class SkillSlots {
    public static final int COUNT = 6;

    private static final AttachmentType<List<String>> SAVED =
            AttachmentRegistry.<List<String>>builder()
                    .persistent(Codec.STRING.listOf())
                    .copyOnDeath()
                    .buildAndRegister(Identifier.fromNamespaceAndPath("telbedex_fantasy", "artifact_skill_slots"));

    private SkillSlots() {}

    /**
     * Calling this loads the class, which runs the static initializer that registers SAVED.
     */
    public static void register() {}

    /** Mutable attached list of {@link #COUNT} slots ("" = empty). */
    public static List<String> of(ServerPlayer player) {
        List<String> slots = player.getAttached(SAVED);
        // A missing list or one of any other length is replaced by six empty ids, so every saved
        // id is dropped rather than padded or trimmed.
        if (slots == null || slots.size() != COUNT) {
            slots = new ArrayList<>(List.of("", "", "", "", "", ""));
            player.setAttached(SAVED, slots);
            return slots;
        }
        // A list of another class is copied into an ArrayList and reattached so callers can set
        // entries on the stored list.
        if (!(slots instanceof ArrayList)) {
            slots = new ArrayList<>(slots);
            player.setAttached(SAVED, slots);
        }
        return slots;
    }

    public static void set(ServerPlayer player, int slot, String skillId) {
        List<String> slots = of(player);
        // An out-of-range slot is ignored, though of() has already repaired the attachment.
        if (slot < 0 || slot >= COUNT) return;
        slots.set(slot, skillId);
        player.setAttached(SAVED, slots);
    }
}

package com.telbedex.client.skill;

import com.telbedex.artifact.skill.SkillSlots;
import com.telbedex.network.ArtifactSkillSyncPayload;

import java.util.Collections;
import java.util.List;

/** Client cache of the carried artifacts' skills and the skill slots, pushed from the server. */
public final class ClientArtifactSkills {
    private ClientArtifactSkills() {}

    private static List<String> skills = List.of();
    private static List<String> slots = Collections.nCopies(SkillSlots.COUNT, "");

    public static void accept(ArtifactSkillSyncPayload payload) {
        skills = payload.skills();
        slots = payload.slots();
    }

    public static List<String> skills() { return skills; }

    /** The skill id in a slot, "" when empty. */
    public static String slot(int slot) { return slots.get(slot); }
}

package com.telbedex.ability;

import com.telbedex.artifact.ArtifactEffects;
import com.telbedex.artifact.ArtifactItem;
import com.telbedex.artifact.skill.ArtifactSkill;
import com.telbedex.artifact.skill.SkillSlots;
import com.telbedex.backpack.ArtifactBackpack;
import com.telbedex.network.ArtifactSkillSyncPayload;
import com.telbedex.stats.PlayerStats;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerPlayer;

/** The player's artifact skills as the client sees them, and casting the one in a slot. */
public final class SkillStorage {

    /** uuid → skill id → game time from which the skill may be cast again. */
    private static final Map<UUID, Map<String, Long>> READY_AT = new HashMap<>();

    private SkillStorage() {
    }

    /** Sends the skills of the player's carried artifacts and the six skill slots to the client. */
    public static void syncAll(ServerPlayer player) {
        ServerPlayNetworking.send(player, new ArtifactSkillSyncPayload(
                List.copyOf(carriedSkills(player).keySet()), List.copyOf(SkillSlots.of(player))));
    }

    /**
     * Casts the skill in a slot, from the carried artifact that grants it and at that artifact's
     * level in effect, once its cooldown has run out and the player has the MP it costs.
     */
    public static void cast(ServerPlayer player, int slot) {
        if (slot < 0 || slot >= SkillSlots.COUNT) return;
        ArtifactItem artifact = carriedSkills(player).get(SkillSlots.of(player).get(slot));
        // An empty slot, or a skill whose artifact is no longer carried, casts nothing.
        if (artifact == null) return;
        ArtifactSkill skill = artifact.skill();
        int level = ArtifactEffects.highestLevelOf(player, artifact);
        double cost = skill.mpCost(level);
        long now = player.level().getGameTime();
        Map<String, Long> readyAt = READY_AT.computeIfAbsent(player.getUUID(), uuid -> new HashMap<>());
        if (now < readyAt.getOrDefault(skill.id(), now) || PlayerStats.of(player).mp() < cost) return;
        // PlayerStats has no spend; a negative gain takes the cost off.
        if (cost > 0) PlayerStats.gainMp(player, -cost);
        readyAt.put(skill.id(), now + skill.cooldownTicks());
        skill.cast(player, level);
    }

    /** Each skill id among the backpack's artifacts, with the first artifact that grants it. */
    private static Map<String, ArtifactItem> carriedSkills(ServerPlayer player) {
        Map<String, ArtifactItem> skills = new LinkedHashMap<>();
        ArtifactBackpack backpack = ArtifactBackpack.of(player);
        for (int slot = 0; slot < backpack.getContainerSize(); slot++) {
            if (backpack.getItem(slot).getItem() instanceof ArtifactItem artifact && artifact.skill() != null) {
                skills.putIfAbsent(artifact.skill().id(), artifact);
            }
        }
        return skills;
    }
}

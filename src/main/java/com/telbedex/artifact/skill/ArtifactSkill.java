package com.telbedex.artifact.skill;

import net.minecraft.server.level.ServerPlayer;

/**
 * An artifact-materialized skill.
 */
public interface ArtifactSkill {
    /** Stable id of this skill. */
    String id();

    /** Cooldown in ticks. */
    int cooldownTicks();

    /** Telbedex MP cost for the given level. */
    double mpCost(int level);

    /** Performs the skill for the given level. */
    void cast(ServerPlayer player, int level);
}

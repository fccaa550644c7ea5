/*
 * Singleton skill with id "ice_bow" that costs no MP and is limited only by its cooldown; casting
 * passes the player and level straight to FrostArmament.castIceBow.
 */
package com.telbedex.artifact.skill;

import com.telbedex.frost.FrostArmament;

import net.minecraft.server.level.ServerPlayer;

/** Ice bow skill (delegates to FrostArmament.castIceBow). */
public final class IceBowSkill implements ArtifactSkill {
    /**
     * Shared instance; the private constructor below stops any other from being made.
     */
    public static final IceBowSkill INSTANCE = new IceBowSkill();
    private IceBowSkill() {}

    private static final int COOLDOWN_TICKS = 10; // 0.5s

    @Override public String id() { return "ice_bow"; }
    @Override public int cooldownTicks() { return COOLDOWN_TICKS; }
    @Override public double mpCost(int level) { return 0.0; } // free; cooldown gate only

    @Override
    public void cast(ServerPlayer player, int level) {
        FrostArmament.castIceBow(player, level);
    }
}

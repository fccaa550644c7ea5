/*
 * Mirrors the player's talent counts and spawn-proximity flag in static fields: accept overwrites
 * every one of them from a sync payload, and reset zeroes them. The other readers compute their
 * values from these fields on each call, so stage, spent and remaining always reflect the latest
 * accept.
 */
package com.telbedex.client;

import com.telbedex.network.TalentSyncPayload;
import com.telbedex.talent.Talent;

/** Client-side cache of the player's talent allocation, pushed from the server. */
public final class ClientTalents {
    private ClientTalents() {}

    private static int earned, rage, swift, will, quickWit, survival, patience, wisdom;
    /** Whether the player stands near world spawn. */
    private static boolean nearSpawn;

    public static void accept(TalentSyncPayload payload) {
        earned = payload.earned();
        rage = payload.rage();
        swift = payload.swift();
        will = payload.will();
        quickWit = payload.quickWit();
        survival = payload.survival();
        patience = payload.patience();
        wisdom = payload.wisdom();
        nearSpawn = payload.nearSpawn();
    }

    public static void reset() {
        // The chained assignment sets all eight counts to zero.
        earned = rage = swift = will = quickWit = survival = patience = wisdom = 0;
        nearSpawn = false;
    }

    public static int earned() { return earned; }

    /**
     * This switch expression has no default, so it must name every Talent constant; adding a
     * constant without a case here fails to compile.
     */
    public static int points(Talent t) {
        return switch (t) {
            case RAGE -> rage;
            case SWIFT -> swift;
            case WILL -> will;
            case QUICK_WIT -> quickWit;
            case SURVIVAL -> survival;
            case PATIENCE -> patience;
            case WISDOM -> wisdom;
        };
    }

    public static boolean nearSpawn() { return nearSpawn; }

    public static int stage(Talent t) { return t.stage(points(t)); }

    /**
     * Sums only the seven talent counts, leaving out earned.
     */
    public static int spent() {
        return rage + swift + will + quickWit + survival + patience + wisdom;
    }

    /**
     * Clamped at zero, so earned 5 against spent 7 gives 0 rather than -2.
     */
    public static int remaining() { return Math.max(0, earned - spent()); }
}

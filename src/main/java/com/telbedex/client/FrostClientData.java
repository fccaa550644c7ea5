/*
 * Caches the frost kit loadout in static fields: ownership and readiness flags for the scabbard,
 * hammer and spear, plus bow ownership and ammo. accept overwrites every field from a sync
 * payload, and reset clears the flags to false and the ammo counts to zero. visible is computed
 * from the ownership flags on each call.
 */
package com.telbedex.client;

import com.telbedex.network.FrostSyncPayload;

/** Client cache of the frost kit loadout. */
public final class FrostClientData {
    private FrostClientData() {}

    private static boolean hasScabbard, scabbardReady;
    private static boolean hasHammer, hammerReady;
    private static boolean hasSpear, spearReady;
    private static boolean hasBow;
    /**
     * Both values are taken from the payload as sent, and neither is checked against the other
     * here.
     */
    private static int bowAmmo, bowMax;

    public static void accept(FrostSyncPayload p) {
        hasScabbard = p.hasScabbard();
        scabbardReady = p.scabbardReady();
        hasHammer = p.hasHammer();
        hammerReady = p.hammerReady();
        hasSpear = p.hasSpear();
        spearReady = p.spearReady();
        hasBow = p.hasBow();
        bowAmmo = p.bowAmmo();
        bowMax = p.bowMax();
    }

    public static void reset() {
        // After this, visible() returns false until the next accept.
        hasScabbard = scabbardReady = hasHammer = hammerReady = hasSpear = spearReady = hasBow = false;
        bowAmmo = bowMax = 0;
    }

    /**
     * Only the four ownership flags count here, so a true scabbardReady with hasScabbard false
     * still yields false.
     */
    public static boolean visible() {
        return hasScabbard || hasHammer || hasSpear || hasBow;
    }

    public static boolean hasScabbard() { return hasScabbard; }
    public static boolean scabbardReady() { return scabbardReady; }
    public static boolean hasHammer() { return hasHammer; }
    public static boolean hammerReady() { return hammerReady; }
    public static boolean hasSpear() { return hasSpear; }
    public static boolean spearReady() { return spearReady; }
    public static boolean hasBow() { return hasBow; }
    public static int bowAmmo() { return bowAmmo; }
    public static int bowMax() { return bowMax; }
}

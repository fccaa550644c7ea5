package com.telbedex.client;

import com.telbedex.network.StatsSyncPayload;

/** Client cache of the player's stats, pushed from the server. */
public final class ClientStats {
    private ClientStats() {}

    private static StatsSyncPayload stats = StatsSyncPayload.EMPTY;

    public static void accept(StatsSyncPayload payload) {
        stats = payload;
    }

    public static StatsSyncPayload stats() { return stats; }
}

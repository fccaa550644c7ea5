package com.telbedex.ability;

import net.minecraft.server.level.ServerPlayer;

/** The player's artifact skills as the client sees them. */
public final class SkillStorage {

    private SkillStorage() {
    }

    /**
     * Sends the skills of the player's carried artifacts and the six skill slots to the client.
     * Nothing is sent yet: the payload the artifact skill screen reads goes out from here once that
     * screen exists.
     */
    public static void syncAll(ServerPlayer player) {
    }
}

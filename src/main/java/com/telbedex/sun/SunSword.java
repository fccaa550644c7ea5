package com.telbedex.sun;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;

/**
 * Hook into the Sun Sword, which belongs to the larger program and is not in this slice. Frost
 * Armament hits report to it; without the sword they have no further effect.
 */
public final class SunSword {

    private SunSword() {
    }

    public static void onFrostArmamentHit(ServerPlayer player, LivingEntity target) {
    }
}

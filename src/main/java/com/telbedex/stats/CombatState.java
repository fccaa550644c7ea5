package com.telbedex.stats;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/** Tracks when a player last took or dealt a hit. */
public final class CombatState {
    /** Ticks after the last hit until a player counts as out of combat. */
    private static final int OUT_OF_COMBAT_TICKS = 160; // 8s

    /**
     * Entries stay until forget is called, and they are keyed by player UUID.
     */
    private static final Map<UUID, Long> LAST_HIT = new HashMap<>();

    private CombatState() {
    }

    public static void register() {
        ServerLivingEntityEvents.AFTER_DAMAGE.register((entity, source, baseDamage, damageTaken, blocked) -> {
            // A hit that dealt no damage, such as a fully blocked one, does not count.
            if (damageTaken <= 0) return;
            long now = entity.level().getGameTime();
            // Player took a hit.
            if (entity instanceof ServerPlayer victim && source.getEntity() instanceof LivingEntity) {
                LAST_HIT.put(victim.getUUID(), now);
            }
            // Player dealt a hit, to a mob or to another player.
            Entity attacker = source.getEntity();
            // Self-inflicted damage does not count as dealing a hit.
            if (attacker instanceof ServerPlayer player && entity != player) {
                LAST_HIT.put(player.getUUID(), now);
            }
        });
    }

    public static boolean isInCombat(ServerPlayer player) {
        Long last = LAST_HIT.get(player.getUUID());
        // A hit at tick 1000 keeps the player in combat through tick 1159. From tick 1160 they are
        // out of combat.
        return last != null && player.level().getGameTime() - last < OUT_OF_COMBAT_TICKS;
    }

    public static void forget(ServerPlayer player) {
        LAST_HIT.remove(player.getUUID());
    }
}

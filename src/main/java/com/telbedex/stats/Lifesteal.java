package com.telbedex.stats;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;

/**
 * Heals a player for a share of the damage they deal. 1000 Lifesteal = 100%, i.e. a
 * 10 damage hit heals 10 HP.
 */
public final class Lifesteal {
    /** 1000 Lifesteal == 100% lifesteal. */
    private static final double POINTS_FOR_FULL_SHARE = 1000.0;

    private Lifesteal() {
    }

    public static void register() {
        // Damage whose source entity is a player.
        ServerLivingEntityEvents.AFTER_DAMAGE.register((victim, source, baseDamage, damageTaken, blocked) -> {
            if (damageTaken <= 0) return;
            // getEntity is the causing entity, so a projectile shot by a player also counts.
            if (!(source.getEntity() instanceof ServerPlayer player)) return;
            healFrom(player, damageTaken);
        });
    }

    /** Applies this player's lifesteal and MP absorb for {@code damage} they dealt. */
    public static void healFrom(LivingEntity attacker, float damage) {
        // Attackers that are not players are ignored.
        if (!(attacker instanceof ServerPlayer player)) return;

        double steal = PlayerStats.lifestealTotal(player);
        if (steal > 0) {
            // With 250 points, an 8 damage hit heals 8 * 250 / 1000 = 2 HP.
            player.heal((float) (damage * steal / POINTS_FOR_FULL_SHARE));
        }

        // MP absorb restores mana off the same damage.
        double absorb = PlayerStats.mpAbsorbTotal(player);
        if (absorb > 0) {
            // This uses the same scale: 500 points on 10 damage restores 5 MP.
            PlayerStats.gainMp(player, damage * absorb / POINTS_FOR_FULL_SHARE);
        }
    }
}

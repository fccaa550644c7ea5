/*
 * Describes a unique, common Glacier artifact whose effect is a flat ice hit dealt after a
 * player's weapon or artifact damage lands on a non-player, gated by a per-player cooldown.
 * register installs the server damage listener; the listener reads the player's totals from
 * ArtifactEffects, checks and stamps the shared LAST_HIT map, then deals the ice damage and spawns
 * snowflakes. forget drops a player's entry from that map.
 */
package com.telbedex.artifact;

import com.telbedex.damage.TelbedexDamage;
import com.telbedex.util.Numbers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;

/**
 * Proshium Ring: a weapon or artifact hit on a non-player deals a flat ice tick, limited
 * by a per-player cooldown enforced here.
 */
public class ProshiumRingItem extends ArtifactItem {

    /**
     * Parallel by level: level 0 deals 5 every 2.0 seconds, level 2 deals 15 every 1.0 second.
     */
    private static final double[] DAMAGE_BY_LEVEL = { 5, 10, 15 };
    private static final double[] COOLDOWN_SECONDS_BY_LEVEL = { 2.0, 1.5, 1.0 };

    private static final int COLOUR_BONUS = 0xFF55FF55;

    // uuid → game time of the last ring tick.
    private static final Map<UUID, Long> LAST_HIT = new HashMap<>();

    public ProshiumRingItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public ArtifactCombo combo() {
        return ArtifactCombo.GLACIER;
    }

    @Override
    public ArtifactRarity rarity() {
        return ArtifactRarity.COMMON;
    }

    @Override
    public String flavorKey() {
        return "artifact.telbedex_fantasy.proshium_ring.flavor";
    }

    @Override
    public boolean unique() {
        return true;
    }

    @Override
    public int maxLevel() {
        return DAMAGE_BY_LEVEL.length - 1;
    }

    @Override
    public double onHitIceDamage(int level) {
        return valueAt(DAMAGE_BY_LEVEL, level);
    }

    @Override
    public double onHitIceCooldownSeconds(int level) {
        return valueAt(COOLDOWN_SECONDS_BY_LEVEL, level);
    }

    public static void register() {
        ServerLivingEntityEvents.AFTER_DAMAGE.register(
                (victim, source, baseDamage, damageTaken, blocked) -> {
                    if (damageTaken <= 0.0f) return;
                    Entity attacker = source.getEntity();
                    if (!(attacker instanceof ServerPlayer player) || victim == player) return;
                    // Only weapon and artifact hits trigger the ring.
                    TelbedexDamage.Kind kind = TelbedexDamage.kindOf(source);
                    if (kind != TelbedexDamage.Kind.WEAPON && kind != TelbedexDamage.Kind.ARTIFACT) return;
                    if (victim instanceof Player) return;

                    double flat = ArtifactEffects.onHitIceDamage(player);
                    int cooldown = ArtifactEffects.onHitIceCooldownTicks(player);
                    // Zero flat damage or a zero cooldown stops here; the positive cooldown is
                    // also what makes the re-entry guard below hold.
                    if (flat <= 0.0 || cooldown <= 0) return;
                    if (!(victim.level() instanceof ServerLevel level)) return;

                    long now = level.getGameTime();
                    Long last = LAST_HIT.get(player.getUUID());
                    // Example with a 30-tick cooldown: stamped at 100, a hit at 120 gives 20 < 30
                    // and is skipped, while a hit at 130 passes and re-stamps.
                    if (last != null && now - last < cooldown) return;
                    // Stamped before hurtServer, so if the ice hit raises AFTER_DAMAGE again in
                    // the same tick, now - last is 0, below the positive cooldown, and the
                    // listener returns instead of recursing.
                    LAST_HIT.put(player.getUUID(), now);

                    TelbedexDamage.clearDamageCooldown(victim);
                    victim.hurtServer(level, TelbedexDamage.iceAttack(level, player), (float) flat);
                    // Eight snowflakes at the victim's mid-height, spread 0.3 by 0.4 by 0.3 with
                    // speed 0.05.
                    level.sendParticles(ParticleTypes.SNOWFLAKE,
                            victim.getX(), victim.getY(0.5), victim.getZ(), 8, 0.3, 0.4, 0.3, 0.05);
                });
    }

    public static void forget(ServerPlayer player) {
        LAST_HIT.remove(player.getUUID());
    }

    @Override
    public List<Component> affixLines(int level) {
        // The tooltip shows this item's own table values in seconds, while the listener uses the
        // ArtifactEffects totals in ticks.
        return List.of(Component.translatable("artifact.telbedex_fantasy.affix.on_hit_ice",
                Component.literal(Numbers.format(onHitIceDamage(level))).withColor(COLOUR_BONUS),
                Component.literal(Numbers.format(onHitIceCooldownSeconds(level))).withColor(COLOUR_BONUS)));
    }
}

package com.telbedex.frost;

import com.telbedex.artifact.ArtifactCombo;
import com.telbedex.artifact.ArtifactEffects;
import com.telbedex.artifact.BlizzardHammerItem;
import com.telbedex.artifact.EternalEclipseItem;
import com.telbedex.artifact.ExorcismScabbardItem;
import com.telbedex.artifact.IceBowItem;
import com.telbedex.artifact.VolspaItem;
import com.telbedex.damage.TelbedexDamage;
import com.telbedex.network.FrostSyncPayload;
import com.telbedex.registry.ModItems;
import com.telbedex.registry.ModParticleTypes;
import com.telbedex.stats.CombatState;
import com.telbedex.stats.PlayerStats;
import com.telbedex.sun.SunSword;
import com.telbedex.weapon.TelbedexWeapon;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.particles.ColorParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.util.Unit;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Display;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * The frost charge-and-release arsenal. Each charge is sped up by the Frost
 * Armament combo's charge speed and artifact bonuses:
 * <ul>
 *   <li><b>Scabbard</b> — charges over time, then casts <i>Ice Qi</i> on the next
 *       swing with a Telbedex weapon.</li>
 *   <li><b>Hammer</b> — charges over time, then hurls Ice Hammers at the nearest
 *       enemies on the next dash.</li>
 *   <li><b>Vol'spa</b> — charges over time, then, in combat, rains Ice Spears at
 *       nearby enemies.</li>
 *   <li><b>Ice Bow</b> — no charge: holds seven shots, unleashes them all as a burst
 *       on use, and reloads one shot every {@link #BOW_RELOAD_TICKS} ticks.</li>
 * </ul>
 * The ready flags and ammo are mirrored to the owner's HUD whenever they change.
 * State is dropped for players who no longer carry any of these artifacts.
 */
public final class FrostArmament {

    public static final int SCABBARD_CHARGE_TICKS = 120;
    public static final int HAMMER_CHARGE_TICKS = 140;
    public static final int SPEAR_CHARGE_TICKS = 120;

    /** Ice Bow holds this many shots and reloads one every {@link #BOW_RELOAD_TICKS}. */
    private static final int BOW_MAX_AMMO = 7;
    private static final int BOW_RELOAD_TICKS = 16;

    // —— Ice Qi: a fast shimmering blade-front that carves along a straight line ——
    private static final double QI_DISTANCE = 18.0;
    private static final double QI_SPEED = 1.5;                           // blocks per tick along the line
    /**
     * 18 / 1.5 = 12 ticks.
     */
    private static final int QI_FLIGHT_TICKS = (int) Math.round(QI_DISTANCE / QI_SPEED);
    private static final double QI_START_OFFSET = 0.6;
    // Drop the whole Qi strip this far below the player's eye line.
    private static final double QI_VISUAL_DROP = 0.3;
    private static final double QI_DAMAGE_RADIUS = 1.8;
    private static final int QI_TRAIL_INTERVAL = 3;                       // re-send the strip every N ticks
    private static final double QI_LENGTH = 2.0;
    // Each parallel shot carries its own fixed roll around its travel line.
    private static final float[] QI_ROLLS = {0f, (float) Math.toRadians(-20.0), (float) Math.toRadians(25.0)};
    private static final double QI_SPREAD = 0.35;          // side offset between the parallel shots

    // —— Ice Spear (Vol'spa): shot from points in the air around the player ——
    private static final double SPEAR_TRIGGER_RANGE = 18.0;  // only fires when a foe stands within this
    // The area around the player each spear's start point is drawn at random from.
    private static final double SPEAR_SPAWN_RANGE = 12.0;
    private static final double SPEAR_SPAWN_MIN = 2.5;        // never spawns on top of the player
    private static final double SPEAR_SPAWN_HEIGHT = 4.0;     // +/- this band around the start height
    private static final double SPEAR_DISTANCE = 36.0;
    private static final double SPEAR_SPEED = 1.9500000000000002;
    private static final double SPEAR_RADIUS = 1.512;         // the flying hitbox
    private static final int SPEAR_TRAIL_INTERVAL = 2;
    private static final float SPEAR_IN_PLANE_DEGREES = 135f;

    // —— Ice Arrow (Bow): fired from a random point near the player ——
    private static final double NEAR_SPAWN_RADIUS = 2.0;
    private static final double NEAR_SPAWN_MIN = 0.4;
    private static final double NEAR_SPAWN_HEIGHT = 1.0;
    private static final double ARROW_SPEED = 3.0;
    private static final double ARROW_DISTANCE = 36.0;
    private static final double ARROW_RADIUS = 0.78;
    private static final double ARROW_SPREAD = 3.0;           // degrees of inaccuracy per shot
    private static final float ARROW_IN_PLANE_DEGREES = 135f;

    private static final double HAMMER_RANGE = 18.0;
    private static final double SMASH_RADIUS = 2.5;

    // —— Ice Hammer flight + glamour ——
    private static final int FLIGHT_TICKS = 8;
    private static final int FLIGHT_TAIL_TICKS = 1;
    private static final float FLIGHT_SPIN = 900f;
    private static final float HAMMER_IN_PLANE_DEGREES = 0f;
    private static final float BODY_SCALE = 1.5f;
    private static final float ARROW_BODY_SCALE = 1.2f;          // arrow head size in flight
    /**
     * This is the packed light layout, with block light in bits 4 to 7 and sky light in bits 20 to
     * 23. Both are set to 15, so the bodies render fully lit whatever their surroundings.
     */
    private static final int BRIGHTNESS_OVERRIDE = (15 << 4) | (15 << 20);
    private static final int TRANSFORM_INTERPOLATION_TICKS = 2;
    /**
     * A one-tick position interpolation matches the single setPos each flyer receives per tick.
     */
    private static final int POS_INTERPOLATION_TICKS = 1;
    private static final String PROJECTILE_TAG = "telbedex_fantasy_frost_projectile";
    private static final double SWEEP_RADIUS = 64.0;

    /** Marks a projectile body's item stack as flame-attuned. */
    public static final DataComponentType<Unit> FLAME_TOOL = Registry.register(
            BuiltInRegistries.DATA_COMPONENT_TYPE,
            Identifier.fromNamespaceAndPath("telbedex_fantasy", "flame_tool"),
            DataComponentType.<Unit>builder()
                    .persistent(Unit.CODEC)
                    .networkSynchronized(Unit.STREAM_CODEC)
                    .build()
    );

    /**
     * Per-player counters. Each charge counts up by one per tick until it reaches its charge time,
     * then stays put while its ready flag is set.
     */
    private static final class State {
        private int scabbardCharge;
        private boolean scabbardReady;
        private int hammerCharge;
        private boolean hammerReady;
        private int spearCharge;
        private boolean spearReady;
        private int bowAmmo = BOW_MAX_AMMO;
        private int bowReloadTimer;
        /** Arrows left in the current use's burst; fired one per tick. */
        private int bowBurst;
        /** Last state pushed to the owner's client — a change triggers the next packet. */
        private FrostSyncPayload synced;
    }

    /** Per-player charge + ready flags, pruned when no frost artifact is carried. */
    private static final Map<UUID, State> STATES = new HashMap<>();
    private static final List<Hammer> HAMMERS = new ArrayList<>();
    private static final List<Qi> QIS = new ArrayList<>();
    private static final List<Spear> SPEARS = new ArrayList<>();
    private static final List<IceArrow> ARROWS = new ArrayList<>();

    /** One Ice Arrow in flight; it stops at the first foe it hits. */
    private record IceArrow(ServerLevel level, UUID ownerId, Vec3 from, Vec3 direction, float damage, boolean flame,
                            double traveled, Display.ItemDisplay body) {}

    /** A single straight-line blade-front with its own roll and origin. */
    private record Qi(ServerLevel level, UUID ownerId, Vec3 from, Vec3 direction, float damage,
                       float roll, boolean flame, int tick, Set<Integer> hit) {}

    /** One Ice Spear in flight; it hits each foe along its line once. */
    private record Spear(ServerLevel level, UUID ownerId, Vec3 from, Vec3 direction, float damage, boolean flame,
                          double traveled, Set<Integer> hit,
                          Display.ItemDisplay body) {}

    /**
     * One Ice Hammer in flight. target is re-read every tick; fallback is its chest point captured
     * at the throw.
     */
    private record Hammer(
            ServerLevel level,
            UUID ownerId,
            LivingEntity target,
            Vec3 from,
            Vec3 fallback,
            float damage,
            boolean flame,
            int tick,
            Display.ItemDisplay body
    ) {
    }

    private FrostArmament() {
    }

    public static void registerTicker() {
        ServerTickEvents.END_SERVER_TICK.register(FrostArmament::tick);
    }

    /** Drops a player's charge state (disconnect). */
    public static void forget(ServerPlayer player) {
        STATES.remove(player.getUUID());
        // No packet — the client's own disconnect already clears its local HUD.
    }

    // ================================================================ scabbard

    /** A swing with a ready scabbard: fire the Ice Qi flurry (more with the combo). */
    public static void onSwing(ServerPlayer player) {
        State state = STATES.get(player.getUUID());
        if (state == null || !state.scabbardReady
                || !(player.level() instanceof ServerLevel level)
                || !(player.getMainHandItem().getItem() instanceof TelbedexWeapon)
                || !player.isAlive()) {
            return;
        }
        int artifactLevel = ArtifactEffects.highestLevelOf(player, ModItems.EXORCISM_SCABBARD);
        // A negative level means the scabbard is not carried, matching the ">= 0" test in tick.
        if (artifactLevel < 0) {
            return;
        }
        double damage = qiDamage(player, artifactLevel);
        if (damage <= 0) {
            return; // no damage — keep the ready charge rather than spend it
        }
        // The charge is spent only after every check has passed. A swing that cannot fire leaves
        // the scabbard ready.
        state.scabbardReady = false;
        state.scabbardCharge = 0;
        // Each extra trigger adds one parallel blade. All blades share the look direction and
        // damage and differ only in side offset and roll.
        int qis = 1 + extraTriggers(player);
        Vec3 lookDir = player.getLookAngle();
        Vec3 eye = player.getEyePosition();
        boolean flame = flameMode(player);
        for (int i = 0; i < qis; i++) {
            launchQi(player, level, eye, lookDir, damage, flame, i, qis);
        }
    }

    // ================================================================ bow

    /** The bow's use fires a burst of shots — every remaining ammo, times the triggers. */
    public static void castIceBow(ServerPlayer player, int level) {
        State state = STATES.get(player.getUUID());
        if (state == null || state.bowAmmo <= 0
                || !(player.level() instanceof ServerLevel serverLevel)) {
            return;
        }
        int lvl = ArtifactEffects.highestLevelOf(player, ModItems.ICE_BOW);
        if (lvl < 0) {
            return;
        }
        // Unleash what's left in the quiver at once: shots × (1 + extra triggers),
        // fired one per tick by tickBowBurst.
        state.bowBurst = state.bowAmmo * (1 + extraTriggers(player));
        state.bowAmmo = 0;
        // Reloading restarts from zero and begins at once, even while the burst is still firing.
        // Refilling from empty takes 7 × 16 = 112 ticks.
        state.bowReloadTimer = 0;
        serverLevel.playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.CROSSBOW_LOADING_END, SoundSource.PLAYERS, 0.9f, 1.3f);
    }

    /** Extra triggers from the Frost Armament combo plus artifact bonuses. */
    private static int extraTriggers(ServerPlayer player) {
        return ArtifactCombo.FROST_ARMAMENT.frostExtraTriggers(comboLevel(player))
                + ArtifactEffects.frostExtraTriggersBonus(player);
    }

    /** Fires one arrow of the active burst per tick, each with its own small spread. */
    private static void tickBowBurst(ServerPlayer player, State state) {
        if (state.bowBurst <= 0 || !(player.level() instanceof ServerLevel level)) {
            return;
        }
        int artifactLevel = ArtifactEffects.highestLevelOf(player, ModItems.ICE_BOW);
        // Losing the bow or dying cancels the rest of the burst.
        if (artifactLevel < 0 || !player.isAlive()) {
            state.bowBurst = 0;
            return;
        }
        // Damage is recomputed for every arrow, so stat or mode changes during a burst apply to
        // the arrows still to come.
        double damage = bowDamage(player, artifactLevel);
        state.bowBurst--;
        launchArrow(player, level, player.getLookAngle(), damage);
        level.playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.CROSSBOW_SHOOT, SoundSource.PLAYERS, 0.7f, 1.25f + artifactLevel * 0.03f);
    }

    // ================================================================ hammer

    /** A dash with a ready hammer: hurl Ice Hammers at the nearest foes. */
    public static void onDash(ServerPlayer player) {
        State state = STATES.get(player.getUUID());
        if (state == null || !state.hammerReady
                || !(player.level() instanceof ServerLevel level)) {
            return;
        }
        int artifactLevel = ArtifactEffects.highestLevelOf(player, ModItems.BLIZZARD_HAMMER);
        if (artifactLevel < 0) {
            return;
        }
        int hammers = 1 + extraTriggers(player);
        List<LivingEntity> victims = nearbyTargets(player, level, HAMMER_RANGE, hammers);
        double damage = hammerDamage(player, artifactLevel);
        // A dash with no foe in range, or with no damage, keeps the hammer ready.
        if (victims.isEmpty() || damage <= 0) {
            return;
        }
        state.hammerReady = false;
        state.hammerCharge = 0;
        throwHammers(player, level, victims, damage, hammers);
    }

    // ================================================================ ticking

    private static void tick(MinecraftServer server) {
        // Projectiles advance before the player loop. Spears and arrows launched from the loop
        // below take their first step on the next tick.
        advanceQis(server);
        advanceHammers(server);
        advanceSpears(server);
        advanceArrows(server);
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            boolean hasScabbard = ArtifactEffects.highestLevelOf(player, ModItems.EXORCISM_SCABBARD) >= 0;
            boolean hasHammer = ArtifactEffects.highestLevelOf(player, ModItems.BLIZZARD_HAMMER) >= 0;
            boolean hasSpear = ArtifactEffects.highestLevelOf(player, ModItems.VOLSPA) >= 0;
            boolean hasBow = ArtifactEffects.highestLevelOf(player, ModItems.ICE_BOW) >= 0;
            // Carrying none of the four drops the player's whole state. The clearing packet is
            // sent only if something was synced before, so players who never carried these
            // artifacts get no packets.
            if (!hasScabbard && !hasHammer && !hasSpear && !hasBow) {
                State gone = STATES.remove(player.getUUID());
                if (gone != null && gone.synced != null) {
                    ServerPlayNetworking.send(player, FrostSyncPayload.none());
                }
                continue;
            }
            State state = STATES.computeIfAbsent(player.getUUID(), uuid -> new State());
            int comboLevel = comboLevel(player);
            // Losing one artifact resets only that artifact's charge; the others keep theirs.
            if (hasScabbard) {
                tickScabbard(player, state, comboLevel);
            } else {
                state.scabbardCharge = 0;
                state.scabbardReady = false;
            }
            if (hasHammer) {
                tickHammer(player, state, comboLevel);
            } else {
                state.hammerCharge = 0;
                state.hammerReady = false;
            }
            if (hasSpear) {
                tickSpear(player, state, comboLevel);
            } else {
                state.spearCharge = 0;
                state.spearReady = false;
            }
            if (hasBow) {
                // The burst draws on bowBurst, not bowAmmo, so shots reloaded during a burst do
                // not extend it.
                tickBowBurst(player, state);
                tickBow(state);
            } else {
                // Without the bow the quiver is refilled, so equipping it again starts with all
                // seven shots and no pending burst.
                state.bowAmmo = BOW_MAX_AMMO;
                state.bowReloadTimer = 0;
                state.bowBurst = 0;
            }
            sync(player, state, hasScabbard, hasHammer, hasSpear, hasBow);
        }
    }

    /** Sends the HUD state only when it differs from the last one sent. */
    private static void sync(ServerPlayer player, State state, boolean hasScabbard, boolean hasHammer,
                             boolean hasSpear, boolean hasBow) {
        FrostSyncPayload payload = new FrostSyncPayload(hasScabbard, state.scabbardReady, hasHammer,
                state.hammerReady, hasSpear, state.spearReady, hasBow, state.bowAmmo, BOW_MAX_AMMO);
        // On the first tick synced is null, so a packet is always sent. After that, one is sent
        // only when equals reports a change.
        if (payload.equals(state.synced)) {
            return;
        }
        state.synced = payload;
        ServerPlayNetworking.send(player, payload);
    }

    private static void tickScabbard(ServerPlayer player, State state, int comboLevel) {
        if (state.scabbardReady) {
            return;
        }
        // The target is recomputed every tick, so a change in charge speed applies mid-charge. A
        // counter already past a lowered target turns ready on its next tick.
        if (++state.scabbardCharge >= chargeTicks(SCABBARD_CHARGE_TICKS, comboLevel, player)) {
            state.scabbardReady = true;
            ready(player, 1.6f);
        }
    }

    /** Charges the spears, then fires them on their own once in combat with a foe in range. */
    private static void tickSpear(ServerPlayer player, State state, int comboLevel) {
        if (!(player.level() instanceof ServerLevel level)) {
            return;
        }
        if (!state.spearReady) {
            if (++state.spearCharge >= chargeTicks(SPEAR_CHARGE_TICKS, comboLevel, player)) {
                state.spearReady = true;
                ready(player, 1.4f);
            }
            return;
        }
        // A ready charge waits here until the player is in combat. It is spent only when at least
        // one foe is in range and the damage is positive.
        if (!CombatState.isInCombat(player)) {
            return;
        }
        int artifactLevel = ArtifactEffects.highestLevelOf(player, ModItems.VOLSPA);
        if (artifactLevel < 0) {
            return;
        }
        // The spear count is the Vol'spa count at this level plus the extra triggers.
        // nearbyTargets keeps at most that many nearest foes.
        int spears = VolspaItem.countAt(artifactLevel) + extraTriggers(player);
        List<LivingEntity> victims = nearbyTargets(player, level, SPEAR_TRIGGER_RANGE, spears);
        double damage = spearDamage(player, artifactLevel);
        if (victims.isEmpty() || damage <= 0) {
            return;
        }
        state.spearReady = false;
        state.spearCharge = 0;
        throwSpears(player, level, victims, damage, spears);
    }

    private static void tickBow(State state) {
        if (state.bowAmmo >= BOW_MAX_AMMO) {
            state.bowAmmo = BOW_MAX_AMMO;
            state.bowReloadTimer = 0;
            return;
        }
        if (++state.bowReloadTimer >= BOW_RELOAD_TICKS) {
            state.bowReloadTimer = 0;
            state.bowAmmo++;
        }
    }

    private static void tickHammer(ServerPlayer player, State state, int comboLevel) {
        if (state.hammerReady) {
            return;
        }
        if (++state.hammerCharge >= chargeTicks(HAMMER_CHARGE_TICKS, comboLevel, player)) {
            state.hammerReady = true;
            ready(player, 1.2f);
        }
    }

    /** The base charge time shortened by the combo's and artifacts' charge speed percent. */
    private static int chargeTicks(int base, int comboLevel, ServerPlayer player) {
        double percent = ArtifactCombo.FROST_ARMAMENT.frostChargeSpeedPercent(comboLevel)
                + ArtifactEffects.frostChargeSpeedBonus(player);
        // The speed percent divides the time rather than subtracting from it. A base of 120 at 50
        // percent gives round(120 / 1.5) = 80 ticks; at 100 percent it gives 60. The result never
        // drops below one tick.
        return Math.max(1, (int) Math.round(base / (1.0 + percent / 100.0)));
    }

    // ================================================================ ice qi

    /** Launches one Ice Qi just ahead of the eye, shifted sideways by its volley slot. */
    private static void launchQi(ServerPlayer player, ServerLevel level, Vec3 eye, Vec3 lookDir,
                                  double damage, boolean flame, int index, int count) {
        Vec3 start = eye.add(lookDir.scale(QI_START_OFFSET)).add(sideOffset(lookDir, index, count));
        QIS.add(new Qi(level, player.getUUID(), start, lookDir.normalize(), (float) damage,
                QI_ROLLS[index % QI_ROLLS.length], flame, 0, new HashSet<>()));
        level.playSound(null, start.x, start.y, start.z,
                SoundEvents.GLASS_BREAK, SoundSource.PLAYERS, 0.5f, 1.6f);
    }

    /** A uniform random point in the ring/band close around the player that arrows and hammers start from. */
    private static Vec3 randomNearSpawn(ServerLevel level, LivingEntity player) {
        RandomSource random = level.getRandom();
        double angle = random.nextDouble() * Math.PI * 2.0;
        // The radius is uniform between 0.4 and 2.0 blocks. The height is within ±1 block of 60
        // percent of the player's bounding-box height.
        double radius = NEAR_SPAWN_MIN + random.nextDouble() * (NEAR_SPAWN_RADIUS - NEAR_SPAWN_MIN);
        double height = (random.nextDouble() - 0.5) * 2.0 * NEAR_SPAWN_HEIGHT;
        return new Vec3(player.getX() + Math.cos(angle) * radius,
                player.getY() + player.getBbHeight() * 0.6 + height,
                player.getZ() + Math.sin(angle) * radius);
    }

    /** Lateral offset for volley index vs the look direction (parallel, side by side). */
    private static Vec3 sideOffset(Vec3 lookDir, int index, int count) {
        if (count <= 1) {
            return Vec3.ZERO;
        }
        Vec3 up = new Vec3(0, 1, 0);
        Vec3 right = lookDir.cross(up);
        // Looking straight up or down makes the cross product with up nearly zero. World X is used
        // instead so the offset stays defined.
        if (right.lengthSqr() < 1.0e-4) {
            right = new Vec3(1, 0, 0);
        }
        right = right.normalize();
        // slot centres the volley on the look line. Three blades give slots -1, 0 and 1, which
        // become offsets of -0.35, 0 and +0.35. Two blades give -0.5 and +0.5, which become
        // ±0.175.
        double slot = index - (count - 1) / 2.0;
        return right.scale(slot * QI_SPREAD);
    }

    private static void advanceQis(MinecraftServer server) {
        if (QIS.isEmpty()) {
            return;
        }
        // This iterates over a snapshot and rebuilds the live list from the survivors, so finished
        // flyers drop out without removing from the list mid-iteration.
        List<Qi> inFlight = new ArrayList<>(QIS);
        QIS.clear();
        for (Qi qi : inFlight) {
            Qi next = advanceQi(qi);
            if (next != null) {
                QIS.add(next);
            }
        }
    }

    private static Qi advanceQi(Qi qi) {
        ServerPlayer owner = qi.level().getServer().getPlayerList().getPlayer(qi.ownerId());
        // An owner who is offline or dead ends the Qi at once. It strikes nothing more.
        if (owner == null || !owner.isAlive()) {
            return null;
        }
        // The position is one step ahead of the tick: tick 0 strikes at 1.5 blocks and tick n at
        // (n + 1) × 1.5. Ticks 0 through 12 all run, so the last strike centre is 19.5 blocks out.
        Vec3 at = qi.from().add(qi.direction().scale(qi.tick() * QI_SPEED + QI_SPEED));
        strikeAlong(qi, owner, at);
        // The whole strip is dropped together; re-send every few ticks so the client
        // holds one steady piece as the Qi sweeps toward the line's end.
        double drawY = at.y - QI_VISUAL_DROP;
        // The strip is sent on ticks 0, 3, 6, 9 and 12. Damage still runs every tick.
        if (qi.tick() % QI_TRAIL_INTERVAL == 0) {
            sendQi(qi.level(), qi.flame(), at.x, drawY, at.z, (float) QI_LENGTH, qi.roll(), qi.direction());
        }
        trail(qi.level(), qi.flame(), at.x, drawY, at.z, 2, 0.25, 0.02);
        int tick = qi.tick() + 1;
        if (tick > QI_FLIGHT_TICKS) {
            return null;
        }
        return new Qi(qi.level(), qi.ownerId(), qi.from(), qi.direction(), qi.damage(), qi.roll(), qi.flame(), tick, qi.hit());
    }

    /** Sends one Qi strip particle, flame or frost. */
    private static void sendQi(ServerLevel level, boolean flame,
                                double x, double y, double z, float length, float roll, Vec3 direction) {
        if (flame) {
            level.sendParticles(new ModParticleTypes.FlameQiOptions(length, roll,
                            (float) direction.x, (float) direction.y, (float) direction.z),
                    x, y, z, 1, 0, 0, 0, 0);
        } else {
            level.sendParticles(new ModParticleTypes.FrostQiOptions(length, roll,
                            (float) direction.x, (float) direction.y, (float) direction.z),
                    x, y, z, 1, 0, 0, 0, 0);
        }
    }

    /** A small trail puff — flame embers in flame mode, snow otherwise. */
    private static void trail(ServerLevel level, boolean flame, double x, double y, double z,
                               int count, double spread, double speed) {
        level.sendParticles(flame ? ParticleTypes.FLAME : ParticleTypes.SNOWFLAKE,
                x, y, z, count, spread, spread, spread, speed);
    }

    private static void strikeAlong(Qi qi, ServerPlayer owner, Vec3 at) {
        AABB box = new AABB(at, at).inflate(QI_DAMAGE_RADIUS);
        for (LivingEntity hit : qi.level().getEntitiesOfClass(LivingEntity.class, box)) {
            // The hit set is keyed by entity id, and add returns false for a repeat. The 1.8 box
            // is wider than the 1.5 step, so an entity sits inside it on several ticks but is
            // struck only once per Qi. Each Qi in a volley keeps its own set, so parallel blades
            // can each hit the same foe.
            if (!TelbedexDamage.strikeable(hit, owner) || !qi.hit().add(hit.getId())) {
                continue;
            }
            TelbedexDamage.clearDamageCooldown(hit);
            hit.hurtServer(qi.level(), damageSource(qi.level(), owner, qi.flame()), qi.damage());
            SunSword.onFrostArmamentHit(owner, hit);
        }
    }

    // ================================================================ ice spear (vol'spa)

    /** A random aerial launch point around the player. */
    private static Vec3 randomSpawn(ServerLevel level, ServerPlayer player) {
        RandomSource random = level.getRandom();
        double angle = random.nextDouble() * Math.PI * 2.0;
        // The radius is uniform between 2.5 and 12 blocks. The height is within ±4 blocks of one
        // block above the player's feet.
        double radius = SPEAR_SPAWN_MIN + random.nextDouble() * (SPEAR_SPAWN_RANGE - SPEAR_SPAWN_MIN);
        double height = (random.nextDouble() - 0.5) * 2.0 * SPEAR_SPAWN_HEIGHT;
        return new Vec3(player.getX() + Math.cos(angle) * radius,
                player.getY() + 1.0 + height,
                player.getZ() + Math.sin(angle) * radius);
    }

    private static void throwSpears(ServerPlayer player, ServerLevel level, List<LivingEntity> targets,
                                     double damage, int count) {
        // Each shot goes off on its own: a random aerial start point and a random foe,
        // flying straight through it until it strikes anyone along the way or runs out.
        RandomSource random = level.getRandom();
        boolean flame = flameMode(player);
        for (int i = 0; i < count; i++) {
            // Targets are drawn with replacement, so several spears can go at one foe while
            // another gets none. The aim is fixed at launch, and the spear flies straight on
            // without following the target.
            LivingEntity target = targets.get(random.nextInt(targets.size()));
            Vec3 start = randomSpawn(level, player);
            Vec3 aim = target.position().add(0, target.getBbHeight() * 0.5, 0);
            Vec3 flight = aim.subtract(start);
            // When the start point coincides with the aim point there is no direction, and that
            // spear is skipped. Fewer than count spears may fly.
            if (flight.lengthSqr() < 1.0e-6) {
                continue;
            }
            var body = spawnBody(level, start, ModItems.ICE_SPEAR, BODY_SCALE, flame);
            SPEARS.add(new Spear(level, player.getUUID(), start, flight.normalize(), (float) damage,
                    flame, 0, new HashSet<>(), body));
            orientFlyer(body, start, aim, SPEAR_IN_PLANE_DEGREES, 0f);
        }
        level.playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.SNOWBALL_THROW, SoundSource.PLAYERS, 0.6f, 0.85f);
    }

    private static void advanceSpears(MinecraftServer server) {
        if (SPEARS.isEmpty()) {
            return;
        }
        List<Spear> inFlight = new ArrayList<>(SPEARS);
        SPEARS.clear();
        for (Spear spear : inFlight) {
            Spear next = advanceSpear(spear);
            if (next != null) {
                SPEARS.add(next);
            }
        }
        sweepIfIdle(server);
    }

    /** Moves one spear a step along its line, hitting each foe it passes once. */
    private static Spear advanceSpear(Spear spear) {
        ServerPlayer owner = spear.level().getServer().getPlayerList().getPlayer(spear.ownerId());
        // An owner who is offline or dead ends the spear at once and discards its body.
        if (owner == null || !owner.isAlive()) {
            removeBody(spear.body());
            return null;
        }
        double traveled = spear.traveled() + SPEAR_SPEED;
        Vec3 at = spear.from().add(spear.direction().scale(traveled));
        // With a null body the spear still flies and strikes; only the visual is missing.
        if (spear.body() != null) {
            spear.body().setPos(at.x, at.y, at.z);
        }

        AABB box = new AABB(at, at).inflate(SPEAR_RADIUS);
        for (LivingEntity hit : spear.level().getEntitiesOfClass(LivingEntity.class, box)) {
            if (!TelbedexDamage.strikeable(hit, owner) || !spear.hit().add(hit.getId())) {
                continue;
            }
            TelbedexDamage.clearDamageCooldown(hit);
            hit.hurtServer(spear.level(), damageSource(spear.level(), owner, spear.flame()), spear.damage());
            SunSword.onFrostArmamentHit(owner, hit);
        }
        // The trail is keyed to the number of steps taken, so it appears about every other step.
        if ((int) (traveled / SPEAR_SPEED) % SPEAR_TRAIL_INTERVAL == 0) {
            trail(spear.level(), spear.flame(), at.x, at.y, at.z, 3, 0.2, 0.03);
        }
        // The spear moves 1.95 blocks per step, so it first reaches 36 on its 19th step, about 37
        // blocks from its start.
        if (traveled >= SPEAR_DISTANCE) {
            removeBody(spear.body());
            return null;
        }
        return new Spear(spear.level(), spear.ownerId(), spear.from(), spear.direction(),
                spear.damage(), spear.flame(), traveled, spear.hit(), spear.body());
    }

    // ================================================================ ice arrow

    /** Fires one Ice Arrow from near the player along the look direction, with a small random spread. */
    private static void launchArrow(ServerPlayer player, ServerLevel level, Vec3 baseDirection,
                                     double damage) {
        RandomSource random = level.getRandom();
        // Yaw and pitch are perturbed independently, each by up to ±3 degrees.
        double yaw = Math.toRadians((random.nextDouble() - 0.5) * 2.0 * ARROW_SPREAD);
        double pitch = Math.toRadians((random.nextDouble() - 0.5) * 2.0 * ARROW_SPREAD);
        Vec3 direction = baseDirection.yRot((float) yaw).xRot((float) pitch);
        boolean flame = flameMode(player);
        Vec3 start = randomNearSpawn(level, player);
        var body = spawnBody(level, start, ModItems.ICE_ARROW, ARROW_BODY_SCALE, flame);
        ARROWS.add(new IceArrow(level, player.getUUID(), start, direction.normalize(), (float) damage,
                flame, 0, body));
        orientFlyer(body, start, start.add(direction.scale(ARROW_DISTANCE)), ARROW_IN_PLANE_DEGREES, 0f);
    }

    private static void advanceArrows(MinecraftServer server) {
        if (ARROWS.isEmpty()) {
            return;
        }
        List<IceArrow> inFlight = new ArrayList<>(ARROWS);
        ARROWS.clear();
        for (IceArrow arrow : inFlight) {
            IceArrow next = advanceArrow(arrow);
            if (next != null) {
                ARROWS.add(next);
            }
        }
        sweepIfIdle(server);
    }

    private static IceArrow advanceArrow(IceArrow arrow) {
        ServerPlayer owner = arrow.level().getServer().getPlayerList().getPlayer(arrow.ownerId());
        // An owner who is offline or dead ends the arrow at once and discards its body.
        if (owner == null || !owner.isAlive()) {
            removeBody(arrow.body());
            return null;
        }
        Vec3 at = arrow.from().add(arrow.direction().scale(arrow.traveled() + ARROW_SPEED));
        // done is worked out before the scan, so the final step still strikes. At 3 blocks per
        // step the 12th step reaches exactly 36 and ends the arrow. On a finishing step the body
        // is discarded rather than moved.
        boolean done = arrow.traveled() + ARROW_SPEED >= ARROW_DISTANCE;
        AABB box = new AABB(at, at).inflate(ARROW_RADIUS);
        for (LivingEntity hit : arrow.level().getEntitiesOfClass(LivingEntity.class, box)) {
            // Arrows keep no hit set. The first eligible entity ends the flight, so one arrow
            // never strikes twice.
            if (!TelbedexDamage.strikeable(hit, owner)) {
                continue;
            }
            TelbedexDamage.clearDamageCooldown(hit);
            hit.hurtServer(arrow.level(), damageSource(arrow.level(), owner, arrow.flame()), arrow.damage());
            SunSword.onFrostArmamentHit(owner, hit);
            trail(arrow.level(), arrow.flame(), at.x, at.y, at.z, 10, 0.25, 0.06);
            done = true;
            break;
        }
        // A thin drift strip streams behind the head as it flies.
        trail(arrow.level(), arrow.flame(), at.x, at.y, at.z, 1, 0.1, 0.01);
        if (done) {
            removeBody(arrow.body());
            return null;
        }
        if (arrow.body() != null) {
            arrow.body().setPos(at.x, at.y, at.z);
        }
        return new IceArrow(arrow.level(), arrow.ownerId(), arrow.from(), arrow.direction(),
                arrow.damage(), arrow.flame(), arrow.traveled() + ARROW_SPEED, arrow.body());
    }

    private static void ready(ServerPlayer player, float pitch) {
        if (!(player.level() instanceof ServerLevel level)) {
            return;
        }
        trail(level, flameMode(player), player.getX(), player.getY() + 1, player.getZ(),
                14, 0.35, 0.04);
        level.playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.POWDER_SNOW_BREAK, SoundSource.PLAYERS, 0.5f, pitch);
    }

    private static int comboLevel(ServerPlayer player) {
        return ArtifactEffects.comboLevels(player).getOrDefault(ArtifactCombo.FROST_ARMAMENT, 0);
    }

    /** A Qi's per-hit damage — the scabbard's flat base plus its share of the attuned element. */
    private static double qiDamage(ServerPlayer player, int artifactLevel) {
        double flat = ExorcismScabbardItem.flatDamageAt(artifactLevel);
        double base = PlayerStats.elementTotal(player, damageElement(player))
                * ExorcismScabbardItem.icePercentAt(artifactLevel) / 100.0;
        // Worked example: flat 10 plus 50 percent of an element total of 40 gives 30. With a 25
        // percent bonus the multiplier is 1.25, so the damage is 37.5.
        return (flat + base) * frostDamageMultiplier(player);
    }

    /** One hammer's per-strike damage from its own flat + element share. */
    private static double hammerDamage(ServerPlayer player, int artifactLevel) {
        double flat = BlizzardHammerItem.flatDamageAt(artifactLevel);
        double base = PlayerStats.elementTotal(player, damageElement(player))
                * BlizzardHammerItem.icePercentAt(artifactLevel) / 100.0;
        return (flat + base) * frostDamageMultiplier(player);
    }

    /** One spear's per-hit damage from its own flat + element share. */
    private static double spearDamage(ServerPlayer player, int artifactLevel) {
        double flat = VolspaItem.flatDamageAt(artifactLevel);
        double base = PlayerStats.elementTotal(player, damageElement(player))
                * VolspaItem.icePercentAt(artifactLevel) / 100.0;
        return (flat + base) * frostDamageMultiplier(player);
    }

    /** One arrow's per-hit damage from its own flat + element share. */
    private static double bowDamage(ServerPlayer player, int artifactLevel) {
        double flat = IceBowItem.flatDamageAt(artifactLevel);
        double base = PlayerStats.elementTotal(player, damageElement(player))
                * IceBowItem.icePercentAt(artifactLevel) / 100.0;
        return (flat + base) * frostDamageMultiplier(player);
    }

    /** Every Frost Armament shot scales with its element, ice or flame. */
    private static PlayerStats.Element damageElement(ServerPlayer player) {
        // Flame mode scales every shot from the fire total, and damageSource then uses the fire
        // attack. Otherwise ice is used for both.
        return flameMode(player) ? PlayerStats.Element.FIRE : PlayerStats.Element.ICE;
    }

    /** Flame mode when the Eternal Eclipse is on its left side. */
    private static boolean flameMode(ServerPlayer player) {
        return EternalEclipseItem.sideOf(player)
                == EternalEclipseItem.Side.LEFT;
    }

    private static DamageSource damageSource(ServerLevel level, ServerPlayer owner, boolean flame) {
        return flame
                ? TelbedexDamage.fireAttack(level, owner)
                : TelbedexDamage.iceAttack(level, owner);
    }

    /** Damage multiplier from the Frost Armament combo level plus artifact bonuses. */
    private static double frostDamageMultiplier(ServerPlayer player) {
        double percent = ArtifactCombo.FROST_ARMAMENT.frostDamagePercent(comboLevel(player))
                + ArtifactEffects.frostArmamentDamagePercent(player);
        // A percent of 25 gives 1.25, and 0 leaves damage unchanged.
        return 1.0 + percent / 100.0;
    }

    /** The living foes in range the player may strike, nearest first, at most {@code count}. */
    private static List<LivingEntity> nearbyTargets(ServerPlayer player, ServerLevel level, double range, int count) {
        // The search region is a box grown around the player's bounding box, not a sphere. Along a
        // diagonal, foes farther than range can still be picked. Ordering uses the squared
        // distance between positions.
        AABB box = player.getBoundingBox().inflate(range, range, range);
        return level.getEntitiesOfClass(LivingEntity.class, box).stream()
                .filter(victim -> TelbedexDamage.strikeable(victim, player))
                .sorted(Comparator.comparingDouble(victim -> victim.distanceToSqr(player)))
                .limit(count)
                .toList();
    }

    /** Throws {@code count} hammers, cycling through the targets. */
    private static void throwHammers(ServerPlayer player, ServerLevel level, List<LivingEntity> victims,
                                     double damage, int count) {
        boolean flame = flameMode(player);
        for (int i = 0; i < count; i++) {
            // With fewer victims than hammers, the targets are used in turn. Three hammers against
            // foes A and B go to A, B, A.
            LivingEntity target = victims.get(i % victims.size());
            Vec3 start = randomNearSpawn(level, player);
            HAMMERS.add(new Hammer(
                    level,
                    player.getUUID(),
                    target,
                    start,
                    target.position().add(0.0, target.getBbHeight() * 0.4, 0.0),
                    (float) damage,
                    flame,
                    0,
                    spawnBody(level, start, ModItems.ICE_HAMMER, BODY_SCALE, flame)
            ));
        }
        level.playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.SNOWBALL_THROW, SoundSource.PLAYERS, 0.7f, 1.1f);
    }

    private static Display.ItemDisplay spawnBody(
            ServerLevel level,
            Vec3 at,
            Item item,
            float scale,
            boolean flame
    ) {
        // create may return null. Every caller treats a null body as "no visible model" and still
        // runs the damage.
        Display.ItemDisplay body = EntityTypes.ITEM_DISPLAY.create(level, EntitySpawnReason.TRIGGERED);
        if (body == null) {
            return null;
        }
        ItemStack stack = new ItemStack(item);
        if (flame) {
            stack.set(FLAME_TOOL, Unit.INSTANCE);
        }
        SynchedEntityData data = body.getEntityData();
        data.set(Display.ItemDisplay.DATA_ITEM_STACK_ID, stack);
        data.set(Display.ItemDisplay.DATA_ITEM_DISPLAY_ID, ItemDisplayContext.FIXED.getId());
        data.set(Display.DATA_SCALE_ID, new Vector3f(scale));
        data.set(Display.DATA_BRIGHTNESS_OVERRIDE_ID, BRIGHTNESS_OVERRIDE);
        data.set(Display.DATA_TRANSFORMATION_INTERPOLATION_DURATION_ID, TRANSFORM_INTERPOLATION_TICKS);
        data.set(Display.DATA_POS_ROT_INTERPOLATION_DURATION_ID, POS_INTERPOLATION_TICKS);
        body.setPos(at.x, at.y, at.z);
        body.setNoGravity(true);
        body.setSilent(true);
        // This tag is the only thing sweepOrphans matches on.
        body.addTag(PROJECTILE_TAG);
        level.addFreshEntity(body);
        return body;
    }

    private static void advanceHammers(MinecraftServer server) {
        if (HAMMERS.isEmpty()) {
            return;
        }
        List<Hammer> inFlight = new ArrayList<>(HAMMERS);
        HAMMERS.clear();
        for (Hammer hammer : inFlight) {
            Hammer next = advance(hammer);
            if (next != null) {
                HAMMERS.add(next);
            }
        }
        sweepIfIdle(server);
    }

    /**
     * Each tick the hammer lerps from its start toward the target's current chest height (40
     * percent of its bounding-box height), so it follows a moving foe. If the target dies or is
     * removed, it heads for the fallback point taken at the throw instead. travel = min(1, tick /
     * 7), so it arrives on tick 7 and holds there for the single tail tick 8. The smash lands
     * after tick 8 is processed, so the whole flight takes 9 ticks.
     */
    private static Hammer advance(Hammer hammer) {
        Vec3 to = hammer.target().isRemoved() || !hammer.target().isAlive()
                ? hammer.fallback()
                : hammer.target().position().add(0.0, hammer.target().getBbHeight() * 0.4, 0.0);
        double travel = Math.min(1.0, hammer.tick() / (double) (FLIGHT_TICKS - 1));
        int duration = FLIGHT_TICKS + FLIGHT_TAIL_TICKS;
        Vec3 at = hammer.from().lerp(to, travel);
        if (hammer.body() != null) {
            hammer.body().setPos(at.x, at.y, at.z);
        }
        // Head forward, spinning through FLIGHT_SPIN degrees over the flight;
        // HAMMER_IN_PLANE_DEGREES seeds its resting angle.
        float spinDegrees = (float) ((hammer.tick() / (double) (duration - 1)) * FLIGHT_SPIN);
        orientFlyer(hammer.body(), hammer.from(), to, HAMMER_IN_PLANE_DEGREES, spinDegrees);
        snowTrail(hammer.level(), hammer.flame(), at, travel);

        if (hammer.tick() + 1 < duration) {
            return new Hammer(
                    hammer.level(),
                    hammer.ownerId(),
                    hammer.target(),
                    hammer.from(),
                    hammer.fallback(),
                    hammer.damage(),
                    hammer.flame(),
                    hammer.tick() + 1,
                    hammer.body()
            );
        }

        // The smash uses the same point the hammer was last drawn at, and it strikes every
        // eligible entity within 2.5 blocks of it, not only the chosen target.
        smash(hammer, to);
        removeBody(hammer.body());
        return null;
    }

    /**
     * Points a flying body along its travel and spins it. The base rotation is
     * {@code Ry(yaw) . Rx(-pitch) . Ry(+90) . Rz(inPlane)}: {@code Ry(yaw).Rx(-pitch)}
     * aims the travel direction, {@code Ry(+90)} lays the item along it and {@code Rz}
     * sets its in-plane angle. The spin is applied on top, about the horizontal axis
     * across the travel direction.
     */
    private static void orientFlyer(
            Display.ItemDisplay body,
            Vec3 from,
            Vec3 to,
            float inPlaneDegrees,
            float spinDegrees
    ) {
        if (body == null) {
            return;
        }
        Vec3 velocity = to.subtract(from);
        // When from and to coincide there is no heading, and the body keeps its previous rotation.
        if (velocity.lengthSqr() < 1.0e-8) {
            return;
        }
        Vec3 direction = velocity.normalize();
        double horizontal = Math.sqrt(direction.x * direction.x + direction.z * direction.z);
        // yaw is measured from +Z toward +X, and pitch is measured from the horizontal. Travel
        // straight along +Z gives yaw 0 and pitch 0.
        float yaw = (float) Math.atan2(direction.x, direction.z);
        float pitch = (float) Math.atan2(direction.y, horizontal);
        Quaternionf base = new Quaternionf()
                .rotateY(yaw)
                .rotateX(-pitch)
                .rotateY((float) (Math.PI / 2.0))
                .rotateZ((float) Math.toRadians(inPlaneDegrees));
        // Spin about the horizontal axis perpendicular to travel (dz, 0, -dx).
        Vec3 bladeX = new Vec3(direction.z, 0.0, -direction.x);
        // Vertical travel leaves the cross axis at zero. World X is used instead so the spin stays
        // defined.
        if (bladeX.lengthSqr() < 1.0e-6) {
            bladeX = new Vec3(1.0, 0.0, 0.0);
        }
        bladeX = bladeX.normalize();
        Quaternionf spin = new Quaternionf()
                .rotateAxis((float) Math.toRadians(spinDegrees), (float) bladeX.x, (float) bladeX.y, (float) bladeX.z);
        // spin.mul(base) applies the base orientation first and then the spin about the
        // world-space axis bladeX.
        body.getEntityData().set(Display.DATA_LEFT_ROTATION_ID, spin.mul(base));
    }

    /** A comet of trailing frost behind the throw, growing as it nears the target. */
    private static void snowTrail(ServerLevel level, boolean flame, Vec3 at, double travel) {
        // The counts grow with travel: 2 trail puffs and 1 cloud at the start, 7 and 4 on arrival.
        trail(level, flame, at.x, at.y, at.z, 2 + (int) (5.0 * travel), 0.25, 0.02);
        level.sendParticles(flame ? ParticleTypes.SMOKE : ParticleTypes.CLOUD,
                at.x, at.y, at.z, 1 + (int) (3.0 * travel), 0.2, 0.2, 0.2, 0.01);
    }

    private static void smash(Hammer hammer, Vec3 at) {
        ServerLevel level = hammer.level();
        ServerPlayer owner = level.getServer().getPlayerList().getPlayer(hammer.ownerId());
        AABB box = new AABB(at, at).inflate(SMASH_RADIUS);
        for (LivingEntity living : level.getEntitiesOfClass(LivingEntity.class, box)) {
            // Without an online owner, everything but players is hit.
            boolean ok = owner == null
                    ? !(living instanceof Player)
                    : TelbedexDamage.strikeable(living, owner);
            if (!ok) {
                continue;
            }
            TelbedexDamage.clearDamageCooldown(living);
            living.hurtServer(level, damageSource(level, owner, hammer.flame()), hammer.damage());
            if (owner != null) {
                SunSword.onFrostArmamentHit(owner, living);
            }
        }
        // Impact burst: a trail blast, a cloud puff and a tinted flash.
        trail(level, hammer.flame(), at.x, at.y + 0.2, at.z, 22, 0.5, 0.08);
        level.sendParticles(hammer.flame() ? ParticleTypes.SMOKE : ParticleTypes.CLOUD,
                at.x, at.y + 0.3, at.z, 10, 0.4, 0.3, 0.4, 0.05);
        level.sendParticles(hammer.flame() ? ColorParticleOption.create(ParticleTypes.FLASH, 1.0f, 0.78f, 0.40f)
                        : ColorParticleOption.create(ParticleTypes.FLASH, 0.72f, 0.92f, 1.0f),
                at.x, at.y + 0.4, at.z, 1, 0, 0, 0, 0);
        ring(level, hammer.flame(), at);
        level.playSound(null, at.x, at.y, at.z, SoundEvents.GLASS_BREAK, SoundSource.PLAYERS,
                0.8f, 0.9f);
        level.playSound(null, at.x, at.y, at.z, SoundEvents.POWDER_SNOW_BREAK, SoundSource.PLAYERS,
                0.9f, 0.9f);
    }

    /** A flat ring of trail puffs around the impact point. */
    private static void ring(ServerLevel level, boolean flame, Vec3 at) {
        final int points = 14;
        for (int i = 0; i < points; i++) {
            double angle = Math.PI * 2.0 * i / points;
            trail(level, flame, at.x + Math.cos(angle) * 2.0, at.y + 0.15,
                    at.z + Math.sin(angle) * 2.0, 1, 0.1, 0.05);
        }
    }

    private static void removeBody(Display.ItemDisplay body) {
        if (body != null) {
            body.discard();
        }
    }

    /** Cheap orphan sweep once nothing is flying — clears any stray marker bodies. */
    private static void sweepIfIdle(MinecraftServer server) {
        // This runs only from an advance pass that had flyers, and only once hammers, spears and
        // arrows are all gone, so no body still in flight is discarded. Qis have no body and do
        // not count.
        if (!HAMMERS.isEmpty() || !SPEARS.isEmpty() || !ARROWS.isEmpty()) {
            return;
        }
        sweepOrphans(server);
    }

    private static void sweepOrphans(MinecraftServer server) {
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            if (!(player.level() instanceof ServerLevel level)) {
                continue;
            }
            // Only tagged displays within 64 blocks of an online player are found. Bodies far from
            // every player stay until someone comes near on a later sweep.
            List<Display.ItemDisplay> orphans = level.getEntitiesOfClass(
                    Display.ItemDisplay.class,
                    player.getBoundingBox().inflate(SWEEP_RADIUS),
                    body -> body.entityTags().contains(PROJECTILE_TAG)
            );
            for (Display.ItemDisplay orphan : orphans) {
                orphan.discard();
            }
        }
    }

}

/*
 * Keeps each player's talent points as a persistent attachment that is copied over on death.
 * Players earn points by killing bosses (the AFTER_DEATH hook) and from experience levels up to
 * LEVEL_POINT_CAP (the per-tick claim), and spend them only near a spawn point through adjust and
 * reset. Every write goes through set, which stores a new immutable Saved, sends a
 * TalentSyncPayload, and then refreshes the backpack, stats and skills. The query methods read the
 * stored points, or the stage Talent derives from them, and turn them into flat or percent bonuses
 * for other systems.
 */
package com.telbedex.talent;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.telbedex.ability.SkillStorage;
import com.telbedex.artifact.ArtifactEffects;
import com.telbedex.backpack.ArtifactBackpack;
import com.telbedex.network.TalentSyncPayload;
import com.telbedex.registry.ModItems;
import com.telbedex.stats.PlayerStats;
import com.telbedex.util.PlayerItems;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.tag.convention.v2.ConventionalEntityTypeTags;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.LevelData;

/**
 * Stores the saved talent state as a Fabric Attachment.
 * Server event hooks (tick/death) are registered in {@link #register()}.
 */
public final class Talents {

    private Talents() {}

    // ── Constants ─────────────────────────────────────────────────────────

    public static final int   MAX_POINTS            = 20;
    public static final int[] STAGE_POINTS          = {5, 10, 20};
    /**
     * claimLevelPoints clamps the experience level to this value, so levels above 30 add no more
     * points; boss kills are the only source of earned points beyond it.
     */
    public static final int   LEVEL_POINT_CAP       = 30;

    /**
     * All percent constants here are plain percentages (20.0 means 20%), and the per-point ones
     * are multiplied by the points allocated in that talent.
     */
    public static final double RAGE_CRIT_CHANCE_PER_POINT = 1.0;
    public static final double RAGE_STAGE1_CRIT_DAMAGE    = 20.0;
    public static final double RAGE_STAGE2_BOSS_DAMAGE    = 10.0;
    public static final double RAGE_STAGE3_DEFENSE_PENETRATION = 20.0;

    public static final double SWIFT_ATTACK_SPEED_PER_POINT = 1.0;
    public static final double SWIFT_STAGE1_DODGE           = 8.0;
    public static final int    SWIFT_STAGE1_DASH_CHARGES    = 1;
    public static final double SWIFT_STAGE2_DASH_REGEN      = 20.0;
    public static final double SWIFT_STAGE2_WEAPON_DAMAGE   = 8.0;
    public static final int    SWIFT_STAGE3_INVULNERABLE_TICKS = 2;
    public static final double SWIFT_STAGE3_WEAPON_DAMAGE   = 15.0;

    public static final double WILL_LUCK_PER_POINT      = 1.0;
    public static final int    WILL_STAGE1_ANCHOR_BONUS = 1;
    public static final int    WILL_STAGE2_MAX_HP       = 4;
    public static final int    WILL_STAGE2_MAX_MP       = 25;
    public static final int    WILL_STAGE3_ANCHOR_BONUS = 3;

    public static final double QUICK_WIT_MAX_HP_PER_POINT = 0.3;
    public static final double QUICK_WIT_DODGE_PER_POINT  = 0.5;
    public static final int    QUICK_WIT_STAGE1_BACKPACK_SLOTS = 2;
    public static final int    QUICK_WIT_STAGE2_CHEST_CHOICES  = 1;
    public static final double QUICK_WIT_STAGE3_COMBO_DAMAGE   = 7.0;

    public static final double SURVIVAL_MAX_HP_PER_POINT  = 0.6;
    public static final int    SURVIVAL_STAGE2_BACKPACK_SLOTS = 3;

    public static final double PATIENCE_DEFENSE_PER_POINT       = 1.0;
    public static final double PATIENCE_LOW_HP_THRESHOLD        = 7.0;
    public static final double PATIENCE_LOW_HP_REGEN            = 0.5;
    public static final double PATIENCE_REVIVE_HEALTH_PERCENT   = 60.0;
    /**
     * At 20 server ticks per second, 240,000 ticks is 12,000 seconds, or 200 minutes.
     */
    public static final long   PATIENCE_REVIVE_COOLDOWN_TICKS   = 240_000L;

    public static final double WISDOM_STAGE1_MP_ABSORB       = 5.0;
    public static final double WISDOM_STAGE1_MAX_MP          = 10.0;
    public static final double WISDOM_MP_REGEN_PER_POINT     = 1.0;
    /**
     * 200 ticks is 10 seconds at 20 ticks per second.
     */
    public static final int    WISDOM_MP_REGEN_INTERVAL_TICKS = 200;
    public static final int    WISDOM_STAGE2_BOSS_DICE       = 1;
    public static final double WISDOM_STAGE3_XP_DROP         = 20.0;

    // ── Saved (persisted) data ─────────────────────────────────────────────

    /**
     * Immutable snapshot of all talent state. Stored as a Fabric Attachment.
     */
    public record Saved(
            int earned,
            int rage,
            int swift,
            int will,
            int quickWit,
            int survival,
            int patience,
            int wisdom,
            int level
    ) {
        /**
         * Every key is optional and defaults to 0, so stored data with a missing key still decodes
         * instead of failing. The group order must match the record's constructor order, because
         * Saved::new receives the values in that order.
         */
        static final Codec<Saved> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                Codec.INT.optionalFieldOf("earned",      0).forGetter(Saved::earned),
                Codec.INT.optionalFieldOf("rage",        0).forGetter(Saved::rage),
                Codec.INT.optionalFieldOf("swift",       0).forGetter(Saved::swift),
                Codec.INT.optionalFieldOf("will",        0).forGetter(Saved::will),
                Codec.INT.optionalFieldOf("quick_wit",   0).forGetter(Saved::quickWit),
                Codec.INT.optionalFieldOf("survival",    0).forGetter(Saved::survival),
                Codec.INT.optionalFieldOf("patience",    0).forGetter(Saved::patience),
                Codec.INT.optionalFieldOf("wisdom",      0).forGetter(Saved::wisdom),
                Codec.INT.optionalFieldOf("level",       0).forGetter(Saved::level)
        ).apply(instance, Saved::new));

        /**
         * Returned by of() when the player has no attachment, so readers never need a null check.
         */
        static final Saved EMPTY = new Saved(0, 0, 0, 0, 0, 0, 0, 0, 0);

        /**
         * A switch expression over an enum must cover every constant, so any new Talent constant
         * needs a case here and in withPoints or the code will not compile.
         */
        public int points(Talent talent) {
            return switch (talent) {
                case RAGE        -> rage;
                case SWIFT       -> swift;
                case WILL        -> will;
                case QUICK_WIT   -> quickWit;
                case SURVIVAL    -> survival;
                case PATIENCE    -> patience;
                case WISDOM      -> wisdom;
            };
        }

        /**
         * Builds a new record with one talent replaced and every other value, including earned and
         * level, carried over unchanged.
         */
        Saved withPoints(Talent talent, int value) {
            return switch (talent) {
                case RAGE      -> new Saved(earned, value,   swift,     will,     quickWit,   survival,   patience,   wisdom,     level);
                case SWIFT     -> new Saved(earned, rage,    value,     will,     quickWit,   survival,   patience,   wisdom,     level);
                case WILL      -> new Saved(earned, rage,    swift,     value,    quickWit,   survival,   patience,   wisdom,     level);
                case QUICK_WIT -> new Saved(earned, rage,    swift,     will,     value,      survival,   patience,   wisdom,     level);
                case SURVIVAL  -> new Saved(earned, rage,    swift,     will,     quickWit,   value,      patience,   wisdom,     level);
                case PATIENCE  -> new Saved(earned, rage,    swift,     will,     quickWit,   survival,   value,      wisdom,     level);
                case WISDOM    -> new Saved(earned, rage,    swift,     will,     quickWit,   survival,   patience,   value,      level);
            };
        }

        Saved withEarned(int value) {
            return new Saved(value, rage, swift, will, quickWit, survival, patience, wisdom, level);
        }

        Saved withLevel(int value) {
            return new Saved(earned, rage, swift, will, quickWit, survival, patience, wisdom, value);
        }
    }

    // ── Fabric Attachment ─────────────────────────────────────────────────

    private static final AttachmentType<Saved> SAVED = AttachmentRegistry.<Saved>builder()
                    .persistent(Saved.CODEC).copyOnDeath()
                    .buildAndRegister(Identifier.fromNamespaceAndPath("telbedex_fantasy", "talents"));

    // ── Boss detection ────────────────────────────────────────────────────

    private static final Map<Class<?>, Boolean> BOSS_CLASSES = new ConcurrentHashMap<>();

    /**
     * Measured in blocks. isNear compares squared distances, so this value is squared there rather
     * than taking a square root.
     */
    public static final double SPAWN_RANGE = 100.0;

    // ── Fabric event registration ─────────────────────────────────────────


    /** Wires up AFTER_DEATH and END_SERVER_TICK hooks. */
    public static void register() {
        // Boss kill → grant talent point and dice
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            // AFTER_DEATH fires for every living entity that dies, so non-bosses are filtered out
            // before any other work.
            if (!isBoss(entity)) return;
            ServerPlayer killer = attackerOf(source);
            // Boss deaths with no player behind them, directly or through a projectile, grant
            // nothing.
            if (killer == null) return;

            // Boss points raise earned without any cap, unlike level points. Only the spending
            // side is limited, per talent, by MAX_POINTS.
            addPoints(killer, 1);

            // addPoints changes only earned and not the talent points, so the Wisdom stage read
            // here is the same one the player had before the kill.
            int dice = bossDice(killer);
            if (dice > 0) {
                PlayerItems.give(killer, new ItemStack(ModItems.DICE, dice));
            }
        });

        // Per-tick level point claim from level-ups
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Runs for every online player on every tick. claimLevelPoints returns before writing
            // unless the level has risen, so set and its syncs run only on an actual gain.
            for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                claimLevelPoints(player);
            }
        });
    }

    /**
     * Checks if the player's experience level increased beyond what was
     * last recorded and grants points accordingly, up to the level cap.
     */
    public static void claimLevelPoints(ServerPlayer player) {
        // Clamping to 0 keeps a negative level from producing a negative target.
        int current = Math.max(0, player.experienceLevel);
        int target  = Math.min(LEVEL_POINT_CAP, current);

        Saved s = of(player);
        // The stored level is a high-water mark. Losing levels removes no points, and points come
        // back only once the player passes the old mark: with a recorded 12, dropping to 5 and
        // then reaching 14 grants 2.
        if (target <= s.level()) return;

        int gained = target - s.level();
        // Example: recorded 3 and now level 7 gives 4 points and records 7. At level 45 with 28
        // recorded, the target is capped at 30 and only 2 are granted.
        s = s.withLevel(target).withEarned(s.earned() + gained);

        set(player, s);
    }

    // ── Read-only queries ─────────────────────────────────────────────────

    public static Saved of(ServerPlayer player) {
        // getAttached yields null for a player whose attachment was never set.
        Saved s = player.getAttached(SAVED);
        return s == null ? Saved.EMPTY : s;
    }

    public static int earned(ServerPlayer player) { return of(player).earned(); }
    public static int points(ServerPlayer player, Talent talent) { return of(player).points(talent); }

    public static int spent(ServerPlayer player) {
        Saved s = of(player);
        return s.rage() + s.swift() + s.will() + s.quickWit() + s.survival() + s.patience() + s.wisdom();
    }

    public static int remaining(ServerPlayer player) {
        // Clamped so callers never see a negative balance, even if spent were ever to exceed
        // earned.
        return Math.max(0, earned(player) - spent(player));
    }

    public static int stage(ServerPlayer player, Talent talent) {
        return talent.stage(points(player, talent));
    }

    /** Grants earned talent points. */
    public static void addPoints(ServerPlayer player, int amount) {
        // Zero or negative amounts are ignored, so this method can only add points.
        if (amount <= 0) return;
        Saved s = of(player);
        set(player, s.withEarned(s.earned() + amount));
    }

    /** True if the player is near the world spawn or their own respawn point. */
    public static boolean nearSpawn(ServerPlayer player) {
        return nearSpawn(player, player.blockPosition());
    }

    public static boolean nearSpawn(ServerPlayer player, BlockPos pos) {
        // Without a ServerLevel there is no spawn data to compare, so the player counts as not
        // near spawn.
        if (!(player.level() instanceof ServerLevel level)) return false;
        // The world spawn, like the personal respawn point, only counts in its own dimension.
        LevelData.RespawnData worldSpawn = level.getRespawnData();
        // Either point is enough. The world spawn is checked first and only if it lies in the
        // player's current dimension.
        if (worldSpawn.dimension().equals(level.dimension()) && isNear(pos, worldSpawn.pos())) return true;

        ServerPlayer.RespawnConfig respawn = player.getRespawnConfig();
        // Without a respawn config, only the world-spawn check above could have matched.
        if (respawn == null) return false;

        LevelData.RespawnData data = respawn.respawnData();
        return data.dimension().equals(level.dimension()) && isNear(pos, data.pos());
    }

    private static boolean isNear(BlockPos pos, BlockPos spawn) {
        double rangeSqr = SPAWN_RANGE * SPAWN_RANGE;
        // distSqr includes the vertical axis. Example: with a range of 100 the limit is 10,000, so
        // a block 60 east and 80 north at the same height (3,600 + 6,400) still counts as near.
        return pos.distSqr(spawn) <= rangeSqr;
    }

    // ── Allocation (near spawn only) ──────────────────────────────────────

    /**
     * Allocates or removes points in the given talent, capped by the remaining
     * points and the per-talent maximum.
     */
    public static void adjust(ServerPlayer player, Talent talent, int delta) {
        // Both spending and refunding need the player near a spawn point, and a zero delta changes
        // nothing.
        if (!nearSpawn(player) || delta == 0) return;

        Saved s = of(player);
        int current = s.points(talent);

        if (delta > 0) {
            // The add is limited by both the free balance and the per-talent room. Example:
            // remaining 3, current 18, delta 5 gives min(5, min(3, 2)) = 2, ending at 20. With
            // nothing left to add it returns without writing or syncing.
            int add = Math.min(delta, Math.min(remaining(player), MAX_POINTS - current));
            if (add <= 0) return;
            set(player, s.withPoints(talent, current + add));
        } else {
            // Removal stops at the current points, so a talent never goes negative. Points taken
            // out become spendable again because remaining is recomputed as earned minus spent.
            int remove = Math.min(-delta, current);
            if (remove <= 0) return;
            set(player, s.withPoints(talent, current - remove));
        }
    }

    public static void reset(ServerPlayer player) {
        if (!nearSpawn(player)) return;

        Saved s = of(player);
        // When nothing is spent, it skips the write but still syncs, so the client gets fresh
        // values such as the near-spawn flag.
        if (spent(player) == 0) { sync(player); return; }

        set(player, s
                .withPoints(Talent.RAGE,      0)
                .withPoints(Talent.SWIFT,     0)
                .withPoints(Talent.WILL,      0)
                .withPoints(Talent.QUICK_WIT, 0)
                .withPoints(Talent.SURVIVAL,  0)
                .withPoints(Talent.PATIENCE,  0)
                .withPoints(Talent.WISDOM,    0));
    }

    private static void set(ServerPlayer player, Saved saved) {
        // The old value is read before the write so afterChange receives both states. The later
        // stat and skill syncs then see the new values through of().
        Saved before = of(player);
        player.setAttached(SAVED, saved);
        sync(player);
        afterChange(player, before, saved);
        PlayerStats.sync(player);
        SkillStorage.syncAll(player);
    }

    private static void afterChange(ServerPlayer player, Saved before, Saved after) {
        ArtifactBackpack.of(player).invalidateLevels();
    }

    public static void sync(ServerPlayer player) {
        // Each value is read fresh from the attachment at send time. The arguments must follow the
        // order of TalentSyncPayload's fields.
        ServerPlayNetworking.send(player, new TalentSyncPayload(
                earned(player),
                points(player, Talent.RAGE),
                points(player, Talent.SWIFT),
                points(player, Talent.WILL),
                points(player, Talent.QUICK_WIT),
                points(player, Talent.SURVIVAL),
                points(player, Talent.PATIENCE),
                points(player, Talent.WISDOM),
                nearSpawn(player)
        ));
    }

    // ── Per-talent queries ────────────────────────────────────────────────

    // Rage
    public static double critChancePercent(ServerPlayer player) {
        // Linear in points: 12 Rage points give a 12.0% crit chance.
        return points(player, Talent.RAGE) * RAGE_CRIT_CHANCE_PER_POINT;
    }

    public static double critDamagePercent(ServerPlayer player) {
        // Stage bonuses are all-or-nothing: the full flat value applies once the stage is reached,
        // and 0 before that.
        return stage(player, Talent.RAGE) >= 1 ? RAGE_STAGE1_CRIT_DAMAGE : 0;
    }

    public static double defensePenetrationPercent(ServerPlayer player) {
        return stage(player, Talent.RAGE) >= 3 ? RAGE_STAGE3_DEFENSE_PENETRATION : 0;
    }

    public static float bossDamageMultiplier(ServerPlayer player, LivingEntity target) {
        // The stage test comes first, so isBoss and its possible reflection run only for players
        // at Rage stage 2 or higher.
        return stage(player, Talent.RAGE) >= 2 && isBoss(target) ? 1.1f : 1f;
    }

    // Swift
    public static double attackSpeedPercent(ServerPlayer player) {
        return points(player, Talent.SWIFT) * SWIFT_ATTACK_SPEED_PER_POINT;
    }

    // Will
    public static double luckPoints(ServerPlayer player) {
        return points(player, Talent.WILL) * WILL_LUCK_PER_POINT;
    }

    public static int anchorSlotBonus(ServerPlayer player) {
        // Stage bonuses add up. Stage 3 gives 1 + 3 = 4 slots, while stage 2 still gives only the
        // stage 1 bonus of 1.
        int stage = stage(player, Talent.WILL);
        int bonus = 0;
        if (stage >= 1) bonus += WILL_STAGE1_ANCHOR_BONUS;
        if (stage >= 3) bonus += WILL_STAGE3_ANCHOR_BONUS;
        return bonus;
    }

    // Quick Wit / Survival
    public static double maxHpFlat(ServerPlayer player) {
        // Example: 10 Quick Wit points and 20 Survival points give 3 + 12, and Will stage 2 or
        // higher adds 4, for 19.
        double hp = points(player, Talent.QUICK_WIT) * QUICK_WIT_MAX_HP_PER_POINT
                + points(player, Talent.SURVIVAL) * SURVIVAL_MAX_HP_PER_POINT;
        if (stage(player, Talent.WILL) >= 2) hp += WILL_STAGE2_MAX_HP;
        return hp;
    }

    // Will and Wisdom contribute to max MP
    public static double maxMpFlat(ServerPlayer player) {
        double mp = 0;
        // The two sources add up independently: Will stage 2 and Wisdom stage 1 together give 25 +
        // 10 = 35.
        if (stage(player, Talent.WILL) >= 2) mp += WILL_STAGE2_MAX_MP;
        if (stage(player, Talent.WISDOM) >= 1) mp += WISDOM_STAGE1_MAX_MP;
        return mp;
    }

    // Backpack slots
    public static int backpackSlots(ServerPlayer player) {
        int bonus = 0;
        // Example: Quick Wit stage 1 and Survival stage 2 together give 2 + 3 = 5 extra slots.
        if (stage(player, Talent.QUICK_WIT) >= 1) bonus += QUICK_WIT_STAGE1_BACKPACK_SLOTS;
        if (stage(player, Talent.SURVIVAL) >= 2) bonus += SURVIVAL_STAGE2_BACKPACK_SLOTS;
        return bonus;
    }

    // Patience
    public static double defensePoints(ServerPlayer player) {
        return points(player, Talent.PATIENCE) * PATIENCE_DEFENSE_PER_POINT;
    }

    // Wisdom
    public static double wisdomMpRegenPoints(ServerPlayer player) {
        return points(player, Talent.WISDOM) * WISDOM_MP_REGEN_PER_POINT;
    }

    public static double mpAbsorbBonus(ServerPlayer player) {
        return stage(player, Talent.WISDOM) >= 1 ? WISDOM_STAGE1_MP_ABSORB : 0;
    }

    public static boolean forceArtifactUnique(ServerPlayer player) {
        // Wisdom stage 2 turns on both this duplicate-merge flag and the one-die boss reward
        // below.
        return stage(player, Talent.WISDOM) >= 2;
    }

    public static int bossDice(ServerPlayer player) {
        return stage(player, Talent.WISDOM) >= 2 ? WISDOM_STAGE2_BOSS_DICE : 0;
    }

    public static double wisdomXpDropPercent(ServerPlayer player) {
        return stage(player, Talent.WISDOM) >= 3 ? WISDOM_STAGE3_XP_DROP : 0;
    }


    // ── Quick Wit extras ──────────────────────────────────────────────────

    public static int chestChoices(ServerPlayer player) {
        return stage(player, Talent.QUICK_WIT) >= 2 ? QUICK_WIT_STAGE2_CHEST_CHOICES : 0;
    }

    public static double comboDamagePercent(ServerPlayer player) {
        // Below stage 3 the combo scan is skipped entirely.
        if (stage(player, Talent.QUICK_WIT) < 3) return 0;
        int active = 0;
        // Counts only combo entries whose level is above 0, each worth 7%. Three active combos
        // give 21%.
        for (int lvl : ArtifactEffects.comboLevels(player).values()) {
            if (lvl > 0) active++;
        }
        return active * QUICK_WIT_STAGE3_COMBO_DAMAGE;
    }

    public static float comboDamageMultiplier(ServerPlayer player) {
        // Converts the percent to a factor: 21% becomes 1.21f, and 0% leaves damage at 1.0f.
        return 1f + (float) (comboDamagePercent(player) / 100.0);
    }

    // ── Swift extras ──────────────────────────────────────────────────────

    public static double dodgePoints(ServerPlayer player) {
        // Dodge comes from Quick Wit points plus a flat Swift bonus. Example: 10 Quick Wit points
        // with Swift stage 1 give 5 + 8 = 13.
        double dodge = points(player, Talent.QUICK_WIT) * QUICK_WIT_DODGE_PER_POINT;
        if (stage(player, Talent.SWIFT) >= 1) dodge += SWIFT_STAGE1_DODGE;
        return dodge;
    }

    public static int dashCharges(ServerPlayer player) {
        return stage(player, Talent.SWIFT) >= 1 ? SWIFT_STAGE1_DASH_CHARGES : 0;
    }

    public static double dashRegenPercent(ServerPlayer player) {
        return stage(player, Talent.SWIFT) >= 2 ? SWIFT_STAGE2_DASH_REGEN : 0;
    }

    public static double weaponDamagePercent(ServerPlayer player) {
        // The stages add up: stage 2 gives 8% and stage 3 gives 8 + 15 = 23%.
        int stage = stage(player, Talent.SWIFT);
        double dmg = 0;
        if (stage >= 2) dmg += SWIFT_STAGE2_WEAPON_DAMAGE;
        if (stage >= 3) dmg += SWIFT_STAGE3_WEAPON_DAMAGE;
        return dmg;
    }

    public static int dashInvulnerableTicks(ServerPlayer player) {
        return stage(player, Talent.SWIFT) >= 3 ? SWIFT_STAGE3_INVULNERABLE_TICKS : 0;
    }

    // ── Boss detection ────────────────────────────────────────────────────

    public static boolean isBoss(LivingEntity entity) {
        // Fast paths for the vanilla bosses
        if (entity instanceof net.minecraft.world.entity.boss.enderdragon.EnderDragon) return true;
        // Direct class checks for the two vanilla bosses run before the tag lookup and the cached
        // reflection fallback.
        if (entity instanceof net.minecraft.world.entity.boss.wither.WitherBoss) return true;

        // Conventional boss tag
        if (entity.getType().builtInRegistryHolder()
                .is(ConventionalEntityTypeTags.BOSSES)) return true;

        // Reflection fallback for mods that hold a BossEvent field
        return BOSS_CLASSES.computeIfAbsent(entity.getClass(), Talents::hasBossBarField);
    }

    /**
     * Walks up the class hierarchy to Object, looking at declared fields of any visibility for a
     * type assignable to BossEvent. isBoss caches the result per entity class in BOSS_CLASSES, so
     * each class is scanned only once. Any Throwable during the scan makes the class count as not
     * a boss.
     */
    private static boolean hasBossBarField(Class<?> cls) {
        try {
            for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
                for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                    if (BossEvent.class.isAssignableFrom(f.getType())) return true;
                }
            }
        } catch (Throwable ignored) {}
        return false;
    }

    public static ServerPlayer attackerOf(DamageSource source) {
        // Attribution tries three sources in order: the causing entity as a player, the causing
        // entity as a projectile owned by a player, and then the direct entity as a player-owned
        // projectile.
        if (source.getEntity() instanceof ServerPlayer p) return p;
        if (source.getEntity() instanceof net.minecraft.world.entity.projectile.Projectile proj
                && proj.getOwner() instanceof ServerPlayer p) return p;
        Entity direct = source.getDirectEntity();
        if (direct instanceof net.minecraft.world.entity.projectile.Projectile proj
                && proj.getOwner() instanceof ServerPlayer p) return p;
        // Any other damage, such as environmental damage or an attack by a non-player entity, has
        // no player attacker here.
        return null;
    }
}

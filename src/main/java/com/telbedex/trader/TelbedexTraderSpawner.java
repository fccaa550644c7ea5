/*
 * Attempts to spawn a Telbedex wandering trader near a random overworld player. An
 * end-of-server-tick listener keeps one spawner per overworld instance and calls tick. tick counts
 * 1200 ticks between checks and 4800 ticks between rolls, then rolls against a chance that starts
 * at 25, rises by 25 per roll up to 75 and drops back to 25 only when spawn returns true. spawn
 * adds a further 1-in-10 gate, picks an anchor, finds a ground spot with room outside excluded
 * biomes, then spawns the trader and two leashed llamas and sets its despawn timer and home.
 */
package com.telbedex.trader;

import com.telbedex.registry.ModEntities;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BiomeTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.entity.ai.village.poi.PoiTypes;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * Periodically tries to spawn a Telbedex wandering trader, with two llamas,
 * near a random player in the overworld. The chance grows with every failed
 * roll and resets after a successful spawn.
 */
public final class TelbedexTraderSpawner {
    private static final int TICK_DELAY = 1200; // Checks only every 1200 ticks (60 seconds)
    private static final int SPAWN_DELAY = 4800;
    private static final int MIN_SPAWN_CHANCE = 25;
    private static final int MAX_SPAWN_CHANCE = 75;
    private static final int SPAWN_CHANCE_INCREASE = 25;
    private static final int SPAWN_ONE_IN_X = 10;
    private static final int SPAWN_ATTEMPTS = 10; // Position attempts per search
    private static final int SPAWN_RADIUS = 48;
    private static final int LLAMAS = 2;
    private static final int LLAMA_RADIUS = 4;
    private static final int DESPAWN_DELAY = 48000;
    private static final int HOME_RADIUS = 16;

    /**
     * Shared static state. The level is compared by reference, so a new overworld object gets
     * fresh counters.
     */
    private static TelbedexTraderSpawner instance;
    private static ServerLevel instanceLevel; // A new spawner is made when the overworld instance changes

    private final RandomSource random = RandomSource.create();
    private int tickDelay = TICK_DELAY;
    private int spawnDelay = SPAWN_DELAY;
    private int spawnChance = MIN_SPAWN_CHANCE;

    public static void registerTicker() {
        // Each call registers another listener, so this should run once.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            ServerLevel overworld = server.overworld();
            if (overworld == null) return;
            if (instance == null || instanceLevel != overworld) {
                instance = new TelbedexTraderSpawner();
                instanceLevel = overworld;
            }
            instance.tick(overworld);
        });
    }

    private void tick(ServerLevel level) {
        // Returns before any counter moves, so the timers freeze while the gamerule is off.
        if (!level.getGameRules().get(GameRules.SPAWN_WANDERING_TRADERS)) return;
        // Pre-decrement: starting at 1200, the 1200th call reaches 0 and goes on.
        if (--tickDelay > 0) return;
        tickDelay = TICK_DELAY;

        // Loses 1200 per check: 4800 → 3600 → 2400 → 1200 → 0, so every fourth check, or 4800
        // ticks, reaches the roll.
        if ((spawnDelay -= TICK_DELAY) > 0) return;
        spawnDelay = SPAWN_DELAY;

        int chance = spawnChance;
        // The raised chance is stored before the roll but used only next time. This roll uses the
        // old value, so a failure still raises it: 25 → 50 → 75 → 75.
        spawnChance = Mth.clamp(spawnChance + SPAWN_CHANCE_INCREASE, MIN_SPAWN_CHANCE, MAX_SPAWN_CHANCE);
        // Passes when nextInt(100) is at most chance. At 25 that is values 0 to 25, a 26 in 100
        // chance.
        if (random.nextInt(100) > chance) return;

        if (spawn(level)) spawnChance = MIN_SPAWN_CHANCE;
    }

    /** Tries to spawn a trader near a random player. Returns true on success. */
    private boolean spawn(ServerLevel level) {
        ServerPlayer player = level.getRandomPlayer();
        // Because it returns true, an empty server also resets the chance to the minimum.
        if (player == null) return true; // No players online means we don't run
        // A loss here returns false, so spawnChance keeps its raised value.
        if (random.nextInt(SPAWN_ONE_IN_X) != 0) return false;

        // Anchors on a meeting-point POI within 48 blocks of the player if one is found, otherwise
        // on the player's own position.
        BlockPos anchor = level.getPoiManager()
                .find(h -> h.is(PoiTypes.MEETING), pos -> true, player.blockPosition(),
                        SPAWN_RADIUS, PoiManager.Occupancy.ANY)
                .orElse(player.blockPosition());

        BlockPos pos = findSpawnPositionNear(level, anchor, SPAWN_RADIUS);
        // hasEnoughSpace and the biome check look only at the first good spot; a failure ends this
        // attempt without trying another spot.
        if (pos == null || !hasEnoughSpace(level, pos)) return false;
        if (level.getBiome(pos).is(BiomeTags.WITHOUT_WANDERING_TRADER_SPAWNS)) return false;

        TelbedexWanderingTrader trader =
                ModEntities.TELBEDEX_WANDERING_TRADER.spawn(level, pos, EntitySpawnReason.EVENT);
        if (trader == null) return false;

        // A llama that fails to spawn is skipped silently; the trader still counts as a success.
        for (int i = 0; i < LLAMAS; i++) {
            tryToSpawnLlamaFor(level, trader);
        }
        // 48000 ticks is 40 minutes at 20 ticks per second.
        trader.setDespawnDelay(DESPAWN_DELAY);
        trader.setWanderTarget(anchor);
        // Both the wander target and the home use the anchor, so the trader stays within 16 blocks
        // of the meeting point or player position.
        trader.setHomeTo(anchor, HOME_RADIUS);
        return true;
    }

    private void tryToSpawnLlamaFor(ServerLevel level, TelbedexWanderingTrader trader) {
        BlockPos pos = findSpawnPositionNear(level, trader.blockPosition(), LLAMA_RADIUS);
        if (pos == null) return;
        TelbedexTraderLlama llama =
                ModEntities.TELBEDEX_TRADER_LLAMA.spawn(level, pos, EntitySpawnReason.EVENT);
        if (llama == null) return;
        llama.setLeashedTo(trader, true);
    }

    /** Picks a random ground spawn spot within {@code radius} of {@code center}, or null. */
    private BlockPos findSpawnPositionNear(ServerLevel level, BlockPos center, int radius) {
        BlockPos.MutableBlockPos candidate = new BlockPos.MutableBlockPos();
        for (int i = 0; i < SPAWN_ATTEMPTS; i++) {
            // Offset is uniform over -radius..radius inclusive; for 48 that is nextInt(97) - 48.
            int x = center.getX() + random.nextInt(radius * 2 + 1) - radius;
            int z = center.getZ() + random.nextInt(radius * 2 + 1) - radius;
            // Y is the surface height that ignores leaves, so spots are tried on top of terrain
            // rather than inside tree canopies.
            candidate.set(x, level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z), z);
            if (SpawnPlacementTypes.ON_GROUND.isSpawnPositionOk(level, candidate, ModEntities.TELBEDEX_WANDERING_TRADER)) {
                // The mutable candidate is reused across attempts, so a fixed copy is returned.
                return candidate.immutable();
            }
        }
        return null;
    }

    /** Requires a collision-free 2x3x2 box at {@code pos}. */
    private static boolean hasEnoughSpace(ServerLevel level, BlockPos pos) {
        // Checks 12 blocks from pos toward +x, +y and +z; any block with a collision shape rejects
        // the spot.
        for (int dx = 0; dx <= 1; dx++) {
            for (int dy = 0; dy <= 2; dy++) {
                for (int dz = 0; dz <= 1; dz++) {
                    BlockPos check = pos.offset(dx, dy, dz);
                    if (!level.getBlockState(check).getCollisionShape(level, check).isEmpty()) return false;
                }
            }
        }
        return true;
    }
}

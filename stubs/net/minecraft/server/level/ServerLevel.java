// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.storage.LevelData;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    private final GameRules gameRules = new GameRules();
    private final PoiManager poiManager = new PoiManager();
    private final LevelData.RespawnData respawnData;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
        // Every level answers with the one world spawn, which lies in the overworld.
        this.respawnData = LevelData.RespawnData.of(Level.OVERWORLD, new BlockPos(0, FLOOR_Y, 0));
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    public List<ServerPlayer> players() {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity entity : getAllEntities()) {
            if (entity instanceof ServerPlayer player) players.add(player);
        }
        return players;
    }

    public ServerPlayer getRandomPlayer() {
        List<ServerPlayer> players = players();
        return players.isEmpty() ? null : players.get(getRandom().nextInt(players.size()));
    }

    public GameRules getGameRules() {
        return gameRules;
    }

    public PoiManager getPoiManager() {
        return poiManager;
    }

    public LevelData.RespawnData getRespawnData() {
        return respawnData;
    }

    @Override
    public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) {
        // A fresh, empty instance for any position, unlike Minecraft, which works the difficulty
        // out from the world's settings and time.
        return new DifficultyInstance();
    }

    /** Particles are shown to nobody: the stand-in renders nothing. */
    public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count,
                                                         double dx, double dy, double dz, double speed) {
        // Minecraft returns the number of players the particles were sent to.
        return 0;
    }

    /** One game tick: time moves on and every entity ticks. */
    public void tick() {
        // Nothing else a Minecraft level ticks, such as weather, day time, blocks or chunks, runs
        // here.
        gameTime++;
        for (Entity entity : getAllEntities()) {
            entity.tick();
        }
    }
}

// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    public List<ServerPlayer> getPlayers() {
        return List.copyOf(players);
    }

    public ServerPlayer getPlayer(UUID id) {
        for (ServerPlayer player : players) {
            if (player.getUUID().equals(id)) return player;
        }
        return null;
    }

    /** A player joins: it is put in its level and listed, then the join listeners run. */
    public void placeNewPlayer(ServerPlayer player) {
        players.add(player);
        player.level().addFreshEntity(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new ServerGamePacketListenerImpl(player), server);
    }

    /** A player leaves: the disconnect listeners run, then it is gone. */
    public void remove(ServerPlayer player) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new ServerGamePacketListenerImpl(player), server);
        players.remove(player);
        player.discard();
    }

    /** A dead player comes back as a new entity at the level's spawn, with its copy-on-death data. */
    public ServerPlayer respawn(ServerPlayer dead) {
        ServerPlayer fresh = new ServerPlayer(server, (net.minecraft.server.level.ServerLevel) dead.level(),
                dead.getScoreboardName(), dead.getUUID());
        dead.copyAttachmentsOnDeath(fresh);
        players.remove(dead);
        dead.discard();
        players.add(fresh);
        fresh.level().addFreshEntity(fresh);
        return fresh;
    }
}

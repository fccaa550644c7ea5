package com.telbedex;

import net.fabricmc.loader.standin.Launch;
import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/** A started mod on a fresh stand-in server, with one logged-in player that this JVM's client joins. */
public final class TestWorld {
    public final MinecraftServer server;
    public final ServerLevel level;
    public final ServerPlayer player;

    public TestWorld() {
        Launch.start();
        server = new MinecraftServer();
        level = server.overworld();
        player = Launch.login(server, "Tester");
    }

    public static Minecraft client() {
        return Minecraft.getInstance();
    }

    /** Runs server ticks, each followed by a client tick. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tickServer();
            client().tick();
        }
    }
}

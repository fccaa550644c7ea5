// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.player.Player;

/** The client's own player. Its inventory is the server player's, as on an integrated server. */
public class LocalPlayer extends Player {
    public final ClientPacketListener connection = new ClientPacketListener();
    private final ServerPlayer server;

    public LocalPlayer(Minecraft minecraft, ClientLevel level, ServerPlayer server) {
        super(EntityTypes.PLAYER, level, server.getScoreboardName(), server.getInventory());
        this.server = server;
        this.uuid = server.getUUID();
    }

    @Override
    public double getX() {
        return server.getX();
    }

    @Override
    public double getY() {
        return server.getY();
    }

    @Override
    public double getZ() {
        return server.getZ();
    }

    /** The game mode is the server player's, as the server tells its client. */
    @Override
    public boolean isCreative() {
        return server.isCreative();
    }

    /** Closes the open container here and on the server. */
    @Override
    public void closeContainer() {
        super.closeContainer();
        server.closeContainer();
    }
}

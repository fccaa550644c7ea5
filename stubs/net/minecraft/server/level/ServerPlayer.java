// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.server.level;

import java.util.OptionalInt;
import java.util.UUID;

import net.fabricmc.fabric.api.menu.v1.ExtendedMenuProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.storage.LevelData;

/** A player on the server. A menu it opens is shown on the client it is joined to, if any. */
public class ServerPlayer extends Player {
    private final MinecraftServer server;
    private final PlayerAdvancements advancements;
    private int containerCounter;
    private Client client;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        this(server, level, name, UUID.randomUUID());
    }

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name, UUID uuid) {
        super(EntityTypes.PLAYER, level, name, null);
        this.server = server;
        this.uuid = uuid;
        this.advancements = new PlayerAdvancements(this);
        LevelData.RespawnData spawn = level.getRespawnData();
        setPos(spawn.pos().getX() + 0.5, spawn.pos().getY(), spawn.pos().getZ() + 0.5);
    }

    /** False when the player already plays in that mode. */
    public boolean setGameMode(GameType gameMode) {
        if (this.gameMode == gameMode) return false;
        this.gameMode = gameMode;
        return true;
    }

    public PlayerAdvancements getAdvancements() {
        return advancements;
    }

    /** Null: the stand-in's players have set no respawn point of their own. */
    public RespawnConfig getRespawnConfig() {
        return null;
    }

    /** A chat line, or the text above the hotbar when overlay is true; the stand-in shows none. */
    public void sendSystemMessage(Component message, boolean overlay) {
    }

    @Override
    public void die(DamageSource source) {
        super.die(source);
    }

    /** Each tick the open menu's changes reach the client, as the host's container sync does. */
    @Override
    public void tick() {
        super.tick();
        containerMenu.broadcastChanges();
    }

    @Override
    public OptionalInt openMenu(MenuProvider provider) {
        if (provider == null) return OptionalInt.empty();
        if (containerMenu != inventoryMenu) closeContainer();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null) return OptionalInt.empty();
        containerMenu = menu;
        if (client != null) {
            Object data = provider instanceof ExtendedMenuProvider<?> extended ? extended.getScreenOpeningData(this) : null;
            client.openScreen(menu, data, provider.getDisplayName());
        }
        return OptionalInt.of(containerCounter);
    }

    @Override
    public void closeContainer() {
        AbstractContainerMenu open = containerMenu;
        super.closeContainer();
        if (open != inventoryMenu) {
            open.removed(this);
            if (client != null) client.closeScreen();
        }
    }

    /** Joins this player to the client that shows its screens. */
    public void setClient(Client client) {
        this.client = client;
    }

    /** Hands a payload to the joined client, if there is one. */
    public void receiveOnClient(CustomPacketPayload payload) {
        if (client != null) client.receive(payload);
    }

    /** The client side of the connection. */
    public interface Client {
        void receive(CustomPacketPayload payload);

        void openScreen(AbstractContainerMenu serverMenu, Object openingData, Component title);

        void closeScreen();
    }

    public record RespawnConfig(LevelData.RespawnData respawnData, boolean forced) {
    }
}

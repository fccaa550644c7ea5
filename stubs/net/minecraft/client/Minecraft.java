// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.client;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.phys.HitResult;

/**
 * The client, in the same JVM as the server: joined to one server player, it has that player's
 * local twin, a view of its level, the open screen, and the payloads the server sends it.
 */
public class Minecraft {
    public static final int WIDTH = 480;
    public static final int HEIGHT = 270;
    private static final Minecraft INSTANCE = new Minecraft();

    public final Options options = new Options();
    public final Font font = new Font();
    public final Gui gui = new Gui(this);
    public LocalPlayer player;
    public ClientLevel level;
    public Screen screen;
    public HitResult hitResult;
    private ServerPlayer serverPlayer;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public ServerPlayer serverPlayer() {
        return serverPlayer;
    }

    public void setScreen(Screen screen) {
        if (this.screen != null) this.screen.removed();
        this.screen = screen;
        if (screen != null) screen.init(this, WIDTH, HEIGHT);
    }

    public void setScreenAndShow(Screen screen) {
        setScreen(screen);
    }

    /** Joins the client to a server player, as logging in does. */
    public void join(ServerPlayer serverPlayer) {
        this.serverPlayer = serverPlayer;
        this.level = new ClientLevel((ServerLevel) serverPlayer.level());
        this.player = new LocalPlayer(this, level, serverPlayer);
        serverPlayer.setClient(new ServerPlayer.Client() {
            @Override
            public void receive(CustomPacketPayload payload) {
                ClientPlayNetworking.receive(payload);
            }

            @Override
            public void openScreen(AbstractContainerMenu serverMenu, Object openingData, Component title) {
                AbstractContainerMenu menu = serverMenu.getType().create(serverMenu.containerId, player.getInventory(), openingData);
                player.containerMenu = menu;
                serverMenu.setRemote(menu);
                setScreen(MenuScreens.create(menu, player.getInventory(), title));
            }

            @Override
            public void closeScreen() {
                player.containerMenu = player.inventoryMenu;
                if (screen != null) setScreen(null);
            }
        });
    }

    /** One client tick: the end-of-tick listeners run. */
    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** Leaves the server, as disconnecting does. */
    public void leave() {
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(this);
        if (serverPlayer != null) serverPlayer.setClient(null);
        setScreen(null);
        serverPlayer = null;
        player = null;
        level = null;
    }
}

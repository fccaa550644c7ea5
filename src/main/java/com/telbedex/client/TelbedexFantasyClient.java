/*
 * Sets up the client side at startup: screens for each menu type, renderers for the trader
 * entities, key mappings, and receivers that copy server payloads into client caches.
 * onInitializeClient runs five groups of registrations. The payload receivers only replace cached
 * state, which the screens and the HUD then read. Frost and talent caches are cleared on
 * disconnect, so a new connection starts empty until the server's first sync arrives.
 */
package com.telbedex.client;

import com.telbedex.client.backpack.BackpackScreen;
import com.telbedex.client.difficulty.RootRetreatScreen;
import com.telbedex.client.skill.ArtifactSkillKeys;
import com.telbedex.client.skill.ClientArtifactSkills;
import com.telbedex.client.slate.SlateFusionScreen;
import com.telbedex.client.tabs.TelbedexTab;
import com.telbedex.client.tabs.TelbedexTabs;
import com.telbedex.client.trader.TelbedexTraderRenderer;
import com.telbedex.client.trader.TelbedexTraderScreen;
import com.telbedex.client.wishpool.ClientWishPool;
import com.telbedex.client.wishpool.WishPoolScreen;
import com.telbedex.network.ArtifactSkillSyncPayload;
import com.telbedex.network.FrostSyncPayload;
import com.telbedex.network.StatsSyncPayload;
import com.telbedex.network.TalentSyncPayload;
import com.telbedex.network.WishPoolResultPayload;
import com.telbedex.registry.ModEntities;
import com.telbedex.registry.ModMenus;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.LlamaRenderer;

/** The mod's client start: screens, renderers, keys and the client's payload receivers. */
public class TelbedexFantasyClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        registerWishPool();
        registerTrader();
        registerFrost();
        registerTalents();
        registerRootRetreat();
    }

    private static void registerWishPool() {
        MenuScreens.register(ModMenus.WISH_POOL, WishPoolScreen::new);
        // The screen takes the drawn items on its next frame and starts the reveal.
        ClientPlayNetworking.registerGlobalReceiver(WishPoolResultPayload.TYPE,
                (payload, context) -> ClientWishPool.accept(payload.items()));
    }

    private static void registerTrader() {
        MenuScreens.register(ModMenus.TRADER, TelbedexTraderScreen::new);
        MenuScreens.register(ModMenus.SLATE_FUSION, SlateFusionScreen::new);
        EntityRendererRegistry.register(ModEntities.TELBEDEX_WANDERING_TRADER, TelbedexTraderRenderer::new);
        // The host's trader llama look; the red carpet comes from the llama's body slot.
        EntityRendererRegistry.register(ModEntities.TELBEDEX_TRADER_LLAMA,
                context -> new LlamaRenderer(context, ModelLayers.TRADER_LLAMA, ModelLayers.TRADER_LLAMA_BABY));
    }

    private static void registerFrost() {
        ClientPlayNetworking.registerGlobalReceiver(FrostSyncPayload.TYPE,
                (payload, context) -> FrostClientData.accept(payload));
        // Each stats payload replaces the whole ClientStats cache; the server sends one whenever
        // the backpack changes, through ArtifactBackpack.setChanged.
        ClientPlayNetworking.registerGlobalReceiver(StatsSyncPayload.TYPE,
                (payload, context) -> ClientStats.accept(payload));
        ClientPlayNetworking.registerGlobalReceiver(ArtifactSkillSyncPayload.TYPE,
                (payload, context) -> ClientArtifactSkills.accept(payload));
        // The server sends no clearing packet on a disconnect (FrostArmament.forget).
        ClientPlayConnectionEvents.DISCONNECT.register(client -> FrostClientData.reset());
        ArtifactSkillKeys.register();
    }

    private static void registerTalents() {
        ClientPlayNetworking.registerGlobalReceiver(TalentSyncPayload.TYPE,
                (payload, context) -> ClientTalents.accept(payload));
        ClientPlayConnectionEvents.DISCONNECT.register(client -> ClientTalents.reset());
        // The client-side BackpackMenu constructor opens with empty cells and data, and the
        // server's sync fills in the window's row, the backpack size and the cell levels.
        MenuScreens.register(ModMenus.BACKPACK, BackpackScreen::new);
        // Registering the two BackpackScreen keys puts them in the controls menu, so players can
        // rebind them; the screen only reads them through matches in keyPressed and keyReleased.
        KeyBindingHelper.registerKeyBinding(BackpackScreen.ROTATE_KEY);
        KeyBindingHelper.registerKeyBinding(BackpackScreen.IMPRINT_KEY);
        // The imprint hold advances once per client tick, and only while a BackpackScreen is open;
        // the screen updates imprintHeld from key presses and releases between ticks.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.screen instanceof BackpackScreen screen) screen.tickImprint();
        });
        // The host's inventory screens get the tab bar too, where the talent screen has it.
        ScreenEvents.AFTER_INIT.register((client, screen, width, height) -> {
            if (screen instanceof InventoryScreen || screen instanceof CreativeModeInventoryScreen) {
                // The bar is centred and sits 14 px down, the same TAB_Y that BackpackScreen uses,
                // so it does not move when switching screens; for example, a 480 px wide screen
                // and a 100 px bar give x = (480 - 100) / 2 = 190.
                TelbedexTabs.add(screen, (width - TelbedexTabs.width()) / 2, 14, TelbedexTab.VANILLA);
            }
        });
    }

    private static void registerRootRetreat() {
        MenuScreens.register(ModMenus.ROOT_RETREAT, RootRetreatScreen::new);
    }
}

package com.telbedex.client;

import com.telbedex.client.difficulty.RootRetreatScreen;
import com.telbedex.client.slate.SlateFusionScreen;
import com.telbedex.client.trader.TelbedexTraderRenderer;
import com.telbedex.client.trader.TelbedexTraderScreen;
import com.telbedex.client.wishpool.ClientWishPool;
import com.telbedex.client.wishpool.WishPoolScreen;
import com.telbedex.network.WishPoolResultPayload;
import com.telbedex.registry.ModEntities;
import com.telbedex.registry.ModMenus;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.client.gui.screens.MenuScreens;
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
    }

    private static void registerTalents() {
    }

    private static void registerRootRetreat() {
        MenuScreens.register(ModMenus.ROOT_RETREAT, RootRetreatScreen::new);
    }
}

package com.telbedex.client;

import com.telbedex.client.wishpool.ClientWishPool;
import com.telbedex.client.wishpool.WishPoolScreen;
import com.telbedex.network.WishPoolResultPayload;
import com.telbedex.registry.ModMenus;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.screens.MenuScreens;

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
    }

    private static void registerFrost() {
    }

    private static void registerTalents() {
    }

    private static void registerRootRetreat() {
    }
}

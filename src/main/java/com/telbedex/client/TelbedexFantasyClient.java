package com.telbedex.client;

import net.fabricmc.api.ClientModInitializer;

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

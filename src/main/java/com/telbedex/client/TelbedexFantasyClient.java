package com.telbedex.client;

import net.fabricmc.api.ClientModInitializer;

/** The mod's client start: screens, renderers and the client's payload receivers. */
public class TelbedexFantasyClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
    }
}

package com.telbedex.client.tabs;

import java.util.Locale;

import net.minecraft.network.chat.Component;

/** The player's screens reached from the tab bar, in the bar's order. */
public enum TelbedexTab {
    VANILLA,
    BACKPACK,
    ATTRIBUTES,
    TALENT,
    ARTIFACT_SKILLS,
    SHOP;

    public Component title() {
        return Component.translatable("screen.telbedex_fantasy.tab." + name().toLowerCase(Locale.ROOT));
    }
}

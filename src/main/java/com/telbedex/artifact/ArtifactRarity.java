package com.telbedex.artifact;

import java.util.Locale;

/**
 * Rarity of artifacts, slates and potions, lowest first. The declaration order is read through
 * ordinal() and by the wish pool's filter buttons, so new tiers cannot be slotted in between.
 */
public enum ArtifactRarity {
    COMMON(0xFFAAAAAA),
    ADVANCED(0xFF55FF55),
    RARE(0xFF5555FF),
    LEGENDARY(0xFFFFAA00),
    BOND(0xFFFF55FF),
    ETERNAL(0xFFFF5555);

    /** Opaque ARGB; BOND's strip is drawn as a rainbow instead. */
    private final int color;

    ArtifactRarity(int color) {
        this.color = color;
    }

    public int color() {
        return color;
    }

    public String translationKey() {
        return "artifact.telbedex_fantasy.rarity." + name().toLowerCase(Locale.ROOT);
    }
}

package com.telbedex.artifact;

import java.util.Locale;

/**
 * The sets artifacts belong to. A combo's level is how many pieces of it the player carries (see
 * {@link ArtifactEffects#comboLevels}); only Frost Armament gives bonuses by level here.
 */
public enum ArtifactCombo {
    FROST_ARMAMENT,
    GLACIER,
    EMBER,
    SHADOW;

    /*
     * The Frost Armament bonuses, kept in this one place: one extra trigger for every 4
     * pieces, and 5 percent charge speed and 5 percent damage per piece.
     */
    private static final int FROST_PIECES_PER_EXTRA_TRIGGER = 4;
    private static final double FROST_CHARGE_SPEED_PERCENT_PER_PIECE = 5.0;
    private static final double FROST_DAMAGE_PERCENT_PER_PIECE = 5.0;

    /** Lower-case name, used in ids and texture paths such as combo_frost_armament. */
    public String id() {
        return name().toLowerCase(Locale.ROOT);
    }

    public String translationKey() {
        return "artifact.telbedex_fantasy.combo." + id();
    }

    /** Extra Frost Armament triggers at this combo level. */
    public int frostExtraTriggers(int comboLevel) {
        return this == FROST_ARMAMENT ? Math.max(0, comboLevel) / FROST_PIECES_PER_EXTRA_TRIGGER : 0;
    }

    /** Frost charge speed bonus in percent at this combo level. */
    public double frostChargeSpeedPercent(int comboLevel) {
        return this == FROST_ARMAMENT ? Math.max(0, comboLevel) * FROST_CHARGE_SPEED_PERCENT_PER_PIECE : 0.0;
    }

    /** Frost Armament damage bonus in percent at this combo level. */
    public double frostDamagePercent(int comboLevel) {
        return this == FROST_ARMAMENT ? Math.max(0, comboLevel) * FROST_DAMAGE_PERCENT_PER_PIECE : 0.0;
    }
}

package com.telbedex.talent;

/**
 * The talents. The order of this enum is significant: {@link #index()} is
 * the ordinal.
 */
public enum Talent {
    /**
     * index() is the ordinal, so only append new talents. Inserting or reordering shifts every
     * later index.
     */
    RAGE("rage", 0xBE2C33),
    SWIFT("swift", 0xACD9C3),
    SURVIVAL("survival", 0xD49ED8),
    PATIENCE("patience", 0xD4D7DD),
    WISDOM("wisdom", 0xA6DFDE),
    WILL("will", 0xADCF88),
    QUICK_WIT("quick_wit", 0xF59F42);

    private final String id;
    private final int colour;

    Talent(String id, int colour) {
        this.id = id;
        this.colour = colour;
    }

    public String id() { return id; }
    public int colour() { return colour; }

    /** A stable 0-based index. */
    public int index() { return ordinal(); }

    /** How many stage thresholds the given number of points reaches. */
    public int stage(int points) {
        // Every threshold met is counted, with no early exit. Points below every threshold give
        // stage 0.
        int stage = 0;
        for (int threshold : Talents.STAGE_POINTS) {
            if (points >= threshold) stage++;
        }
        return stage;
    }
}

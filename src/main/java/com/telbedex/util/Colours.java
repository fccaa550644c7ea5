package com.telbedex.util;

/** Shared colours. */
public final class Colours {

    /** One entry every 10 degrees of hue. */
    private static final int[] RAINBOW = new int[36];

    static {
        for (int i = 0; i < RAINBOW.length; i++) {
            RAINBOW[i] = hue(i * 360.0 / RAINBOW.length);
        }
    }

    private Colours() {
    }

    public static int rainbowSize() {
        return RAINBOW.length;
    }

    /** Opaque ARGB colour of entry {@code index}; indices wrap around the table. */
    public static int rainbowAt(int index) {
        return RAINBOW[Math.floorMod(index, RAINBOW.length)];
    }

    /** Fully saturated, full-brightness colour of a hue in degrees, as opaque ARGB. */
    private static int hue(double degrees) {
        double h = degrees / 60.0;
        double x = 1.0 - Math.abs(h % 2.0 - 1.0);
        double r, g, b;
        switch ((int) h) {
            case 0 -> { r = 1; g = x; b = 0; }
            case 1 -> { r = x; g = 1; b = 0; }
            case 2 -> { r = 0; g = 1; b = x; }
            case 3 -> { r = 0; g = x; b = 1; }
            case 4 -> { r = x; g = 0; b = 1; }
            default -> { r = 1; g = 0; b = x; }
        }
        return 0xFF000000 | (int) Math.round(r * 255) << 16 | (int) Math.round(g * 255) << 8 | (int) Math.round(b * 255);
    }
}

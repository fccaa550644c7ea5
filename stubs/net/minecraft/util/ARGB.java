// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.util;

public final class ARGB {
    private ARGB() {
    }

    /** Channel-wise product of two ARGB colours. */
    public static int multiply(int a, int b) {
        int out = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int channel = ((a >>> shift) & 0xFF) * ((b >>> shift) & 0xFF) / 255;
            out |= channel << shift;
        }
        return out;
    }
}

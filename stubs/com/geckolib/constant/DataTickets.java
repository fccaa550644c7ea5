// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package com.geckolib.constant;

public final class DataTickets {
    public static final DataTicket<Boolean> HAS_GLINT = new DataTicket<>("has_glint");

    private DataTickets() {
    }
}

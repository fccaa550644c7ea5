// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package com.geckolib.constant;

public record DataTicket<D>(String id) {
}

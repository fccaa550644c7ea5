// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, int button) {
}

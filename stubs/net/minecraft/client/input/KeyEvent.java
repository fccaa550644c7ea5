// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.client.input;

public record KeyEvent(int key, int scancode, int modifiers) {
}

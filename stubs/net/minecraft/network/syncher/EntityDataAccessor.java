// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id) {
}

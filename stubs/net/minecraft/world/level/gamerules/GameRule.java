// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.world.level.gamerules;

public record GameRule<T>(String id, T defaultValue) {
}

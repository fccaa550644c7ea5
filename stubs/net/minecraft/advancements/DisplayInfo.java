// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.advancements;

public record DisplayInfo(boolean showToast, boolean hidden) {
}

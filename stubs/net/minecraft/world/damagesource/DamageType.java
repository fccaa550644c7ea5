// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.world.damagesource;

/** A kind of damage; the stand-in loads no data, so a type is known by its key alone. */
public record DamageType(String msgId) {
}

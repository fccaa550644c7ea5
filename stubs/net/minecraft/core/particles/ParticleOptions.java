// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> getType();
}

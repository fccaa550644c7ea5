package com.telbedex.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.RandomSource;

/**
 * A small self-lit blue spark, camera-facing, that fades out over its short lifetime. It carries
 * no options, so its look comes from its sprite alone.
 */
public class BlueSparkParticle extends SingleQuadParticle {

    private static final int LIFETIME = 8; // ticks

    public BlueSparkParticle(ClientLevel level, double x, double y, double z, SpriteSet sprites) {
        super(level, x, y, z, sprites.first());
        this.setLifetime(LIFETIME);
        this.hasPhysics = false;
    }

    @Override
    public Layer getLayer() {
        return Layer.TRANSLUCENT;
    }

    @Override
    public int getLightCoords(float timeDeltaPartialTick) {
        // Full block and sky light, like the slashes, so a spark glows in the dark.
        return 0xF000F0;
    }

    @Override
    public void tick() {
        super.tick();
        this.setAlpha(1.0F - (float) this.age / (float) this.lifetime);
    }

    public record Provider(SpriteSet sprites) implements ParticleProvider<SimpleParticleType> {
        @Override
        public Particle createParticle(SimpleParticleType options, ClientLevel level,
                                       double x, double y, double z,
                                       double xd, double yd, double zd,
                                       RandomSource random) {
            // Velocity arguments are ignored, so the spark stays where it spawns.
            return new BlueSparkParticle(level, x, y, z, this.sprites);
        }
    }
}

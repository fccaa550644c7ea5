package com.telbedex.client.particle;

import com.telbedex.registry.ModParticleTypes;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;

/**
 * A single self-lit slash sprite with a given size and roll that fades out over its
 * short lifetime.
 *
 * <p>Uses {@link Layer#TRANSLUCENT}. {@link FrostQiParticle} builds on this class with a
 * fixed orientation; this base class owns the sprite, lifetime, fade and light.
 */
public class SunSlashParticle extends SingleQuadParticle {

    private static final int LIFETIME = 6; // ticks
    /**
     * With LIFETIME 6, alpha is 1.0 at age 1, 0.8 at age 2 and 0 at age 6.
     */
    private static final int FADE_START = 1; // tick at which fading out begins

    /** The sprite is the first of the set; the rest sets up the slash behaviour. */
    public SunSlashParticle(ClientLevel level, double x, double y, double z,
                              float size, float roll, SpriteSet sprites) {
        // Only the first sprite is used, so the slash does not animate through the set.
        super(level, x, y, z, sprites.first());
        this.setLifetime(LIFETIME);
        this.quadSize = size;
        this.hasPhysics = false;            // no collision
        this.setAlpha(1.0F);
        this.roll = roll;
        // Matching oRoll to roll keeps the interpolated roll steady on the first frame.
        this.oRoll = roll;
    }

    @Override
    public Layer getLayer() {
        return Layer.TRANSLUCENT;
    }

    @Override
    public int getLightCoords(float timeDeltaPartialTick) {
        // Block and sky light are both 15 in packed form, so world lighting never dims the slash.
        return 0xF000F0; // full brightness
    }

    @Override
    public void tick() {
        // The previous position always equals the current one, so the quad never drifts between
        // ticks.
        this.xo = this.x;
        this.yo = this.y;
        this.zo = this.z;

        // Age is compared before it is incremented, so removal happens on the tick after age
        // reaches lifetime.
        if (this.age++ >= this.lifetime) {
            this.remove();
            return;
        }

        // Fade linearly from fully opaque at FADE_START to transparent at the end of life.
        float t = (float) (this.age - FADE_START) / (float) (this.lifetime - FADE_START);
        this.setAlpha(1.0F - Mth.clamp(t, 0.0F, 1.0F));
    }

    public record Provider(SpriteSet sprites) implements ParticleProvider<ModParticleTypes.SlashOptions> {
        @Override
        public Particle createParticle(ModParticleTypes.SlashOptions options, ClientLevel level,
                                       double x, double y, double z,
                                       double xd, double yd, double zd,
                                       RandomSource random) {
            // Velocity arguments are ignored, so the slash stays where it spawns.
            return new SunSlashParticle(level, x, y, z, options.size(), options.roll(), this.sprites);
        }
    }
}

/*
 * Draws a short-lived slash particle whose quad stays fixed along a launch direction instead of
 * facing the camera. The Provider builds each particle from the size, roll and direction in its
 * options. The constructor turns the direction into an orientation quaternion once. Each frame,
 * extract adds the interpolated roll to that orientation and draws the quad. Fade, light and layer
 * come from the superclass.
 */
package com.telbedex.client.particle;

import com.telbedex.registry.ModParticleTypes;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.state.level.QuadParticleRenderState;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix3f;
import org.joml.Quaternionf;

/**
 * Slash that keeps its launch orientation: the given direction is orthonormalised into
 * the basis the sprite is drawn in, then the particle's roll is applied around it, so
 * the quad does not turn to face the camera.
 */
public class FrostQiParticle extends SunSlashParticle {

    private static final int LIFETIME = 8; // ticks

    private final Quaternionf orientation;

    public FrostQiParticle(ClientLevel level, double x, double y, double z, float size, float roll,
                       Vec3 direction,
                       SpriteSet sprites) {
        super(level, x, y, z, size, roll, sprites);
        // Must follow super, which sets the shorter parent lifetime.
        this.setLifetime(LIFETIME);
        this.orientation = orientationOf(direction);
    }

    private static Quaternionf orientationOf(Vec3 direction) {
        // A near-zero direction falls back to +Z so normalize never sees a zero vector.
        Vec3 forward = direction.lengthSqr() < 1.0E-6 ? new Vec3(0, 0, 1) : direction.normalize();
        Vec3 right = forward.cross(new Vec3(0, 1, 0));
        // A vertical forward such as (0,1,0) gives a zero cross product with world up, so +X is
        // used as right instead.
        if (right.lengthSqr() < 1.0E-6) {
            right = new Vec3(1, 0, 0);
        }
        right = right.normalize();
        Vec3 up = right.cross(forward).normalize();

        // Each triple fills one JOML column, so the local X, Y and Z axes map to right, forward
        // and up.
        Matrix3f basis = new Matrix3f(
                (float) right.x, (float) right.y, (float) right.z,
                (float) forward.x, (float) forward.y, (float) forward.z,
                (float) up.x, (float) up.y, (float) up.z);
        return new Quaternionf().setFromNormalized(basis);
    }

    @Override
    public void extract(QuadParticleRenderState state, Camera camera, float timeDeltaLerp) {
        // Copy first, so rotateZ does not change the stored orientation.
        Quaternionf q = new Quaternionf(orientation);
        // Roll turns the quad about local Z, which is the basis's up axis.
        if (this.roll != 0.0F) {
            q.rotateZ(Mth.lerp(timeDeltaLerp, this.oRoll, this.roll));
        }
        this.extractRotatedQuad(state, camera, q, timeDeltaLerp);
    }

    public record Provider(SpriteSet sprites) implements ParticleProvider<ModParticleTypes.QiOptions> {
        @Override
        public Particle createParticle(ModParticleTypes.QiOptions options, ClientLevel level,
                                       double x, double y, double z,
                                       double xd, double yd, double zd,
                                       RandomSource random) {
            // The spawn velocity and random source are not used.
            return new FrostQiParticle(level, x, y, z,
                    options.size(), options.roll(),
                    new Vec3(options.dirX(), options.dirY(), options.dirZ()),
                    this.sprites);
        }
    }
}

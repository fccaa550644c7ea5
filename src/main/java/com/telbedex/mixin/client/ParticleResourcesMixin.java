package com.telbedex.mixin.client;

import com.telbedex.client.particle.BlueSparkParticle;
import com.telbedex.client.particle.FrostQiParticle;
import com.telbedex.client.particle.SunSlashParticle;
import com.telbedex.registry.ModParticleTypes;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import java.util.Map;

import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleResources;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adds the mod's particle providers after the vanilla set. Each one gets its own sprite set,
 * stored under the particle type's identifier.
 */
@Mixin(ParticleResources.class)
public abstract class ParticleResourcesMixin {

    @Shadow private Map<Identifier, ParticleResources.MutableSpriteSet> spriteSets;
    @Shadow private Int2ObjectMap<ParticleProvider<?>> providers;

    /**
     * At the tail, so the vanilla providers are already in place. A key reused here would replace
     * the vanilla entry.
     */
    @Inject(method = "registerProviders", at = @At("TAIL"))
    private void telbedex$registerParticles(CallbackInfo ci) {
        ParticleResources.MutableSpriteSet spriteSet1 = new ParticleResources.MutableSpriteSet();
        Identifier id1 = BuiltInRegistries.PARTICLE_TYPE.getKey(ModParticleTypes.BLUE_SPARK);
        // Sprites loaded for this identifier fill this set. The provider below holds the same
        // instance, so it sees them.
        this.spriteSets.put(id1, spriteSet1);
        // Providers are keyed by the numeric registry id, not by the identifier used for sprite
        // sets.
        this.providers.put(
                BuiltInRegistries.PARTICLE_TYPE.getId(ModParticleTypes.BLUE_SPARK),
                new BlueSparkParticle.Provider(spriteSet1)
        );
        
        ParticleResources.MutableSpriteSet spriteSet2 = new ParticleResources.MutableSpriteSet();
        Identifier id2 = BuiltInRegistries.PARTICLE_TYPE.getKey(ModParticleTypes.SUN_SLASH);
        this.spriteSets.put(id2, spriteSet2);
        this.providers.put(
                BuiltInRegistries.PARTICLE_TYPE.getId(ModParticleTypes.SUN_SLASH),
                new SunSlashParticle.Provider(spriteSet2)
        );

        ParticleResources.MutableSpriteSet spriteSet3 = new ParticleResources.MutableSpriteSet();
        Identifier id3 = BuiltInRegistries.PARTICLE_TYPE.getKey(ModParticleTypes.FROST_QI);
        this.spriteSets.put(id3, spriteSet3);
        this.providers.put(
                BuiltInRegistries.PARTICLE_TYPE.getId(ModParticleTypes.FROST_QI),
                new FrostQiParticle.Provider(spriteSet3)
        );

        // Flame qi renders through the frost qi particle provider.
        ParticleResources.MutableSpriteSet spriteSet4 = new ParticleResources.MutableSpriteSet();
        // Flame qi still gets its own sprite set, so it draws its own textures through the shared
        // provider.
        Identifier id4 = BuiltInRegistries.PARTICLE_TYPE.getKey(ModParticleTypes.FLAME_QI);
        this.spriteSets.put(id4, spriteSet4);
        this.providers.put(
                BuiltInRegistries.PARTICLE_TYPE.getId(ModParticleTypes.FLAME_QI),
                new FrostQiParticle.Provider(spriteSet4)
        );

        // Ice slash renders through the sun slash particle provider.
        ParticleResources.MutableSpriteSet spriteSet5 = new ParticleResources.MutableSpriteSet();
        // Ice slash likewise keeps a separate sprite set while sharing the sun slash provider.
        Identifier id5 = BuiltInRegistries.PARTICLE_TYPE.getKey(ModParticleTypes.ICE_SLASH);
        this.spriteSets.put(id5, spriteSet5);
        this.providers.put(
                BuiltInRegistries.PARTICLE_TYPE.getId(ModParticleTypes.ICE_SLASH),
                new SunSlashParticle.Provider(spriteSet5)
        );
    }
}

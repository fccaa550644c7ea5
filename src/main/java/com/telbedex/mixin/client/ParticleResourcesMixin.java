/*
 * Registers client sprite sets and providers for the mod's five particle types once vanilla has
 * registered its own. Each type gets a fresh sprite set, stored in spriteSets under the type's
 * registry key. A provider built on that same set is stored in providers under the type's numeric
 * registry id. Frost and flame qi share the frost qi provider class, and sun and ice slash share
 * the sun slash class.
 */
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

@Mixin(ParticleResources.class)
public abstract class ParticleResourcesMixin {

    @Shadow private Map<Identifier, ParticleResources.MutableSpriteSet> spriteSets;
    @Shadow private Int2ObjectMap<ParticleProvider<?>> providers;

    /**
     * TAIL runs after vanilla's registrations, so a put under a key or id that vanilla already
     * used would replace vanilla's entry.
     */
    @Inject(method = "registerProviders", at = @At("TAIL"))
    private void telbedex$registerParticles(CallbackInfo ci) {
        ParticleResources.MutableSpriteSet blueSparkSprites = new ParticleResources.MutableSpriteSet();
        Identifier blueSparkId = BuiltInRegistries.PARTICLE_TYPE.getKey(ModParticleTypes.BLUE_SPARK);
        // The provider below must receive this same set object, since the provider draws its
        // sprites from it.
        this.spriteSets.put(blueSparkId, blueSparkSprites);
        // providers is indexed by the numeric registry id rather than the key, so getId is used
        // here instead of getKey.
        this.providers.put(
                BuiltInRegistries.PARTICLE_TYPE.getId(ModParticleTypes.BLUE_SPARK),
                new BlueSparkParticle.Provider(blueSparkSprites)
        );
        
        ParticleResources.MutableSpriteSet sunSlashSprites = new ParticleResources.MutableSpriteSet();
        Identifier sunSlashId = BuiltInRegistries.PARTICLE_TYPE.getKey(ModParticleTypes.SUN_SLASH);
        this.spriteSets.put(sunSlashId, sunSlashSprites);
        this.providers.put(
                BuiltInRegistries.PARTICLE_TYPE.getId(ModParticleTypes.SUN_SLASH),
                new SunSlashParticle.Provider(sunSlashSprites)
        );

        ParticleResources.MutableSpriteSet frostQiSprites = new ParticleResources.MutableSpriteSet();
        Identifier frostQiId = BuiltInRegistries.PARTICLE_TYPE.getKey(ModParticleTypes.FROST_QI);
        this.spriteSets.put(frostQiId, frostQiSprites);
        this.providers.put(
                BuiltInRegistries.PARTICLE_TYPE.getId(ModParticleTypes.FROST_QI),
                new FrostQiParticle.Provider(frostQiSprites)
        );

        // Flame qi renders through the frost qi particle provider.
        ParticleResources.MutableSpriteSet flameQiSprites = new ParticleResources.MutableSpriteSet();
        // Flame qi still gets its own sprite set, so its textures stay separate from frost qi's
        // even though the provider class is shared.
        Identifier flameQiId = BuiltInRegistries.PARTICLE_TYPE.getKey(ModParticleTypes.FLAME_QI);
        this.spriteSets.put(flameQiId, flameQiSprites);
        this.providers.put(
                BuiltInRegistries.PARTICLE_TYPE.getId(ModParticleTypes.FLAME_QI),
                new FrostQiParticle.Provider(flameQiSprites)
        );

        // Ice slash renders through the sun slash particle provider.
        ParticleResources.MutableSpriteSet iceSlashSprites = new ParticleResources.MutableSpriteSet();
        // Like flame qi, ice slash keeps its own sprite set apart from sun slash's.
        Identifier iceSlashId = BuiltInRegistries.PARTICLE_TYPE.getKey(ModParticleTypes.ICE_SLASH);
        this.spriteSets.put(iceSlashId, iceSlashSprites);
        this.providers.put(
                BuiltInRegistries.PARTICLE_TYPE.getId(ModParticleTypes.ICE_SLASH),
                new SunSlashParticle.Provider(iceSlashSprites)
        );
    }
}

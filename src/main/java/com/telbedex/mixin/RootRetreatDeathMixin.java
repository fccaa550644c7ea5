/*
 * Runs the Root Retreat death burden at the head of each ServerPlayer.die call, before vanilla's
 * own death handling.
 */
package com.telbedex.mixin;

import com.telbedex.difficulty.RootRetreat;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Applies the Root Retreat death burden whenever a player dies. */
@Mixin(ServerPlayer.class)
public abstract class RootRetreatDeathMixin {

    /**
     * Not cancellable, so the burden is added on top of the normal death, which still runs in
     * full.
     */
    @Inject(method = "die", at = @At("HEAD"))
    private void telbedex$heartBurden(DamageSource source, CallbackInfo ci) {
        RootRetreat.applyDeathBurden((ServerPlayer) (Object) this);
    }
}

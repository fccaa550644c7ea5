/*
 * Multiplies the vanilla model tint of a living-entity render by ice blue whenever the client has
 * the Frozen debuff recorded for the entity id stored on that render state.
 */
package com.telbedex.mixin.client;

import com.telbedex.client.ClientDebuffs;
import com.telbedex.client.DebuffLabelHolder;
import com.telbedex.debuff.Debuffs;

import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.util.ARGB;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Frozen: the whole model is tinted ice blue. No alpha change, so translucent entities stay visible. */
@Mixin(LivingEntityRenderer.class)
public abstract class FrozenTintMixin {

    private static final int ICE_BLUE = 0xFF8FDCFF; // ARGB

    @Inject(method = "getModelTint", at = @At("RETURN"), cancellable = true)
    private void telbedex$iceBlueWhileFrozen(LivingEntityRenderState state, CallbackInfoReturnable<Integer> cir) {
        int id = ((DebuffLabelHolder) state).telbedex$entityId();
        // Negative ids are skipped before the debuff lookup is made.
        if (id >= 0 && ClientDebuffs.has(Debuffs.FROZEN_ID, id)) {
            // ARGB.multiply scales each channel of the vanilla tint by the matching ice blue
            // channel over 255; because the alpha is 0xFF, alpha is kept, and a plain white tint
            // comes out as 0xFF8FDCFF itself.
            cir.setReturnValue(ARGB.multiply(cir.getReturnValueI(), ICE_BLUE));
        }
    }
}

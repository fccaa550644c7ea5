/*
 * Runs after the renderer fills a living entity's render state. It writes the entity's network id
 * into that state through DebuffLabelHolder, which LivingEntityRenderStateMixin adds, replacing
 * the state's default of -1.
 */
package com.telbedex.mixin.client;

import com.telbedex.client.DebuffLabelHolder;

import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Stores the entity's id in its render state, where {@code FrozenTintMixin} reads it. */
@Mixin(LivingEntityRenderer.class)
public abstract class LivingEntityRendererMixin {

    /**
     * TAIL runs after the base extraction is done with the state. The cast holds because the state
     * mixin makes every LivingEntityRenderState a holder.
     */
    @Inject(method = "extractRenderState", at = @At("TAIL"))
    private void telbedex$storeEntityId(LivingEntity entity, LivingEntityRenderState state, float partialTick,
                                        CallbackInfo ci) {
        ((DebuffLabelHolder) state).telbedex$setEntityId(entity.getId());
    }
}

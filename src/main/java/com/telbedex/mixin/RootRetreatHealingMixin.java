/*
 * Rewrites the amount argument at the head of LivingEntity.heal, so the scaling is in place before
 * vanilla reads the value.
 */
package com.telbedex.mixin;

import com.telbedex.difficulty.RootRetreat;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/** Scales every positive healing amount of a server player by its Root Retreat multiplier. */
@Mixin(LivingEntity.class)
public abstract class RootRetreatHealingMixin {

    @ModifyVariable(method = "heal", at = @At("HEAD"), argsOnly = true)
    private float telbedex$scaleHealing(float amount) {
        // Zero or negative amounts and any entity that is not a ServerPlayer pass through
        // unchanged.
        if (amount <= 0.0F || !((Object) this instanceof ServerPlayer player)) return amount;
        // For example, a multiplier of 0.5 turns a 4-point heal into 2.
        return amount * RootRetreat.healingMultiplier(player);
    }
}

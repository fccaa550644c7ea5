package com.telbedex.mixin;

import com.telbedex.debuff.Debuffs;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Frozen creatures cannot move: every entity-move call funnels through the base
 * {@code Entity.move}, so cancelling here freezes players and non-AI mobs too.
 */
@Mixin(Entity.class)
public class FrozenMotionMixin {

    @Inject(method = "move", at = @At("HEAD"), cancellable = true)
    private void telbedex$frozenCannotMove(MoverType type, Vec3 movement, CallbackInfo ci) {
        Entity self = (Entity) (Object) this;
        // Only living entities are stopped. A cancelled move leaves the position untouched for
        // every mover type, not only self-driven motion.
        if (self instanceof LivingEntity living && Debuffs.isFrozen(living)) ci.cancel();
    }
}

package com.telbedex.mixin;

import com.telbedex.debuff.Debuffs;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Frozen mobs neither think nor strike.
 *
 * <ul>
 *   <li>AI silenced: {@code Mob.serverAiStep} is cancelled outright while frozen.</li>
 *   <li>No melee: {@code Mob.doHurtTarget} refuses to deal damage.</li>
 * </ul>
 */
@Mixin(Mob.class)
public class MobStunMixin {

    /**
     * Skipping the whole AI step halts goals, targeting and navigation for that tick. Movement
     * itself is blocked separately, in the base move hook.
     */
    @Inject(method = "serverAiStep", at = @At("HEAD"), cancellable = true)
    private void telbedex$frozenStopsAi(CallbackInfo ci) {
        if (Debuffs.isFrozen((Mob) (Object) this)) ci.cancel();
    }

    @Inject(method = "doHurtTarget", at = @At("HEAD"), cancellable = true)
    private void telbedex$frozenCannotAttack(ServerLevel level, Entity target, CallbackInfoReturnable<Boolean> cir) {
        Mob self = (Mob) (Object) this;
        // Returning false reports the attack as not landed, so the original attack body never
        // runs.
        if (Debuffs.isFrozen(self)) cir.setReturnValue(false);
    }
}

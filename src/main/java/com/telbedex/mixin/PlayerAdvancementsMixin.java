package com.telbedex.mixin;

import com.telbedex.talent.Talents;
import com.telbedex.wishpool.WishPool;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.level.ServerPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Every newly granted achievement earns one clover and one talent point.
 *
 * <p>Injects at the return of {@code PlayerAdvancements.award} and pays out only
 * when the award finished the advancement.
 */
@Mixin(PlayerAdvancements.class)
public abstract class PlayerAdvancementsMixin {

    private static final int CLOVERS_PER_ACHIEVEMENT = 1;
    private static final int TALENT_POINTS_PER_ACHIEVEMENT = 1;

    /**
     * Payouts go to the player who owns these advancements.
     */
    @Shadow private ServerPlayer player;

    @Shadow public abstract AdvancementProgress getOrStartProgress(AdvancementHolder advancement);

    /**
     * Only a <i>real</i> achievement pays out: one with a display that is not
     * hidden and shows a toast.
     */
    @Inject(method = "award", at = @At("RETURN"))
    private void telbedex_cloverForAdvancement(AdvancementHolder advancement, String criterion,
                                               CallbackInfoReturnable<Boolean> cir) {
        // The return value is true only when this call newly granted a criterion; with the
        // advancement now done, it was the last one. Earlier criteria and repeat awards pay nothing.
        if (cir.getReturnValueZ() && getOrStartProgress(advancement).isDone() && countsAsAchievement(advancement)) {
            WishPool.addClovers(player, CLOVERS_PER_ACHIEVEMENT);
            Talents.addPoints(player, TALENT_POINTS_PER_ACHIEVEMENT);
        }
    }

    /**
     * Advancements without a display never count, and neither do hidden or toastless ones.
     */
    private static boolean countsAsAchievement(AdvancementHolder advancement) {
        return advancement.value().display()
                .filter(display -> !display.hidden() && display.showToast())
                .isPresent();
    }
}

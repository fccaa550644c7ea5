/*
 * Replaces a server player's display name with a bare yellow literal of the scoreboard name once
 * their Root Retreat stage reaches COURAGE_STAGE; below that stage vanilla builds the name.
 */
package com.telbedex.mixin;

import com.telbedex.difficulty.RootRetreat;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * From heart stage 40 on, the player's display name is their plain scoreboard
 * name in yellow.
 */
@Mixin(Player.class)
public abstract class RootRetreatNameMixin {

    @Inject(method = "getDisplayName", at = @At("HEAD"), cancellable = true)
    private void telbedex$courageName(CallbackInfoReturnable<Component> cir) {
        // Only ServerPlayer instances are affected; other Player subclasses keep the vanilla name.
        if (!((Object) this instanceof ServerPlayer player)) return;
        if (RootRetreat.stageOf(player) < RootRetreat.COURAGE_STAGE) return;
        // Setting the return value at HEAD skips vanilla's name building entirely, so none of its
        // team or hover decoration is applied.
        cir.setReturnValue(Component.literal(player.getScoreboardName())
                .withStyle(ChatFormatting.YELLOW));
    }
}

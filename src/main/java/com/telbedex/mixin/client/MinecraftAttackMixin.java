package com.telbedex.mixin.client;

import com.telbedex.network.FrostQiPayload;
import com.telbedex.weapon.TelbedexWeapon;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.phys.HitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Sends a Frost Qi charge right as a swing begins.
 *
 * <p>The decision is made before the swing, from the current {@code hitResult}:
 * a block under the crosshair means this click mines, so no qi is sent.
 */
@Mixin(Minecraft.class)
public abstract class MinecraftAttackMixin {

    /**
     * At the head, before vanilla handles the click, so the checks below see the target this click
     * acts on. The charge is sent whether or not the swing later lands.
     */
    @Inject(method = "startAttack", at = @At("HEAD"))
    private void telbedex$onStartAttack(CallbackInfoReturnable<Boolean> cir) {
        Minecraft client = (Minecraft) (Object) this;
        LocalPlayer player = client.player;
        // No charge is sent without a local player or while any screen is open.
        if (player == null || client.gui.screen() != null) return;

        // A charge flies only when this click is not aimed at a block.
        if (client.hitResult != null && client.hitResult.getType() == HitResult.Type.BLOCK) return;

        // Only the main-hand item is checked. An offhand weapon never sends a charge.
        if (!(player.getMainHandItem().getItem() instanceof TelbedexWeapon)) return;

        // The same payload instance is sent every time, so nothing specific to this click goes
        // with it.
        ClientPlayNetworking.send(FrostQiPayload.INSTANCE);
    }
}

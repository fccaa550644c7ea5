/*
 * After vanilla builds a quad's material info, looks up a custom glint render type by the sprite's
 * texture name. When one exists, it returns a copy that uses that glint in both glint positions
 * and keeps every other field.
 */
package com.telbedex.mixin.client;

import com.mojang.blaze3d.platform.Transparency;
import com.telbedex.client.render.WeaponGlint;

import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.core.Direction;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Swaps the glint render type on quads whose sprite has a custom weapon glint.
 * Targets the inner class {@code BakedQuad$MaterialInfo} by name.
 */
@Mixin(targets = "net.minecraft.client.resources.model.geometry.BakedQuad$MaterialInfo")
public class WeaponGlintMixin {

    /**
     * require = 0 lets the mixin apply even when no matching method is found, and in that case
     * quads keep the vanilla glint.
     */
    @Inject(method = "of", at = @At("RETURN"), cancellable = true, require = 0)
    private static void telbedex$replaceGlint(
            Material.Baked material,
            Transparency transparency,
            int tintIndex,
            Direction shadeDirection,
            int lightEmission,
            CallbackInfoReturnable<BakedQuad.MaterialInfo> cir
    ) {
        BakedQuad.MaterialInfo vanilla = cir.getReturnValue();
        // The lookup key is the name of the sprite's contents, so every quad drawn with that
        // texture gets the same glint.
        RenderType glint = WeaponGlint.forTexture(vanilla.sprite().contents().name());
        if (glint == null) return; // not one of our weapons — leave vanilla alone
        
        // The glint is passed twice, in the two positions after itemRenderType; all other
        // arguments are copied from vanilla's result.
        cir.setReturnValue(new BakedQuad.MaterialInfo(
                vanilla.sprite(),
                vanilla.layer(),
                vanilla.itemRenderType(),
                glint,
                glint,
                vanilla.tintIndex(),
                vanilla.shadeDirectionOverride(),
                vanilla.lightEmission()
        ));
    }
}

// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.entity.animal.equine.Llama;

/** Draws a llama, with its carpet, from the given model layers; the stand-in renders nothing. */
public class LlamaRenderer extends EntityRenderer<Llama, LivingEntityRenderState> {
    public LlamaRenderer(EntityRendererProvider.Context context, ModelLayerLocation adultModel,
                         ModelLayerLocation babyModel) {
        super(context);
    }
}

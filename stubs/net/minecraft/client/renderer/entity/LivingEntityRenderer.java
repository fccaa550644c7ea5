// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, S extends LivingEntityRenderState>
        extends EntityRenderer<T, S> {
    protected LivingEntityRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    public abstract Identifier getTextureLocation(S state);

    /** Copies what a frame draws from the entity into its render state; the stand-in draws nothing. */
    public void extractRenderState(T entity, S state, float partialTick) {
    }

    /** The colour the model is multiplied by: white, untinted. */
    protected int getModelTint(S state) {
        return 0xFFFFFFFF;
    }
}

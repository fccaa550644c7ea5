package com.telbedex.mixin.client;

import com.telbedex.client.DebuffLabelHolder;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/** Gives every living render state the id of the entity it was extracted from. */
@Mixin(LivingEntityRenderState.class)
public abstract class LivingEntityRenderStateMixin implements DebuffLabelHolder {

    /** -1 until the renderer stores an entity's id, so a state of no entity gets no debuff tint. */
    @Unique
    private int telbedex$entityId = -1;

    @Override
    public int telbedex$entityId() {
        return telbedex$entityId;
    }

    @Override
    public void telbedex$setEntityId(int id) {
        telbedex$entityId = id;
    }
}

// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.entity.state.VillagerRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.npc.wanderingtrader.WanderingTrader;

public class WanderingTraderRenderer extends LivingEntityRenderer<WanderingTrader, VillagerRenderState> {
    /**
     * Builds no model, unlike the host's renderer, which draws one.
     */
    public WanderingTraderRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public Identifier getTextureLocation(VillagerRenderState state) {
        return Identifier.withDefaultNamespace("textures/entity/wandering_trader.png");
    }
}

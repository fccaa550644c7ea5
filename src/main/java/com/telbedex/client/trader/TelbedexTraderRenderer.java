/*
 * Renders the mod's trader entity exactly as the stock wandering trader, swapping only its skin.
 */
package com.telbedex.client.trader;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.WanderingTraderRenderer;
import net.minecraft.client.renderer.entity.state.VillagerRenderState;
import net.minecraft.resources.Identifier;

public class TelbedexTraderRenderer extends WanderingTraderRenderer {
	private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath("telbedex_fantasy", "textures/entity/telbedex_wandering_trader.png");

	public TelbedexTraderRenderer(EntityRendererProvider.Context context) {
		super(context);
	}

	@Override
	public Identifier getTextureLocation(VillagerRenderState state) {
		return TEXTURE;
	}
}

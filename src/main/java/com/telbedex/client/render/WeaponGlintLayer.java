package com.telbedex.client.render;

import com.geckolib.constant.DataTickets;
import com.geckolib.renderer.GeoItemRenderer;
import com.geckolib.renderer.base.GeoRenderState;
import com.geckolib.renderer.base.RenderPassInfo;
import com.geckolib.renderer.layer.GeoRenderLayer;
import com.telbedex.weapon.TelbedexKatanaItem;

import net.minecraft.client.renderer.SubmitNodeCollector;

/**
 * Draws the Katana's custom glint over its model.
 *
 * <p>Only a render state flagged {@link DataTickets#HAS_GLINT} glints.
 */
public final class WeaponGlintLayer extends GeoRenderLayer<TelbedexKatanaItem, GeoItemRenderer.RenderData, GeoRenderState> {

    public WeaponGlintLayer(GeoItemRenderer<TelbedexKatanaItem> renderer) {
        super(renderer);
    }

    @Override
    public void submitRenderTask(RenderPassInfo<GeoRenderState> pass, SubmitNodeCollector collector) {
        // A null HAS_GLINT value skips the glint just as false does, and so does a pass that will
        // not render.
        if (!pass.willRender() || !Boolean.TRUE.equals(pass.renderState().getGeckolibData(DataTickets.HAS_GLINT))) {
            return;
        }
        // order(1) submits this draw after the base render.
        getRenderer().submitRenderTasks(pass, collector.order(1), WeaponGlint.katanaGlint());
    }
}

// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package com.geckolib.renderer;

import com.geckolib.animatable.GeoItem;
import com.geckolib.model.GeoModel;
import com.geckolib.renderer.base.GeoRenderState;
import com.geckolib.renderer.base.GeoRenderer;
import com.geckolib.renderer.base.RenderPassInfo;
import com.geckolib.renderer.layer.GeoRenderLayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.world.item.Item;

/** Draws a GeckoLib item model, then its layers; the stand-in renders nothing. */
public class GeoItemRenderer<T extends Item & GeoItem> implements GeoRenderer<T, GeoItemRenderer.RenderData, GeoRenderState> {
    private final GeoModel<T> model;
    private final List<GeoRenderLayer<T, RenderData, GeoRenderState>> layers = new ArrayList<>();

    public GeoItemRenderer(GeoModel<T> model) {
        this.model = model;
    }

    public GeoItemRenderer<T> withRenderLayer(GeoRenderLayer<T, RenderData, GeoRenderState> layer) {
        layers.add(layer);
        return this;
    }

    /**
     * Layers added through withRenderLayer are never called here, whereas GeckoLib runs each
     * registered layer when it renders.
     */
    @Override
    public void submitRenderTasks(RenderPassInfo<GeoRenderState> pass, SubmitNodeCollector collector, RenderType renderType) {
    }

    public record RenderData() {
    }
}

package com.telbedex.weapon;

import com.geckolib.animatable.GeoItem;
import com.geckolib.animatable.client.GeoRenderProvider;
import com.geckolib.animatable.instance.AnimatableInstanceCache;
import com.geckolib.animatable.manager.AnimatableManager;
import com.geckolib.model.DefaultedItemGeoModel;
import com.geckolib.renderer.GeoItemRenderer;
import com.geckolib.util.GeckoLibUtil;
import com.telbedex.client.render.WeaponGlintLayer;

import java.util.function.Consumer;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

/** The Katana, a Telbedex weapon drawn by GeckoLib with its own glint. */
public class TelbedexKatanaItem extends TelbedexWeapon implements GeoItem {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public TelbedexKatanaItem(Item.Properties properties) {
        super(properties);
    }

    /** The Katana has no animations. */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    /**
     * The Katana's GeckoLib model, at the "katana" item asset paths, drawn with its glint layer.
     * Built on first use, so only a client ever loads the renderer.
     */
    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {
            private GeoItemRenderer<TelbedexKatanaItem> renderer;

            @Override
            public GeoItemRenderer<?> getGeoItemRenderer() {
                if (renderer == null) {
                    renderer = new GeoItemRenderer<>(new DefaultedItemGeoModel<TelbedexKatanaItem>(
                            Identifier.fromNamespaceAndPath("telbedex_fantasy", "katana")));
                    renderer.withRenderLayer(new WeaponGlintLayer(renderer));
                }
                return renderer;
            }
        });
    }
}

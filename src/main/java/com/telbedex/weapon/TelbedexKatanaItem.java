package com.telbedex.weapon;

import com.geckolib.animatable.GeoItem;
import com.geckolib.animatable.instance.AnimatableInstanceCache;
import com.geckolib.animatable.manager.AnimatableManager;
import com.geckolib.util.GeckoLibUtil;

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
}

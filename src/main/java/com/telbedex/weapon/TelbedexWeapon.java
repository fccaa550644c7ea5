package com.telbedex.weapon;

import net.minecraft.world.item.Item;

/** A Telbedex weapon: swinging one is what releases the Frost Armament's Ice Qi. */
public class TelbedexWeapon extends Item {

    public TelbedexWeapon(Item.Properties properties) {
        super(properties);
    }
}

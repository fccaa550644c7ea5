package com.telbedex.mixin;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ItemCombinerMenu;
import net.minecraft.world.inventory.ResultContainer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Accessor for the private internals of {@link net.minecraft.world.inventory.ItemCombinerMenu}
 * that the anvil needs in order to read its inputs, write its result, and find the player.
 */
@Mixin(ItemCombinerMenu.class)
public interface ItemCombinerMenuAccessor {

    /**
     * Slot 0 is the base item and slot 1 the addition, as the anvil hook reads them.
     */
    @Accessor("inputSlots")
    Container telbedex$inputSlots();

    @Accessor("resultSlots")
    ResultContainer telbedex$resultSlots();

    /**
     * The anvil hook uses this player to decide whether a capped result is shown.
     */
    @Accessor("player")
    Player telbedex$player();
}

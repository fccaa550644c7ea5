/*
 * A drinkable item whose effect, duration, level and rarity are fixed per item when it is built.
 * The constructor marks it as a default drink. When a server-side player finishes drinking, it
 * applies the effect and reports the drink to the Survival talent, then lets the base class
 * consume the stack.
 */
package com.telbedex.potion;

import com.telbedex.artifact.ArtifactRarity;
import com.telbedex.talent.SurvivalTalent;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.Consumables;
import net.minecraft.world.level.Level;

/** A Telbedex potion: drunk like a potion, it gives its effect and counts for the Survival talent. */
public class TelbedexPotionItem extends Item {

    /**
     * Only rarity is exposed; the effect fields are read only when drinking ends.
     */
    private final ArtifactRarity rarity;
    private final Holder<MobEffect> effect;
    private final int durationTicks;
    private final int amplifier;

    public TelbedexPotionItem(Item.Properties properties, ArtifactRarity rarity, Holder<MobEffect> effect,
                              int durationTicks, int amplifier) {
        // The consumable component is what makes the item drinkable at all.
        super(properties.component(DataComponents.CONSUMABLE, Consumables.DEFAULT_DRINK));
        this.rarity = rarity;
        this.effect = effect;
        this.durationTicks = durationTicks;
        this.amplifier = amplifier;
    }

    public ArtifactRarity rarity() {
        return rarity;
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        // Before the drink is used up, while the stack still holds the potion.
        if (entity instanceof ServerPlayer player) {
            // The duration counts ticks at 20 per second, and amplifier 0 is level I.
            player.addEffect(new MobEffectInstance(effect, durationTicks, amplifier));
            // Gets the same stack the drink came from, before it is used up.
            SurvivalTalent.onPotionDrunk(player, stack);
        }
        // The base call does the consumption and decides the stack returned to the hand.
        return super.finishUsingItem(stack, level, entity);
    }
}

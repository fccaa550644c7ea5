package com.telbedex.mixin;

import com.telbedex.artifact.BookItem;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.ItemEnchantments;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Anvil support for the enchanted book: combining a book with an item carrying
 * stored enchantments merges those enchantments into the book.
 *
 * <p>The combine is computed with a single head hook on {@code AnvilMenu.createResult}.
 * The book specifics are split out into {@link BookItem} so this mixin only does
 * the bookkeeping the anvil menu needs.
 */
@Mixin(AnvilMenu.class)
public abstract class AnvilMenuMixin {

    /**
     * Cost at which the merge result is withheld from players without infinite
     * materials.
     */
    private static final int MAX_COST = 40;

    @Shadow @Final private DataSlot cost;
    @Shadow private boolean onlyRenaming;
    @Shadow private int repairItemCountCost;
    @Shadow private String itemName;

    /**
     * Runs before vanilla computes anything. When this hook cancels, vanilla's result, cost and
     * rename handling are all skipped, so every field the menu reads later must be set here.
     */
    @Inject(method = "createResult", at = @At("HEAD"), cancellable = true)
    private void telbedex$mergeBookEnchantments(CallbackInfo ci) {
        ItemCombinerMenuAccessor self = (ItemCombinerMenuAccessor) this;

        ItemStack base = self.telbedex$inputSlots().getItem(0);
        // Every early return falls through to the normal vanilla combine.
        if (!BookItem.isBook(base)) return;
        ItemEnchantments addition = self.telbedex$inputSlots().getItem(1)
                .get(DataComponents.STORED_ENCHANTMENTS);
        if (addition == null || !BookItem.canMerge(addition)) return;

        BookItem.Merge merge = BookItem.merge(base.getEnchantments(), addition);
        // A merge that adds nothing leaves the pair to vanilla, for example a plain rename.
        if (merge.enchantments().equals(base.getEnchantments())) return; // nothing to add

        ItemStack result = base.copy();
        EnchantmentHelper.setEnchantments(result, merge.enchantments());
        // The name typed in the anvil applies to the merged book as it would to vanilla's result.
        if (this.itemName == null || this.itemName.isBlank()) {
            result.remove(DataComponents.CUSTOM_NAME);
        } else if (!this.itemName.equals(base.getHoverName().getString())) {
            result.set(DataComponents.CUSTOM_NAME, Component.literal(this.itemName));
        }

        // A real combine, not a rename: charge the merge cost.
        this.onlyRenaming = false;
        // Zero makes taking the result clear the whole second slot instead of shrinking it by a
        // count.
        this.repairItemCountCost = 0;
        // The cost is set even when the result is withheld below, so the screen still has a cost
        // to show.
        this.cost.set(merge.cost());

        // A player without infinite materials gets the result only below the cap. A cost of 39
        // yields the book; 40 leaves the slot empty.
        self.telbedex$resultSlots().setItem(0,
                merge.cost() >= MAX_COST && !self.telbedex$player().hasInfiniteMaterials()
                        ? ItemStack.EMPTY // never build a beyond-cap item as a survival player
                        : result);
        ci.cancel();
    }
}

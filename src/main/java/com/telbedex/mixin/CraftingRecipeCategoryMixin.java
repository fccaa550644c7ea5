package com.telbedex.mixin;

import com.telbedex.registry.ModRecipeBookCategories;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeBookCategory;
import net.minecraft.world.item.crafting.display.RecipeDisplay;
import net.minecraft.world.item.crafting.display.SlotDisplay;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Puts recipes that <i>produce one of our items</i> in our "Items" recipe book tab.
 *
 * <p>This hooks the interface for every {@link CraftingRecipe} and derives the
 * category from the item the recipe produces: any recipe whose output is one of
 * our items goes on our tab; anything else is returned untouched.
 */
@Mixin(CraftingRecipe.class)
public interface CraftingRecipeCategoryMixin {

    /**
     * Setting a return value at the head skips the normal category. Leaving it unset keeps the
     * normal category.
     */
    @Inject(method = "recipeBookCategory", at = @At("HEAD"), cancellable = true)
    private void telbedex$useTelbedexCategory(CallbackInfoReturnable<RecipeBookCategory> cir) {
        if (isTelbedexRecipe((CraftingRecipe) this)) {
            cir.setReturnValue(ModRecipeBookCategories.ITEMS);
        }
    }

    /**
     * A recipe with no displays is never ours.
     */
    private static boolean isTelbedexRecipe(CraftingRecipe recipe) {
        // A recipe counts as ours if ANY of its possible outputs is a mod item.
        for (RecipeDisplay display : recipe.display()) {
            if (producesModItem(display.result())) return true;
        }
        return false;
    }

    /**
     * Recurses into composite displays so that nested outputs are found. An empty composite yields
     * false.
     */
    private static boolean producesModItem(SlotDisplay display) {
        if (display instanceof SlotDisplay.ItemSlotDisplay item) {
            return isModItem(item.item().value());
        }
        if (display instanceof SlotDisplay.ItemStackSlotDisplay stack) {
            return isModItem(stack.stack().item().value());
        }
        if (display instanceof SlotDisplay.Composite composite) {
            for (SlotDisplay part : composite.contents()) {
                if (producesModItem(part)) return true;
            }
        }
        // Any other display kind never decides the tab on its own here.
        return false;
    }

    private static boolean isModItem(Item item) {
        // Only an exact match on this namespace counts. Vanilla items and other namespaces never
        // match.
        return BuiltInRegistries.ITEM.getKey(item).getNamespace().equals("telbedex_fantasy");
    }
}

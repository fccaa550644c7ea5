/*
 * After the static initializer builds the crafting recipe book's tab list, inserts the mod's Items
 * tab as the second entry and stores an unmodifiable copy back.
 */
package com.telbedex.mixin.client;

import com.telbedex.registry.ModItems;
import com.telbedex.registry.ModRecipeBookCategories;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.recipebook.CraftingRecipeBookComponent;
import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(CraftingRecipeBookComponent.class)
public abstract class CraftingRecipeBookTabsMixin {

    @Mutable
    @Shadow
    private static List<RecipeBookComponent.TabInfo> TABS;

    @Inject(method = "<clinit>", at = @At("TAIL"))
    private static void telbedex$addRecipeBookTab(CallbackInfo ci) {
        List<RecipeBookComponent.TabInfo> tabs = new ArrayList<>(TABS);
        // Math.min keeps the index valid: an empty list gets the tab at 0, and any other list gets
        // it at 1, right after the first vanilla tab.
        int at = Math.min(1, tabs.size());
        tabs.add(at, new RecipeBookComponent.TabInfo(ModItems.DEFAULT_SWORD_AND_SHIELD, ModRecipeBookCategories.ITEMS));
        TABS = List.copyOf(tabs);
    }
}

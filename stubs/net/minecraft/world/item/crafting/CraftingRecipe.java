// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.world.item.crafting.display.RecipeDisplay;

public interface CraftingRecipe {
    List<RecipeDisplay> display();

    RecipeBookCategory recipeBookCategory();
}

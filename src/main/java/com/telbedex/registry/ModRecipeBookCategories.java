package com.telbedex.registry;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.crafting.RecipeBookCategory;

public final class ModRecipeBookCategories {
    public static final Identifier ITEMS_ID = Identifier.fromNamespaceAndPath("telbedex_fantasy", "items");
    /**
     * The category holds no data. It is told apart only by this registered instance under
     * telbedex_fantasy:items.
     */
    public static final RecipeBookCategory ITEMS = Registry.register(
            BuiltInRegistries.RECIPE_BOOK_CATEGORY,
            ITEMS_ID,
            new RecipeBookCategory());

    private ModRecipeBookCategories() {
    }

    /**
     * Empty on purpose: calling it loads the class and registers the category.
     */
    public static void initialize() {
    }
}

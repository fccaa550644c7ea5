// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.client.gui.screens.recipebook;

import java.util.List;

/** The crafting screen's recipe book; the mod adds a tab to its list through a mixin. */
public class CraftingRecipeBookComponent extends RecipeBookComponent {
    private static final List<TabInfo> TABS = List.of();
}

// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.client.gui.screens.recipebook;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeBookCategory;

public abstract class RecipeBookComponent {
    /** One tab of the recipe book: its icon and the category it lists. */
    public record TabInfo(Item primaryIcon, RecipeBookCategory category) {
    }
}

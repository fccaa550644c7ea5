// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.world.item.crafting;

/** A recipe book tab's category; told apart by its registered instance. */
public class RecipeBookCategory {
}

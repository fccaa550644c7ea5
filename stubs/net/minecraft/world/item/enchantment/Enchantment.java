// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.Identifier;

/** An enchantment, known by its id; its effects are the host's and are not rebuilt. */
public record Enchantment(Identifier id) {
}

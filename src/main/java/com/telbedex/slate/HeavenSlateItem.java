package com.telbedex.slate;

import com.telbedex.artifact.ArtifactRarity;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Slate of Heaven - the Eternal tier. Adds a flat {@link #BONUS} to every level, wherever it sits
 * in the grid. It carries no pattern and cannot be rotated.
 */
public class HeavenSlateItem extends SlateItem {

	/** Bonus added to every level. */
	public static final int BONUS = 9;

	private static final int COLOUR_POSITIVE = 0xFF55FF55;
	private static final int COLOUR_NEGATIVE = 0xFFFF5555;

	public HeavenSlateItem(Item.Properties properties) {
		super(properties);
	}

	@Override
	public ArtifactRarity rarity() {
		return ArtifactRarity.ETERNAL;
	}

	@Override
	public String flavorKey() {
		return "artifact.telbedex_fantasy.slate_of_heaven.flavor";
	}

	@Override
	public boolean rotatable(ItemStack stack) {
		return false; // no pattern - nothing to orient
	}

	@Override
	public List<Component> effectLines(ItemStack stack) {
		// Shows the flat bonus, plus a negative-coloured line because the slate cannot be rotated.
		return List.of(
				Component.translatable("artifact.telbedex_fantasy.slate.effect.all",
						Component.literal("+" + BONUS).withColor(COLOUR_POSITIVE)),
				Component.translatable("artifact.telbedex_fantasy.slate.tag.boost").withColor(COLOUR_POSITIVE),
				Component.translatable("artifact.telbedex_fantasy.slate.effect.fixed").withColor(COLOUR_NEGATIVE));
	}

	@Override
	public void apply(int[] levels, int slot, int width, int rotation, ItemStack stack) {
		// Ignores slot, width, rotation and stack and changes the array in place, so a level of 3
		// becomes 12 for every cell.
		for (int cell = 0; cell < levels.length; cell++) {
			levels[cell] += BONUS;
		}
	}
}

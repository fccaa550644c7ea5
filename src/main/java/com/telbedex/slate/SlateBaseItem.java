package com.telbedex.slate;

import com.telbedex.artifact.ArtifactRarity;

import net.minecraft.world.item.Item;

/**
 * The foundation slate. Its pattern is the fixed {@link Slates#FOUNDATION}; it cannot be used in a
 * fusion.
 */
public class SlateBaseItem extends PatternSlateItem {

	public SlateBaseItem(Item.Properties properties) {
		// The pattern is always FOUNDATION and the slate can never rotate. SlateFusion.accepts
		// rejects this class.
		super(properties, ArtifactRarity.COMMON, "artifact.telbedex_fantasy.slate_base.flavor",
				Slates.FOUNDATION, false);
	}
}

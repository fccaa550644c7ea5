package com.telbedex.slate;

import com.mojang.serialization.Codec;
import com.telbedex.artifact.ArtifactRarity;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

/**
 * A slate: placed in the backpack grid it changes the levels of the cells around it. Its rotation
 * is stored on the stack as quarter turns clockwise.
 */
public abstract class SlateItem extends Item {

	/**
	 * Quarter turns clockwise, 0 to 3. Saved with the stack, so a rotated slate keeps its
	 * orientation; a stack without it is unrotated.
	 */
	public static final DataComponentType<Integer> ROTATION = Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE,
			Identifier.fromNamespaceAndPath("telbedex_fantasy", "slate_rotation"),
			DataComponentType.<Integer>builder().persistent(Codec.INT).networkSynchronized(ByteBufCodecs.VAR_INT).build());

	/** Progress of an imprint hold, 1 to 100, stamped on the held stack for drawing. */
	public static final DataComponentType<Integer> IMPRINT = Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE,
			Identifier.fromNamespaceAndPath("telbedex_fantasy", "slate_imprint"),
			DataComponentType.<Integer>builder().persistent(Codec.INT).networkSynchronized(ByteBufCodecs.VAR_INT).build());

	public SlateItem(Item.Properties properties) {
		super(properties);
	}

	public abstract ArtifactRarity rarity();

	public abstract String flavorKey();

	public abstract boolean rotatable(ItemStack stack);

	/** The tooltip lines telling what the slate does. */
	public abstract List<Component> effectLines(ItemStack stack);

	/**
	 * Adds this slate's effect to {@code levels}, a grid {@code width} cells wide, as if it sat in
	 * cell {@code slot} turned {@code rotation} quarter turns.
	 */
	public abstract void apply(int[] levels, int slot, int width, int rotation, ItemStack stack);

	/** The stored quarter turns, 0 to 3. */
	public static int rotationOf(ItemStack stack) {
		return Math.floorMod(stack.getOrDefault(ROTATION, 0), 4);
	}

	/** Turns the stack one more quarter clockwise; four turns bring it back. */
	public static void rotate(ItemStack stack) {
		stack.set(ROTATION, (rotationOf(stack) + 1) % 4);
	}

	/**
	 * An offset turned {@code rotation} quarter turns clockwise on the screen, where y grows
	 * downwards: (0, -1), the cell above, turns to (1, 0), the cell to the right.
	 */
	public static int[] rotateOffset(int dx, int dy, int rotation) {
		int x = dx;
		int y = dy;
		for (int turn = 0; turn < Math.floorMod(rotation, 4); turn++) {
			int turned = -y;
			y = x;
			x = turned;
		}
		return new int[] { x, y };
	}

	/** Flavour text, then the effect lines. */
	@Override
	public void appendHoverText(ItemStack stack, Item.TooltipContext context, TooltipDisplay display,
			Consumer<Component> tooltip, TooltipFlag flag) {
		tooltip.accept(Component.translatable(flavorKey()).withStyle(ChatFormatting.GRAY));
		effectLines(stack).forEach(tooltip);
	}
}

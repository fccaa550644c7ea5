/*
 * Defines the fused slate, whose pattern and rotatability come from two data components stored on
 * each stack rather than from constructor arguments, so every fused stack carries its own merged
 * result. Both component types are registered when the class loads. The tooltip puts a header
 * before the inherited effect lines, adds a warning if the pattern is missing, and ends with a
 * source line.
 */
package com.telbedex.slate;

import com.mojang.serialization.Codec;
import com.telbedex.artifact.ArtifactRarity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * A slate made by fusing two pattern slates in {@link SlateFusion}. Its pattern and whether it may
 * rotate are stored as components on the stack; a fused slate cannot be fused again.
 */
public class FusedSlateItem extends PatternSlateItem {

	/**
	 * Saved to disk through the cell codec's list form and synced to clients as a list, so the
	 * stored pattern survives saving and shows on the client.
	 */
	public static final DataComponentType<List<Cell>> PATTERN = Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE,
			Identifier.fromNamespaceAndPath("telbedex_fantasy", "fused_slate_pattern"),
			DataComponentType.<List<Cell>>builder().persistent(Cell.CODEC.listOf())
					.networkSynchronized(Cell.STREAM_CODEC.apply(ByteBufCodecs.list())).build());

	public static final DataComponentType<Boolean> ROTATABLE = Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE,
			Identifier.fromNamespaceAndPath("telbedex_fantasy", "fused_slate_rotatable"),
			DataComponentType.<Boolean>builder().persistent(Codec.BOOL).networkSynchronized(ByteBufCodecs.BOOL).build());

	public FusedSlateItem(Item.Properties properties) {
		super(properties, ArtifactRarity.LEGENDARY, "artifact.telbedex_fantasy.slate_of_fusion.flavor",
				List.of(), false);
	}

	@Override
	public List<Cell> pattern(ItemStack stack) {
		// A stack that never had a pattern set reads as an empty pattern rather than null.
		return stack.getOrDefault(PATTERN, List.of());
	}

	@Override
	public boolean rotatable(ItemStack stack) {
		// Missing component means not rotatable.
		return stack.getOrDefault(ROTATABLE, false);
	}

	@Override
	public List<Component> effectLines(ItemStack stack) {
		List<Component> lines = new ArrayList<>();
		lines.add(Component.translatable("artifact.telbedex_fantasy.slate_of_fusion.effect").withStyle(ChatFormatting.GRAY));
		// An empty pattern gets a negative-coloured notice, because the inherited effect lines
		// would describe nothing.
		if (pattern(stack).isEmpty()) {
			lines.add(Component.translatable("artifact.telbedex_fantasy.slate_of_fusion.no_effect")
					.withColor(COLOUR_NEGATIVE));
		}
		// The inherited lines sit between the header and the source line.
		lines.addAll(super.effectLines(stack));
		lines.add(Component.translatable("artifact.telbedex_fantasy.slate_of_fusion.source")
				.withStyle(ChatFormatting.GRAY));
		return lines;
	}
}

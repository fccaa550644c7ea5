package com.telbedex.slate;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.telbedex.artifact.ArtifactRarity;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * A slate with a fixed pattern: each {@link Cell} adds its delta to the cell at its offset from
 * the slate's own cell, turned with the slate.
 */
public class PatternSlateItem extends SlateItem {

	private static final int COLOUR_POSITIVE = 0xFF55FF55;
	protected static final int COLOUR_NEGATIVE = 0xFFFF5555;

	/** One cell of a pattern: an offset from the slate (y grows downwards) and a level delta. */
	public record Cell(int dx, int dy, int delta) {
		public static final Codec<Cell> CODEC = RecordCodecBuilder.create(instance -> instance.group(
				Codec.INT.fieldOf("dx").forGetter(Cell::dx),
				Codec.INT.fieldOf("dy").forGetter(Cell::dy),
				Codec.INT.fieldOf("delta").forGetter(Cell::delta)
		).apply(instance, Cell::new));

		public static final StreamCodec<ByteBuf, Cell> STREAM_CODEC = StreamCodec.composite(
				ByteBufCodecs.VAR_INT, Cell::dx,
				ByteBufCodecs.VAR_INT, Cell::dy,
				ByteBufCodecs.VAR_INT, Cell::delta,
				Cell::new);
	}

	private final ArtifactRarity rarity;
	private final String flavorKey;
	private final List<Cell> pattern;
	private final boolean rotatable;

	public PatternSlateItem(Item.Properties properties, ArtifactRarity rarity, String flavorKey, List<Cell> pattern,
			boolean rotatable) {
		super(properties);
		this.rarity = rarity;
		this.flavorKey = flavorKey;
		this.pattern = pattern;
		this.rotatable = rotatable;
	}

	@Override
	public ArtifactRarity rarity() {
		return rarity;
	}

	@Override
	public String flavorKey() {
		return flavorKey;
	}

	/** The unturned pattern. */
	public List<Cell> pattern(ItemStack stack) {
		return pattern;
	}

	@Override
	public boolean rotatable(ItemStack stack) {
		return rotatable;
	}

	/** One line per cell as it stands with the stack's rotation, then the fixed tag if it cannot turn. */
	@Override
	public List<Component> effectLines(ItemStack stack) {
		List<Component> lines = new ArrayList<>();
		int rotation = rotationOf(stack);
		for (Cell cell : pattern(stack)) {
			int[] offset = rotateOffset(cell.dx(), cell.dy(), rotation);
			lines.add(Component.translatable("artifact.telbedex_fantasy.slate.effect.cell", offset[0], offset[1],
					(cell.delta() > 0 ? "+" : "") + cell.delta())
					.withColor(cell.delta() > 0 ? COLOUR_POSITIVE : COLOUR_NEGATIVE));
		}
		if (!rotatable(stack)) {
			lines.add(Component.translatable("artifact.telbedex_fantasy.slate.effect.fixed").withColor(COLOUR_NEGATIVE));
		}
		return lines;
	}

	@Override
	public void apply(int[] levels, int slot, int width, int rotation, ItemStack stack) {
		int column = slot % width;
		int row = slot / width;
		for (Cell cell : pattern(stack)) {
			int[] offset = rotateOffset(cell.dx(), cell.dy(), rotation);
			int x = column + offset[0];
			int y = row + offset[1];
			// Cells off the grid are skipped; a column past the edge does not wrap into the next row.
			if (x < 0 || x >= width || y < 0) {
				continue;
			}
			int index = y * width + x;
			if (index < levels.length) {
				levels[index] += cell.delta();
			}
		}
	}
}

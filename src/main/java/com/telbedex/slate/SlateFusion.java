package com.telbedex.slate;

import com.telbedex.slate.PatternSlateItem.Cell;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.item.ItemStack;

/**
 * Merges two pattern slates into the pattern of a {@link FusedSlateItem}. Foundation and fused
 * slates cannot be fused.
 */
public final class SlateFusion {

	/** A cell position, used as the merge key. */
	private record Offset(int dx, int dy) {
	}

	private SlateFusion() {
	}

	/** True if {@code stack} may be used in a fusion at all. */
	public static boolean accepts(ItemStack stack) {
		// Fused slates are rejected so a fusion result can never be fused again.
		return stack.getItem() instanceof PatternSlateItem && !(stack.getItem() instanceof SlateBaseItem)
				&& !(stack.getItem() instanceof FusedSlateItem);
	}

	/**
	 * The fused slate rotates only if both of its constituents could.
	 */
	public static boolean resultRotatable(ItemStack first, ItemStack second) {
		// A stack that is not a slate counts as not rotatable, so the result is fixed.
		return first.getItem() instanceof SlateItem a && a.rotatable(first)
				&& second.getItem() instanceof SlateItem b && b.rotatable(second);
	}

	/**
	 * A slate's pattern with its stored rotation applied; empty for stacks that cannot be fused.
	 */
	public static List<Cell> orientedPattern(ItemStack stack) {
		if (!accepts(stack)) {
			return List.of();
		}
		PatternSlateItem item = (PatternSlateItem) stack.getItem();
		List<Cell> pattern = item.pattern(stack);
		int rotation = SlateItem.rotationOf(stack);
		// With no rotation, the item's own list is returned as is.
		if (rotation == 0) {
			return pattern;
		}

		List<Cell> turned = new ArrayList<>(pattern.size());
		for (Cell cell : pattern) {
			int[] offset = SlateItem.rotateOffset(cell.dx(), cell.dy(), rotation);
			// Only the offset turns, and the delta stays with its cell.
			turned.add(new Cell(offset[0], offset[1], cell.delta()));
		}
		return turned;
	}

	/** The fused pattern produced from these two stacks, using their stored rotations. */
	public static List<Cell> combine(ItemStack first, ItemStack second) {
		return combine(orientedPattern(first), orientedPattern(second));
	}

	/**
	 * Sums the deltas of both patterns per offset, drops cells that sum to zero and sorts the rest
	 * by row, then column.
	 */
	public static List<Cell> combine(List<Cell> first, List<Cell> second) {
		Map<Offset, Integer> merged = new LinkedHashMap<>();
		for (Cell cell : first) {
			merged.merge(new Offset(cell.dx(), cell.dy()), cell.delta(), Integer::sum);
		}
		for (Cell cell : second) {
			merged.merge(new Offset(cell.dx(), cell.dy()), cell.delta(), Integer::sum);
		}
		List<Cell> result = new ArrayList<>();
		for (Map.Entry<Offset, Integer> entry : merged.entrySet()) {
			// Matching offsets add up: +1 and +2 at (0,0) give +3, while -1 and +1 at (1,0) cancel
			// and are dropped.
			if (entry.getValue() != 0) {
				result.add(new Cell(entry.getKey().dx(), entry.getKey().dy(), entry.getValue()));
			}
		}
		// A fixed row-then-column order makes swapped inputs give equal lists, so equal fusions
		// store equal component values.
		result.sort(Comparator.comparingInt(Cell::dy).thenComparingInt(Cell::dx));
		// Returns an unmodifiable list.
		return List.copyOf(result);
	}
}

package com.telbedex.artifact;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import net.minecraft.core.Holder;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;

/**
 * The mod's book. On an anvil it takes in the stored enchantments of the item beside it (see
 * {@code AnvilMenuMixin}).
 */
public class BookItem extends Item {

    /** The book's enchantments after a merge, and the anvil cost of it. */
    public record Merge(ItemEnchantments enchantments, int cost) {
    }

    public BookItem(Item.Properties properties) {
        super(properties);
    }

    public static boolean isBook(ItemStack stack) {
        return stack.getItem() instanceof BookItem;
    }

    /** Any stored enchantment can be merged; an empty set has nothing to give. */
    public static boolean canMerge(ItemEnchantments addition) {
        return !addition.isEmpty();
    }

    /**
     * Each enchantment of the addition is kept at the higher of the two levels. The cost is the
     * sum of the levels that rose, so it is at least 1 whenever the book changes.
     */
    public static Merge merge(ItemEnchantments base, ItemEnchantments addition) {
        ItemEnchantments.Mutable merged = new ItemEnchantments.Mutable(base);
        int cost = 0;
        for (Object2IntMap.Entry<Holder<Enchantment>> entry : addition.entrySet()) {
            int current = merged.getLevel(entry.getKey());
            int offered = entry.getIntValue();
            if (offered > current) {
                merged.set(entry.getKey(), offered);
                cost += offered;
            }
        }
        return new Merge(merged.toImmutable(), cost);
    }
}

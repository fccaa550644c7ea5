package com.telbedex.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telbedex.TestWorld;
import com.telbedex.artifact.BookItem;
import com.telbedex.client.ClientDebuffs;
import com.telbedex.debuff.Debuffs;
import com.telbedex.registry.ModEntities;
import com.telbedex.registry.ModItems;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.ItemEnchantments;

import org.junit.jupiter.api.Test;

/** The mixins are not applied on the stand-in: each test makes the calls its mixin makes. */
class MixinJobsTest {
    private final TestWorld world = new TestWorld();

    private Holder<Enchantment> enchantment(String name) {
        return world.level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT)
                .getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, Identifier.withDefaultNamespace(name)));
    }

    private static ItemEnchantments levels(Holder<Enchantment> a, int levelA, Holder<Enchantment> b, int levelB) {
        ItemEnchantments.Mutable mutable = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
        mutable.set(a, levelA);
        mutable.set(b, levelB);
        return mutable.toImmutable();
    }

    @Test
    void theAnvilMergesAnEnchantedBookIntoTheModsBook() {
        Holder<Enchantment> sharpness = enchantment("sharpness");
        Holder<Enchantment> unbreaking = enchantment("unbreaking");
        ItemStack book = new ItemStack(ModItems.BOOK);
        EnchantmentHelper.setEnchantments(book, levels(sharpness, 3, unbreaking, 1));
        ItemStack enchanted = new ItemStack(Items.CHEST);
        enchanted.set(DataComponents.STORED_ENCHANTMENTS, levels(sharpness, 2, unbreaking, 3));

        ItemEnchantments addition = enchanted.get(DataComponents.STORED_ENCHANTMENTS);
        assertTrue(BookItem.isBook(book) && BookItem.canMerge(addition));
        assertFalse(BookItem.isBook(enchanted));
        BookItem.Merge merge = BookItem.merge(book.getEnchantments(), addition);
        assertEquals(levels(sharpness, 3, unbreaking, 3), merge.enchantments());
        assertEquals(3, merge.cost());
        // A book that already holds it all is left to the vanilla anvil.
        assertEquals(merge.enchantments(), BookItem.merge(merge.enchantments(), addition).enchantments());
    }

    @Test
    void aFullyFrozenMobIsFrozenOnBothSidesAndAThawedOneIsNot() {
        LivingEntity mob = ModEntities.TELBEDEX_TRADER_LLAMA.create(world.level, EntitySpawnReason.TRIGGERED);
        world.level.addFreshEntity(mob);
        mob.setTicksFrozen(140);
        assertTrue(Debuffs.isFrozen(mob));
        assertTrue(ClientDebuffs.has(Debuffs.FROZEN_ID, mob.getId()));
        mob.setTicksFrozen(0);
        assertFalse(Debuffs.isFrozen(mob));
        assertFalse(ClientDebuffs.has(Debuffs.FROZEN_ID, mob.getId()));
    }
}

// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.core.component.predicates;

import java.util.List;

import net.minecraft.advancements.predicates.EnchantmentPredicate;

public record EnchantmentsPredicate(List<EnchantmentPredicate> enchantments) implements DataComponentPredicate {
    public static EnchantmentsPredicate enchantments(List<EnchantmentPredicate> enchantments) {
        return new EnchantmentsPredicate(enchantments);
    }
}

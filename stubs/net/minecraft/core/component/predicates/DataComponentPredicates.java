// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.core.component.predicates;

public final class DataComponentPredicates {
    public static final DataComponentPredicate.Type<EnchantmentsPredicate> ENCHANTMENTS = new DataComponentPredicate.Type<>("enchantments");

    private DataComponentPredicates() {
    }
}

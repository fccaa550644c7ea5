// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.advancements.predicates;

import java.util.Map;

import net.minecraft.core.component.DataComponentExactPredicate;
import net.minecraft.core.component.predicates.DataComponentPredicate;

public record DataComponentMatchers(DataComponentExactPredicate exact,
                                    Map<DataComponentPredicate.Type<?>, DataComponentPredicate> partial) {
}

// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.core.component.predicates;

public interface DataComponentPredicate {
    record Type<T extends DataComponentPredicate>(String name) {
    }
}

// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.core.component;

public final class DataComponentExactPredicate {
    public static final DataComponentExactPredicate EMPTY = new DataComponentExactPredicate();

    private DataComponentExactPredicate() {
    }
}

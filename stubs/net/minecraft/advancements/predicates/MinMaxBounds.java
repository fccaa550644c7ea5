// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.advancements.predicates;

public final class MinMaxBounds {
    private MinMaxBounds() {
    }

    public record Ints(Integer min, Integer max) {
        public static Ints atLeast(int min) {
            return new Ints(min, null);
        }
    }
}

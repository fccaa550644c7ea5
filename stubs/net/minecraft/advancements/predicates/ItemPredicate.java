// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.advancements.predicates;

public final class ItemPredicate {
    private ItemPredicate() {
    }

    public static final class Builder {
        private DataComponentMatchers components;

        public static Builder item() {
            return new Builder();
        }

        public Builder withComponents(DataComponentMatchers components) {
            this.components = components;
            return this;
        }

        public DataComponentMatchers components() {
            return components;
        }
    }
}

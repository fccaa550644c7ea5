// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.world.entity.ai.attributes;

/** The base values a living entity type starts with; only max health is read here. */
public final class AttributeSupplier {
    private final double maxHealth;

    private AttributeSupplier(double maxHealth) {
        this.maxHealth = maxHealth;
    }

    public double maxHealth() {
        return maxHealth;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private double maxHealth = 20.0;

        public Builder maxHealth(double value) {
            maxHealth = value;
            return this;
        }

        public AttributeSupplier build() {
            return new AttributeSupplier(maxHealth);
        }
    }
}

// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;

public final class MobEffects {
    /**
     * A registry of this class alone, not Minecraft's built-in mob effect registry.
     */
    private static final Registry<MobEffect> REGISTRY = new Registry<>(Registries.MOB_EFFECT);
    public static final Holder<MobEffect> REGENERATION = register("regeneration");

    private MobEffects() {
    }

    private static Holder<MobEffect> register(String name) {
        return REGISTRY.wrapAsHolder(Registry.register(REGISTRY, Identifier.withDefaultNamespace(name), new MobEffect()));
    }
}

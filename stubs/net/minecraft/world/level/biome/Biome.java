// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.world.level.biome;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;

/** The stand-in's biomes; it generates no world, so a level is plains where no biome is set. */
public final class Biome {
    public static final Registry<Biome> REGISTRY = new Registry<>(Registries.BIOME);
    public static final Holder<Biome> PLAINS = register("plains");
    public static final Holder<Biome> FOREST = register("forest");

    private Biome() {
    }

    private static Holder<Biome> register(String name) {
        return REGISTRY.wrapAsHolder(Registry.register(REGISTRY, Identifier.withDefaultNamespace(name), new Biome()));
    }
}

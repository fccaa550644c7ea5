// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.biome.Biome;

public final class BiomeTags {
    public static final TagKey<Biome> WITHOUT_WANDERING_TRADER_SPAWNS =
            TagKey.create(Registries.BIOME, Identifier.withDefaultNamespace("without_wandering_trader_spawns"));

    private BiomeTags() {
    }
}

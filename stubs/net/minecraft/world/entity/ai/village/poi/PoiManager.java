// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.world.entity.ai.village.poi;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;

public class PoiManager {
    /** The stand-in's flat world holds no point of interest, so a search finds none. */
    public Optional<BlockPos> find(Predicate<Holder<PoiType>> type, Predicate<BlockPos> pos, BlockPos center,
                                   int radius, Occupancy occupancy) {
        return Optional.empty();
    }

    public enum Occupancy {
        ANY
    }
}

// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;

public final class SpawnPlacementTypes {
    /** Solid ground below, room for the body above. */
    public static final SpawnPlacementType ON_GROUND = (level, pos, type) ->
            !level.getBlockState(pos.offset(0, -1, 0)).getCollisionShape(level, pos.offset(0, -1, 0)).isEmpty()
                    && level.getBlockState(pos).getCollisionShape(level, pos).isEmpty()
                    && level.getBlockState(pos.above()).getCollisionShape(level, pos.above()).isEmpty();

    private SpawnPlacementTypes() {
    }

    @FunctionalInterface
    public interface SpawnPlacementType {
        boolean isSpawnPositionOk(LevelReader level, BlockPos pos, EntityType<?> type);
    }
}

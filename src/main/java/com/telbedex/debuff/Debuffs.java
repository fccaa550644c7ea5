package com.telbedex.debuff;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;

/**
 * The debuffs. Frozen is the host's own full freeze (as in powder snow), which the host already
 * applies and syncs to clients, so it needs no store or payload of its own.
 */
public final class Debuffs {

    public static final Identifier FROZEN_ID = Identifier.fromNamespaceAndPath("telbedex_fantasy", "frozen");

    private Debuffs() {
    }

    public static boolean isFrozen(LivingEntity entity) {
        return entity.isFullyFrozen();
    }
}

package com.telbedex.client;

import com.telbedex.debuff.Debuffs;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;

/**
 * The debuffs an entity shows on the client. Frozen is the host's own full freeze, which the host
 * already syncs, so the client level's entity is asked directly and nothing is cached here.
 */
public final class ClientDebuffs {
    private ClientDebuffs() {}

    public static boolean has(Identifier id, int entityId) {
        ClientLevel level = Minecraft.getInstance().level;
        // No level, or an entity the client does not know, shows no debuff.
        return id.equals(Debuffs.FROZEN_ID) && level != null
                && level.getEntity(entityId) instanceof LivingEntity living && Debuffs.isFrozen(living);
    }
}

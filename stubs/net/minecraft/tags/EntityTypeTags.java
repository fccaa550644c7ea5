// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;

public final class EntityTypeTags {
    public static final TagKey<EntityType<?>> ZOMBIES = TagKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace("zombies"));
    public static final TagKey<EntityType<?>> SKELETONS = TagKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace("skeletons"));

    private EntityTypeTags() {
    }
}

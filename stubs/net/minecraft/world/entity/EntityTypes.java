// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.world.entity;

import java.util.List;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.item.ItemEntity;

/** The host's own entity types that the mod and the stand-in use. */
public final class EntityTypes {
    public static final EntityType<Display.ItemDisplay> ITEM_DISPLAY =
            register("item_display", new EntityType<>(Display.ItemDisplay::new, MobCategory.MISC, 0.0F, 0.0F));
    public static final EntityType<ItemEntity> ITEM =
            register("item", new EntityType<>(ItemEntity::new, MobCategory.MISC, 0.25F, 0.25F));
    public static final EntityType<ServerPlayer> PLAYER =
            register("player", new EntityType<>((type, level) -> null, MobCategory.MISC, 0.6F, 1.8F));
    public static final EntityType<EnderDragon> ENDER_DRAGON =
            register("ender_dragon", new EntityType<>(EnderDragon::new, MobCategory.MONSTER, 16.0F, 8.0F));

    /** Plain monsters with no AI, in the tags the host's data puts zombies and skeletons in. */
    public static final EntityType<Mob> ZOMBIE = monster("zombie", EntityTypeTags.ZOMBIES);
    /**
     * Sized through monster() at 0.6 by 1.95, while Minecraft's skeleton is 1.99 tall.
     */
    public static final EntityType<Mob> SKELETON = monster("skeleton", EntityTypeTags.SKELETONS);

    private EntityTypes() {
    }

    private static EntityType<Mob> monster(String name, TagKey<EntityType<?>> tag) {
        EntityType<Mob> type = register(name, new EntityType<>((t, level) -> new Mob(t, level) { },
                MobCategory.MONSTER, 0.6F, 1.95F));
        FabricDefaultAttributeRegistry.register(type, Mob.createMobAttributes());
        type.builtInRegistryHolder().bindTags(List.of(tag));
        return type;
    }

    private static <T extends Entity> EntityType<T> register(String name, EntityType<T> type) {
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, Identifier.withDefaultNamespace(name), type);
    }
}

/*
 * Registers the block entity types for the root retreat and wish pool blocks in the game registry
 * while the class initializes, each bound to one block from ModBlocks so only that block can carry
 * it.
 */
package com.telbedex.registry;

import com.telbedex.difficulty.RootRetreatBlockEntity;
import com.telbedex.wishpool.WishPoolBlockEntity;

import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class ModBlockEntities {
    public static final ResourceKey<BlockEntityType<?>> ROOT_RETREAT_KEY = ResourceKey.create(Registries.BLOCK_ENTITY_TYPE,
            Identifier.fromNamespaceAndPath("telbedex_fantasy", "root_retreat"));

    /**
     * Static fields initialize in textual order, so the key must be declared above this line.
     * Reading ModBlocks.ROOT_RETREAT here also loads ModBlocks, which registers its blocks first.
     */
    public static final BlockEntityType<RootRetreatBlockEntity> ROOT_RETREAT = Registry.register(
            BuiltInRegistries.BLOCK_ENTITY_TYPE,
            ROOT_RETREAT_KEY,
            new BlockEntityType<>(RootRetreatBlockEntity::new, Set.of(ModBlocks.ROOT_RETREAT)));

    public static final ResourceKey<BlockEntityType<?>> WISH_POOL_KEY = ResourceKey.create(Registries.BLOCK_ENTITY_TYPE,
            Identifier.fromNamespaceAndPath("telbedex_fantasy", "wish_pool"));

    public static final BlockEntityType<WishPoolBlockEntity> WISH_POOL = Registry.register(
            BuiltInRegistries.BLOCK_ENTITY_TYPE,
            WISH_POOL_KEY,
            new BlockEntityType<>(WishPoolBlockEntity::new, Set.of(ModBlocks.WISH_POOL)));

    private ModBlockEntities() {
    }

    /**
     * Has no body; a call still loads the class, which runs the static registrations above.
     */
    public static void initialize() {
    }
}

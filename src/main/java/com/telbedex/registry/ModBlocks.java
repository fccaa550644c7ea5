/*
 * Registers the root retreat and wish pool blocks under the telbedex_fantasy namespace when the
 * class is first loaded. Both get the same stone sound, hardness and non-occluding shape.
 */
package com.telbedex.registry;

import com.telbedex.difficulty.RootRetreatBlock;
import com.telbedex.wishpool.WishPoolBlock;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class ModBlocks {
    public static final Identifier ROOT_RETREAT_ID = Identifier.fromNamespaceAndPath("telbedex_fantasy", "root_retreat");
    public static final ResourceKey<Block> ROOT_RETREAT_KEY = ResourceKey.create(Registries.BLOCK, ROOT_RETREAT_ID);

    /**
     * The properties take a key built from the same identifier used to register, so the block's
     * own id and its registry entry agree. strength sets a destroy time of 2 and a blast
     * resistance of 6, and noOcclusion stops the block from hiding the faces of its neighbours.
     */
    public static final Block ROOT_RETREAT = Registry.register(
            BuiltInRegistries.BLOCK,
            ROOT_RETREAT_ID,
            new RootRetreatBlock(BlockBehaviour.Properties.of()
                    .setId(ROOT_RETREAT_KEY)
                    .strength(2.0F, 6.0F)
                    .sound(SoundType.STONE)
                    .noOcclusion()));

    public static final Identifier WISH_POOL_ID = Identifier.fromNamespaceAndPath("telbedex_fantasy", "wish_pool");
    public static final ResourceKey<Block> WISH_POOL_KEY = ResourceKey.create(Registries.BLOCK, WISH_POOL_ID);

    public static final Block WISH_POOL = Registry.register(
            BuiltInRegistries.BLOCK,
            WISH_POOL_ID,
            new WishPoolBlock(BlockBehaviour.Properties.of()
                    .setId(WISH_POOL_KEY)
                    .strength(2.0F, 6.0F)
                    .sound(SoundType.STONE)
                    .noOcclusion()));

    private ModBlocks() {
    }

    /**
     * A call only triggers class loading, and with it the registrations; repeated calls do nothing
     * more.
     */
    public static void initialize() {
    }
}

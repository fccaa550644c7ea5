/*
 * Block entity of the WISH_POOL type for each placed wish pool; it adds no fields or behaviour of
 * its own.
 */
package com.telbedex.wishpool;

import com.telbedex.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** 许愿池方块实体. 存档全在玩家附件里 ({@link WishPool}), 方块本身不存数据. */
public class WishPoolBlockEntity extends BlockEntity {

  public WishPoolBlockEntity(BlockPos pos, BlockState state) {
    super(ModBlockEntities.WISH_POOL, pos, state);
  }
}

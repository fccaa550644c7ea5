/*
 * Wish pool block: right-clicking it on the server opens the wish pool menu for that position, and
 * each placed block gets a WishPoolBlockEntity.
 */
package com.telbedex.wishpool;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/** 许愿池方块: 右键打开许愿池界面. */
public class WishPoolBlock extends Block implements EntityBlock {

  public WishPoolBlock(BlockBehaviour.Properties properties) {
    super(properties);
  }

  /** 界面标题, 即方块名. */
  public static Component title() {
    // Used as the menu title, so the screen shows the block's translated name.
    return Component.translatable("block.telbedex_fantasy.wish_pool");
  }

  @Override
  public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
    return new WishPoolBlockEntity(pos, state);
  }

  @Override
  protected InteractionResult useWithoutItem(
      BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
    // Only the server opens the menu; the client screen follows from the sync.
    if (!level.isClientSide() && player instanceof ServerPlayer serverPlayer) {
      // The provider gets the clicking player and the block position.
      serverPlayer.openMenu(WishPoolMenu.provider(serverPlayer, pos));
    }
    // Returned on client and server alike, even when no menu opened, so the click counts as
    // handled.
    return InteractionResult.SUCCESS;
  }
}

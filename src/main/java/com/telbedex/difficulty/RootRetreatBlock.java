package com.telbedex.difficulty;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The Root Retreat block. Using it opens the bargain screen, once the retreat is active for the
 * player (see {@link RootRetreatBlockEntity#isActive}).
 */
public class RootRetreatBlock extends Block implements EntityBlock {

    public RootRetreatBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /** The screen title, the block's name. */
    public static Component title() {
        return Component.translatable("block.telbedex_fantasy.root_retreat");
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new RootRetreatBlockEntity(pos, state);
    }

    /** Starts the activation clock. */
    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        super.setPlacedBy(level, pos, state, placer, stack);
        if (level.getBlockEntity(pos) instanceof RootRetreatBlockEntity retreat) {
            retreat.setPlacedAt(level.getGameTime());
        }
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
                                               BlockHitResult hitResult) {
        // Only the server opens the menu. A retreat not yet active for this player does nothing.
        if (!level.isClientSide() && player instanceof ServerPlayer serverPlayer
                && level.getBlockEntity(pos) instanceof RootRetreatBlockEntity retreat
                && retreat.isActive(serverPlayer)) {
            serverPlayer.openMenu(RootRetreatMenu.provider(serverPlayer, retreat));
        }
        return InteractionResult.SUCCESS;
    }
}

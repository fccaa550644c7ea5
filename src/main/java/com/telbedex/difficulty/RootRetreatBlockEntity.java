package com.telbedex.difficulty;

import com.telbedex.registry.ModBlockEntities;
import com.telbedex.talent.Talents;

import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * A retreat and its bargain plan. The block holds one level per {@link DifficultyOption};
 * its stage is the total of their layers.
 */
public class RootRetreatBlockEntity extends BlockEntity {
    /** One in-game day after placement; near spawn the retreat is active at once. */
    public static final long ACTIVATION_TICKS = 24_000L;

    private static final String KEY_LEVELS = "levels";
    private static final String KEY_PLACED_AT = "placed_at";

    /**
     * Sized from the enum, so every option has a slot from construction on.
     */
    private int[] levels = new int[DifficultyOption.values().length];
    private long placedAt;

    public RootRetreatBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.ROOT_RETREAT, pos, state);
    }

    public int levelOf(DifficultyOption option) {
        int index = option.ordinal();
        // Clamped on read as well as on write, matching RootRetreat.levelOf.
        return index < levels.length ? Mth.clamp(levels[index], 0, option.maxLevel()) : 0;
    }

    /** Sets a single bargain's level; returns the stored value. */
    public int setLevel(DifficultyOption option, int level) {
        int clamped = Mth.clamp(level, 0, option.maxLevel());
        // Always true while the array is enum-sized. Otherwise the value is returned but not
        // stored.
        if (option.ordinal() < levels.length) {
            levels[option.ordinal()] = clamped;
            setChanged();
        }
        return clamped;
    }

    public void clear() {
        Arrays.fill(levels, 0);
        setChanged();
    }

    /** The block-wide total of Lightness Layers. */
    public int stage() {
        int total = 0;
        for (DifficultyOption option : DifficultyOption.values()) total += option.stagesAt(levelOf(option));
        return total;
    }

    /**
     * Returns a copy so callers cannot change the block's plan without setChanged.
     */
    public int[] levels() { return levels.clone(); }

    public void setPlacedAt(long gameTime) { placedAt = gameTime; setChanged(); }

    /** Active once a day has passed since placement, or right away near spawn. */
    public boolean isActive(ServerPlayer player) {
        // For example, placed at tick 10000 and now at 30000 is 20000 ticks, not yet active. A
        // save without placed_at counts from tick 0.
        return player.level().getGameTime() - placedAt >= ACTIVATION_TICKS || Talents.nearSpawn(player, getBlockPos());
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        output.putIntArray(KEY_LEVELS, levels);
        output.putLong(KEY_PLACED_AT, placedAt);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // A missing array loads as empty, so every bargain is 0.
        levels = clampAll(input.getIntArray(KEY_LEVELS).orElse(new int[0]));
        placedAt = input.getLongOr(KEY_PLACED_AT, 0);
    }

    /** Clamp on load: a shorter saved array leaves the rest at 0, and out-of-range values are
     *  clamped. The table is defined by the enum, not the save. */
    private static int[] clampAll(int[] raw) {
        DifficultyOption[] options = DifficultyOption.values();
        int[] levels = new int[options.length];
        // Copies only the indices both arrays share. Anything past the enum is dropped.
        for (int i = 0; i < levels.length && i < raw.length; i++) levels[i] = Mth.clamp(raw[i], 0, options[i].maxLevel());
        return levels;
    }
}

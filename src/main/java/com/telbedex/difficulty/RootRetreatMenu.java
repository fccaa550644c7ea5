/*
 * Serves the retreat screen, showing the block's bargain levels and stage beside the opening
 * player's own through synced data slots, and letting the player edit the block's plan and copy it
 * onto themselves. On the client the short constructor backs the slots with a plain
 * SimpleContainerData that the server's sync fills in. On the server, forPlayer backs them with
 * live data that reads the block and the player's attachment on every sample. adjust, clear and
 * apply change state and then call broadcastChanges so the new values reach the client; each does
 * nothing without an owner and a block that still exists.
 */
package com.telbedex.difficulty;

import com.telbedex.registry.ModMenus;

import net.fabricmc.fabric.api.menu.v1.ExtendedMenuProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Unit;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.ItemStack;

/**
 * Root retreat difficulty selection.
 *
 * <p>The plan is edited on the block and applied to the opening player, whose own levels are
 * shown alongside the block's.
 */
public class RootRetreatMenu extends AbstractContainerMenu {
    public static final int IMAGE_WIDTH = 268;

    // The bargain list.
    public static final int PAD = 8;
    public static final int ROW_HEIGHT = 22;
    public static final int VISIBLE_ROWS = 6;
    public static final int LIST_HEIGHT = ROW_HEIGHT * VISIBLE_ROWS; // 132
    public static final int LIST_TOP = 22;
    public static final int ROW_TEXT_X = PAD;
    public static final int ROW_LEVEL_RIGHT = 116;
    public static final int MINUS_BUTTON_X = ROW_LEVEL_RIGHT + 4;
    /**
     * The qualified name lets this refer to BUTTON_SIZE before its declaration; since that is a
     * constant it resolves to 18, giving 120 + 18 + 4 = 142.
     */
    public static final int PLUS_BUTTON_X = MINUS_BUTTON_X + RootRetreatMenu.BUTTON_SIZE + 4;
    public static final int BUTTON_SIZE = 18;
    public static final int BUTTON_Y_OFFSET = 2;

    // The summary pane: the block's configuration and the player's own plan.
    public static final int RIGHT_X = 164;
    /**
     * 268 - 164 - 8 = 96 pixels for the summary pane.
     */
    public static final int RIGHT_WIDTH = IMAGE_WIDTH - RIGHT_X - PAD;
    public static final int BLOCK_STAGE_Y = LIST_TOP + 4;
    public static final int BLESSING_Y = LIST_TOP + 18;
    public static final int BLESSING_ROW_Y = LIST_TOP + 30;
    public static final int YOUR_PLAN_TITLE_Y = LIST_TOP + 48;
    public static final int YOUR_STAGE_Y = LIST_TOP + 62;
    public static final int YOUR_ROWS_TOP = LIST_TOP + 74;
    public static final int YOUR_ROW_HEIGHT = 9;

    /**
     * 22 + 132 + 8 = 162, just below the last visible row.
     */
    public static final int BUTTON_Y = LIST_TOP + LIST_HEIGHT + 8;
    public static final int WIDE_BUTTON_WIDTH = 72;
    public static final int WIDE_BUTTON_HEIGHT = 18;
    public static final int CLEAR_BUTTON_X = PAD + 36;
    /**
     * 268 - 8 - 36 - 72 = 152, mirroring the clear button's 44 from the left edge.
     */
    public static final int APPLY_BUTTON_X = IMAGE_WIDTH - PAD - 36 - WIDE_BUTTON_WIDTH;

    /** Data slot layout: block stage, block levels, then the player's stage and levels. */
    public static final int DATA_BLOCK_STAGE = 0;
    public static final int DATA_BLOCK_LEVELS = 1;
    /**
     * With the six current options the layout is slot 0 block stage, 1 to 6 block levels, 7 player
     * stage and 8 to 13 player levels.
     */
    public static int playerStageIndex() { return DATA_BLOCK_LEVELS + DifficultyOption.values().length; }
    public static int playerLevelsIndex() { return playerStageIndex() + 1; }
    /**
     * Must equal the last index plus one: 2 + 6 * 2 = 14 for six options, matching
     * playerLevelsIndex() + 6.
     */
    public static int dataSize() { return 2 + DifficultyOption.values().length * 2; }

    public static int imageHeight() { return 188; }

    private final ServerPlayer owner;
    private final RootRetreatBlockEntity block;
    private final ContainerData data;

    /**
     * Client-side constructor: owner and block are null, so canEdit is false and only the synced
     * slots are read.
     */
    public RootRetreatMenu(int containerId, Inventory playerInventory) {
        this(containerId, playerInventory, null, null, new SimpleContainerData(dataSize()));
    }

    public RootRetreatMenu(int containerId, Inventory playerInventory,
                           ServerPlayer owner, RootRetreatBlockEntity block, ContainerData data) {
        super(ModMenus.ROOT_RETREAT, containerId);
        this.owner = owner;
        this.block = block;
        this.data = data;
        // Registers every slot so broadcastChanges can compare and send changed values.
        addDataSlots(data);
    }

    /** Opens for a specific player at a specific retreat. */
    public static RootRetreatMenu forPlayer(int containerId, Inventory playerInventory,
                                           ServerPlayer player, RootRetreatBlockEntity block) {
        return new RootRetreatMenu(containerId, playerInventory, player, block, liveData(player, block));
    }

    public static MenuProvider provider(ServerPlayer player, RootRetreatBlockEntity block) {
        return new ExtendedMenuProvider<Unit>() {
            @Override
            public Unit getScreenOpeningData(ServerPlayer opener) {
                // No extra opening data is needed because the client constructor takes only an id
                // and an inventory.
                return Unit.INSTANCE;
            }

            @Override
            public Component getDisplayName() {
                return RootRetreatBlock.title();
            }

            @Override
            public AbstractContainerMenu createMenu(int containerId, Inventory inv, Player opener) {
                return forPlayer(containerId, inv, player, block);
            }
        };
    }

    /**
     * Live {@link ContainerData}: reads the block and the player's attachment each time a slot
     * is sampled, instead of caching numbers in the menu instance.
     */
    private static ContainerData liveData(ServerPlayer player, RootRetreatBlockEntity block) {
        return new ContainerData() {
            @Override
            public int get(int index) {
                var options = DifficultyOption.values();
                // Worked example: index 3 gives blockOption 2, the block's Protective Armor level;
                // index 9 gives blockOption 8, out of range, and playerOption 1, the player's
                // Tenacious Body level.
                int blockOption = index - DATA_BLOCK_LEVELS;
                int playerStageSlot = playerStageIndex();
                int playerOption = index - playerLevelsIndex();
                if (index == DATA_BLOCK_STAGE) return block == null ? 0 : block.stage();
                // The player stage slot gives blockOption equal to options.length, so it never
                // falls into the block range.
                if (index == playerStageSlot) return RootRetreat.stageOf(player);
                if (blockOption >= 0 && blockOption < options.length) return block == null ? 0 : block.levelOf(options[blockOption]);
                if (playerOption >= 0 && playerOption < options.length) return RootRetreat.levelOf(player, options[playerOption]);
                return 0;
            }

            @Override
            public void set(int index, int value) {
                // Server-authoritative: the client never writes these.
            }

            @Override
            public int getCount() {
                return RootRetreatMenu.dataSize();
            }
        };
    }

    public int blockStage() { return data.get(DATA_BLOCK_STAGE); }

    public int blockLevelOf(DifficultyOption option) { return data.get(DATA_BLOCK_LEVELS + option.ordinal()); }

    public int playerStage() { return data.get(playerStageIndex()); }

    public int playerLevelOf(DifficultyOption option) { return data.get(playerLevelsIndex() + option.ordinal()); }

    /** Adjusts one bargain on the block. */
    public void adjust(DifficultyOption option, int delta) {
        if (!canEdit()) return;
        // setLevel clamps, so stepping below 0 or past the maximum leaves the level at its bound;
        // Decay at 6 plus 1 stays 6.
        block.setLevel(option, block.levelOf(option) + delta);
        broadcastChanges();
    }

    /** Clears the block's configuration. */
    public void clear() {
        if (!canEdit()) return;
        block.clear();
        broadcastChanges();
    }

    /** Copies the block's plan onto the player in one attachment write. */
    public void apply() {
        if (!canEdit()) return;
        // block.levels() returns a copy, and applyPlan clamps each entry again and writes 0 for
        // any option the array lacks.
        RootRetreat.applyPlan(owner, block.levels());
        broadcastChanges();
    }

    /** A menu still open on a removed block must be inert. */
    private boolean canEdit() {
        return owner != null && block != null && !block.isRemoved();
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // The menu has no item slots, so shift-clicking moves nothing.
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        // Returns true for any player at any distance; edits after the block is removed are
        // stopped by canEdit instead.
        return true;
    }
}

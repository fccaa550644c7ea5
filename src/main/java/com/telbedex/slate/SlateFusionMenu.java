/*
 * Runs a one-time fusion of two pattern slates into a single fused slate, offered through a
 * wandering trader. open refuses players whose use is already recorded, then opens the menu with
 * fresh containers and binds the trader to the player. fuse rechecks the inputs, the trader's
 * range and the use record, builds the result in the output slot and records the use. removed
 * hands back whatever is left in the output and inputs and unbinds the trader. The used flag lives
 * in a synced data slot so the client screen can show it.
 */
package com.telbedex.slate;

import com.telbedex.registry.ModItems;
import com.telbedex.registry.ModMenus;
import com.telbedex.trader.TelbedexWanderingTrader;
import com.telbedex.trader.TraderFusionUses;
import com.telbedex.util.PlayerItems;

import java.util.List;

import net.fabricmc.fabric.api.menu.v1.ExtendedMenuProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Unit;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * The Slate Fusion container: two input slates and {@link #output}, plus one
 * {@link #data} flag telling whether the fusion was already used. Player inventory
 * rows start at {@link #playerRowsY()}.
 */
public class SlateFusionMenu extends AbstractContainerMenu {

    /** Layout constants for the screen. */
    public static final int IMAGE_WIDTH = 176;
    public static final int GRID_CELLS = 7;
    public static final int GRID_CELL = 18;
    public static final int GRID_X = 25;
    public static final int GRID_Y = 18;
    public static final int PREVIEW_ORIGIN = 3;
    /** Slot positions. */
    public static final int INPUT_A_X = 24;
    public static final int INPUT_B_X = 42;
    public static final int OUTPUT_X = 134;
    public static final int CONTROL_Y = 156;
    public static final int BUTTON_X = 72, BUTTON_Y = 155;
    public static final int BUTTON_WIDTH = 48, BUTTON_HEIGHT = 18;
    /**
     * Places the hint just below the grid: 18 + 7 * 18 + 2 = 146.
     */
    public static final int HINT_Y = GRID_Y + GRID_CELLS * GRID_CELL + 2;

    public static final int INPUT_A = 0, INPUT_B = 1, INPUT_COUNT = 2;
    /**
     * Menu slot indices are 0 and 1 for the inputs and 2 for the output, so SLOTS = 3 is also the
     * index of the first player inventory slot; quickMoveStack relies on this split.
     */
    public static final int OUTPUT = 2, SLOTS = 3;
    /** Screen-space player inventory origin x; rows y follow. */
    public static final int PLAYER_X = 8;
    /** One-use flag synced to the client. */
    private static final int DATA_FUSION_USED = 0, DATA_COUNT = 1;

    /** Y of the first player inventory row. */
    public static int playerRowsY() { return 190; }

    /**
     * 190 + 72 + 4 = 266, which leaves room for the player inventory rows that start at
     * playerRowsY.
     */
    public static int imageHeight() { return playerRowsY() + 72 + 4; }

    private final Container inputs;
    private final Container output;
    private final TelbedexWanderingTrader trader;
    private final ContainerData data;

    /** Client-side constructor; the opening data carries nothing. */
    public SlateFusionMenu(int id, Inventory playerInventory) {
        // The client starts with empty containers that are filled by slot sync, and with a null
        // trader, so stillValid and fuse skip every trader check here.
        this(id, playerInventory, new SimpleContainer(INPUT_COUNT), new SimpleContainer(1), null);
    }

    private SlateFusionMenu(int id, Inventory playerInventory, Container inputs, Container output,
                            TelbedexWanderingTrader trader) {
        super(ModMenus.SLATE_FUSION, id);
        this.inputs = inputs;
        this.output = output;
        this.trader = trader;
        // Always starts at 0; only fuse sets it to 1.
        this.data = new SimpleContainerData(DATA_COUNT);

        addSlot(new Slot(this.inputs, INPUT_A, INPUT_A_X, CONTROL_Y) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return SlateFusion.accepts(stack);
            }
        });
        addSlot(new Slot(this.inputs, INPUT_B, INPUT_B_X, CONTROL_Y) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return SlateFusion.accepts(stack);
            }
        });
        addSlot(new Slot(this.output, 0, OUTPUT_X, CONTROL_Y) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                // The output slot is take-only; fuse is the only code that fills it.
                return false;
            }
        });

        addStandardInventorySlots(playerInventory, PLAYER_X, playerRowsY());
        // Syncs the used flag to the client's copy of this menu.
        addDataSlots(data);
    }

    public static void open(ServerPlayer player, TelbedexWanderingTrader trader) {
        // With no trader or an already recorded use, nothing opens and the player gets no
        // feedback.
        if (trader == null || TraderFusionUses.used(trader, player)) {
            return;
        }
        player.openMenu(new ExtendedMenuProvider<Unit>() {
            @Override
            public Unit getScreenOpeningData(ServerPlayer p) {
                return Unit.INSTANCE;
            }

            @Override
            public Component getDisplayName() {
                return Component.translatable("screen.telbedex_fantasy.slate_fusion");
            }

            @Override
            public AbstractContainerMenu createMenu(int id, Inventory inv, Player p) {
                return new SlateFusionMenu(id, inv, new SimpleContainer(INPUT_COUNT),
                        new SimpleContainer(1), trader);
            }
        });
        // Once the menu is open, bind the trader to this player.
        if (player.containerMenu instanceof SlateFusionMenu) {
            // The trader is bound only if the menu really opened; removed clears the binding
            // again.
            trader.setTradingPlayer(player);
        }
    }

    public boolean fusionUsed() {
        return data.get(DATA_FUSION_USED) != 0;
    }

    public ItemStack inputStack(int index) {
        // An out-of-range index gives EMPTY instead of throwing.
        return index < 0 || index >= INPUT_COUNT ? ItemStack.EMPTY : inputs.getItem(index);
    }

    public ItemStack outputStack() {
        return output.getItem(0);
    }

    /** True when the output slot is empty and both inputs hold fusable slates. */
    public boolean canCraft() {
        // Requires an empty output, so a previous result must be taken out before another fusion.
        return output.getItem(0).isEmpty()
                && SlateFusion.accepts(inputs.getItem(INPUT_A)) && SlateFusion.accepts(inputs.getItem(INPUT_B));
    }

    /** Pattern to show in the preview — the result once fused, else the predicted combination. */
    public List<PatternSlateItem.Cell> previewPattern() {
        ItemStack result = output.getItem(0);
        // After fusing, both inputs are empty, so the preview reads the pattern stored on the
        // result.
        if (result.getItem() instanceof FusedSlateItem fused) {
            return fused.pattern(result);
        }
        return SlateFusion.combine(inputs.getItem(INPUT_A), inputs.getItem(INPUT_B));
    }

    public boolean hasPreview() {
        // A single accepted slate is enough to show a preview, even though fusing needs both.
        return !output.getItem(0).isEmpty()
                || SlateFusion.accepts(inputs.getItem(INPUT_A)) || SlateFusion.accepts(inputs.getItem(INPUT_B));
    }

    /** Fuses the two input slates into the output slate (server side). */
    public void fuse(ServerPlayer player) {
        if (!canCraft()) {
            return;
        }
        // 64.0 is a squared distance, so the trader must be within 8 blocks, the same limit
        // stillValid uses.
        if (trader != null && (!trader.isAlive() || trader.distanceToSqr(player) > 64.0)) {
            return;
        }
        if (trader != null && TraderFusionUses.used(trader, player)) {
            // On a use already recorded elsewhere, only the flag is raised, so the inputs stay
            // untouched and the client can show the fusion as spent.
            data.set(DATA_FUSION_USED, 1);
            broadcastChanges();
            return;
        }

        ItemStack first = inputs.getItem(INPUT_A);
        ItemStack second = inputs.getItem(INPUT_B);
        List<PatternSlateItem.Cell> pattern = SlateFusion.combine(first, second);
        ItemStack result = new ItemStack(ModItems.SLATE_OF_FUSION);
        result.set(FusedSlateItem.PATTERN, pattern);
        result.set(FusedSlateItem.ROTATABLE, SlateFusion.resultRotatable(first, second));

        // Whole stacks are cleared, so any count above one in an input slot is consumed as well.
        inputs.setItem(INPUT_A, ItemStack.EMPTY);
        inputs.setItem(INPUT_B, ItemStack.EMPTY);
        output.setItem(0, result);

        inputs.setChanged();
        output.setChanged();
        // With a null trader the use is shown in this menu only and never recorded.
        data.set(DATA_FUSION_USED, 1);
        if (trader != null) {
            TraderFusionUses.mark(trader, player);
        }
        // Pushes the emptied inputs, the new output and the flag to the client in one pass.
        broadcastChanges();

        player.level().playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.ENCHANTMENT_TABLE_USE, SoundSource.PLAYERS, 0.8f, 1.4f);
    }

    /** Rotates an input slate if it is rotatable. */
    public void rotateInput(int index) {
        if (index < 0 || index >= INPUT_COUNT) {
            return;
        }
        ItemStack stack = inputs.getItem(index);
        // Stacks that are not SlateItem, or are not rotatable, are ignored without syncing.
        if (stack.getItem() instanceof SlateItem slate && slate.rotatable(stack)) {
            SlateItem.rotate(stack);
            inputs.setChanged();
            broadcastChanges();
        }
    }

    @Override
    public boolean stillValid(Player player) {
        // 64.0 is the squared distance, so the limit is 8 blocks; a null trader keeps the menu
        // valid with no limit.
        return trader == null || (trader.isAlive() && trader.distanceToSqr(player) <= 64.0);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (slot == null || !slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = slot.getItem();
        ItemStack copy = stack.copy();
        if (index < SLOTS) {
            // Stacks from the inputs or output go into the player inventory, filling from its end
            // first.
            if (!moveItemStackTo(stack, SLOTS, slots.size(), true)) {
                return ItemStack.EMPTY;
            }
        } else if (!moveItemStackTo(stack, INPUT_A, OUTPUT, false)) {
            return ItemStack.EMPTY;
        }
        if (stack.isEmpty()) {
            slot.setByPlayer(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        // Returning the pre-move copy makes the caller repeat the move; returning EMPTY stops it.
        return copy;
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        // Only the server side hands items back, which keeps the client from creating copies.
        if (player instanceof ServerPlayer serverPlayer) {
            // Any fused result still in the output is returned before the unused inputs.
            returnAll(serverPlayer, output, 1);
            returnAll(serverPlayer, inputs, INPUT_COUNT);
        }
        if (trader != null) {
            // Frees the trader for other players once the menu closes.
            trader.setTradingPlayer(null);
        }
    }

    private static void returnAll(ServerPlayer player, Container container, int size) {
        // Sizes are passed explicitly: 1 for the output and INPUT_COUNT (2) for the inputs.
        for (int i = 0; i < size; i++) {
            ItemStack stack = container.getItem(i);
            if (!stack.isEmpty()) {
                PlayerItems.give(player, stack);
                container.setItem(i, ItemStack.EMPTY);
            }
        }
    }
}

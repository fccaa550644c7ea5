package com.telbedex.backpack;

import com.telbedex.registry.ModMenus;

import net.fabricmc.fabric.api.menu.v1.ExtendedMenuProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Unit;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * The artifact backpack: a {@link BackpackWindow} of 30 cells over the player's
 * {@link ArtifactBackpack}, then the player's inventory. The window's row, the backpack's size and
 * the level of each shown cell are synced as data.
 */
public class BackpackMenu extends AbstractContainerMenu implements BackpackGridMenu {

    public static final int IMAGE_WIDTH = 176;
    public static final int CELL = 18;
    /** 6 cells of 18 px centred in the 176 px panel: (176 - 108) / 2 + 1 = 35. */
    public static final int GRID_X = 35;
    public static final int GRID_Y = 18;
    /** 18 + 5 * 18 + 14 = 122, below the grid and the inventory label. */
    public static final int PLAYER_Y = GRID_Y + BackpackWindow.ROWS * CELL + 14;
    /** Three rows, the hotbar 58 px below their top and 6 px of margin. */
    public static final int IMAGE_HEIGHT = PLAYER_Y + 58 + CELL + 6;

    private static final int DATA_ROW = 0, DATA_SIZE = 1, DATA_LEVELS = 2;
    private static final int DATA_COUNT = DATA_LEVELS + BackpackWindow.SLOTS;

    private final BackpackWindow window;
    private final ContainerData data;

    /** Client-side constructor: the cells and data are filled by the server's sync. */
    public BackpackMenu(int id, Inventory playerInventory) {
        this(id, playerInventory, new BackpackWindow(new SimpleContainer(BackpackWindow.SLOTS)),
                new SimpleContainerData(DATA_COUNT));
    }

    private BackpackMenu(int id, Inventory playerInventory, BackpackWindow window, ContainerData data) {
        super(ModMenus.BACKPACK, id);
        this.window = window;
        this.data = data;
        for (int i = 0; i < BackpackWindow.SLOTS; i++) {
            addSlot(new Slot(window, i, GRID_X + i % ArtifactBackpack.WIDTH * CELL,
                    GRID_Y + i / ArtifactBackpack.WIDTH * CELL) {
                @Override
                public boolean mayPlace(ItemStack stack) {
                    // The window refuses its cells past the backpack end, which would drop the stack.
                    return container.canPlaceItem(getContainerSlot(), stack);
                }
            });
        }
        addStandardInventorySlots(playerInventory, 8, PLAYER_Y);
        addDataSlots(data);
    }

    public static void open(ServerPlayer player) {
        ArtifactBackpack backpack = ArtifactBackpack.of(player);
        player.openMenu(new ExtendedMenuProvider<Unit>() {
            @Override
            public Unit getScreenOpeningData(ServerPlayer p) {
                return Unit.INSTANCE;
            }

            @Override
            public Component getDisplayName() {
                return Component.translatable("screen.telbedex_fantasy.backpack");
            }

            @Override
            public AbstractContainerMenu createMenu(int id, Inventory inv, Player p) {
                BackpackWindow window = new BackpackWindow(backpack);
                return new BackpackMenu(id, inv, window, liveData(backpack, window));
            }
        });
    }

    /** Read live on every get, so each broadcastChanges sends the current row and levels. */
    private static ContainerData liveData(ArtifactBackpack backpack, BackpackWindow window) {
        return new ContainerData() {
            @Override
            public int get(int index) {
                if (index == DATA_ROW) return window.row();
                if (index == DATA_SIZE) return backpack.getContainerSize();
                int source = window.sourceIndex(index - DATA_LEVELS);
                return source < 0 ? 0 : backpack.levelAt(source);
            }

            @Override
            public void set(int index, int value) {
            }

            @Override
            public int getCount() {
                return DATA_COUNT;
            }
        };
    }

    /** The level of window cell {@code cell}, as last synced. */
    public int levelAt(int cell) {
        return data.get(DATA_LEVELS + cell);
    }

    @Override
    public boolean isBackpackSlot(Slot slot) {
        return slot.container == window;
    }

    @Override
    public int backpackIndex(Slot slot) {
        if (!isBackpackSlot(slot)) return -1;
        // Read from the data on both sides: on the server it is the window's own offset.
        int index = data.get(DATA_ROW) * ArtifactBackpack.WIDTH + slot.getContainerSlot();
        return index < data.get(DATA_SIZE) ? index : -1;
    }

    @Override
    public boolean scrollBackpack(int rows) {
        window.setRow(window.row() + rows);
        broadcastChanges();
        return true;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = slot.getItem();
        ItemStack copy = stack.copy();
        if (index < BackpackWindow.SLOTS) {
            if (!moveItemStackTo(stack, BackpackWindow.SLOTS, slots.size(), true)) {
                return ItemStack.EMPTY;
            }
        } else if (!moveItemStackTo(stack, 0, BackpackWindow.SLOTS, false)) {
            return ItemStack.EMPTY;
        }
        if (stack.isEmpty()) {
            slot.setByPlayer(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        return copy;
    }

    /** The player's own backpack goes wherever the player does. */
    @Override
    public boolean stillValid(Player player) {
        return true;
    }
}

/*
 * Shows a per-player goods screen over a snapshot of a trader's first nine offers. open copies
 * each offer's result into a fresh container, marks the player as the trader's trading partner and
 * opens the menu, which adds nine read-only goods slots followed by the player's inventory. A
 * click on a goods slot skips normal slot handling and goes to take, which asks the trader to use
 * up the offer and hands the item to the player. The fusion-used flag is computed once on the
 * server and sent to the client through one data slot. Closing the menu clears the trading
 * partner.
 */
package com.telbedex.trader;

import com.telbedex.registry.ModMenus;
import com.telbedex.util.PlayerItems;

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
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;

/**
 * The Wandering Trader's 9-slot goods screen. Clicking a good takes it for the
 * player; the menu also tracks whether the player has already used this
 * trader's fusion. The player's inventory is shown below the goods.
 */
public class TelbedexTraderMenu extends AbstractContainerMenu {
    /**
     * Equals the trader's TOTAL_SLOTS (7 goods + 2 potions), so offer i is shown in goods slot i.
     */
    public static final int SLOTS = 9;
    public static final int IMAGE_WIDTH = 176;
    public static final int SLOT_X = 8;
    public static final int SLOT_Y = 20;
    /**
     * Space between the bottom of the goods row and the top of the inventory: playerRowsY = 20 +
     * 18 + 18 = 56.
     */
    private static final int PLAYER_ROW_GAP = 18;
    public static final int FUSION_BUTTON_X = 8;
    public static final int FUSION_BUTTON_WIDTH = 64;
    public static final int FUSION_BUTTON_HEIGHT = 18;

    /**
     * Index and size of the synced data array; index 0 holds 1 once the owner has used fusion.
     */
    private static final int DATA_FUSION_USED = 0;
    private static final int DATA_COUNT = 1;

    private final Container goods;
    private final TelbedexWanderingTrader trader;
    /**
     * Null on the client, together with trader.
     */
    private final ServerPlayer owner;
    private final ContainerData data;

    /** Client-side constructor — goods are filled from the server's slot sync. */
    public TelbedexTraderMenu(int containerId, Inventory playerInventory) {
        // With no trader or owner, the flag only arrives through data-slot sync, and stillValid
        // always returns true here.
        this(containerId, playerInventory, new SimpleContainer(SLOTS), null, null);
    }

    public TelbedexTraderMenu(int containerId, Inventory playerInventory, Container goods,
                              TelbedexWanderingTrader trader, ServerPlayer owner) {
        super(ModMenus.TRADER, containerId);
        this.goods = goods;
        this.trader = trader;
        this.owner = owner;
        this.data = new SimpleContainerData(DATA_COUNT);
        // The flag is set only here, when the menu is built; it is not recomputed while the menu
        // stays open.
        if (trader != null && owner != null && TraderFusionUses.used(trader, owner)) {
            data.set(DATA_FUSION_USED, 1);
        }

        for (int i = 0; i < SLOTS; i++) {
            // Goods slots sit in one row at x = 8 + i * 18, so slot 8 is at x = 152. Because they
            // are added first, menu slot ids 0 to 8 are the goods.
            addSlot(new Slot(goods, i, SLOT_X + i * 18, SLOT_Y) {
                @Override
                public boolean mayPlace(ItemStack stack) {
                    return false;
                }

                @Override
                public boolean mayPickup(Player player) {
                    // Rejecting pickup stops vanilla from moving the stack out of the slot, so the
                    // good can only leave through take.
                    return false; // Taking a good is handled in clicked
                }
            });
        }
        addStandardInventorySlots(playerInventory, 8, playerRowsY());
        // Registers the data array so that the server's flag value reaches the client menu.
        addDataSlots(data);
    }

    public TelbedexWanderingTrader trader() {
        return trader;
    }

    /** Whether the owner has already used fusion with this trader. */
    public boolean fusionUsed() {
        return data.get(DATA_FUSION_USED) != 0;
    }

    /** Whether fusion is currently available (trader alive, in range and not yet used by the owner). */
    public boolean canOpenFusion() {
        // Server-only check, because trader and owner are null on the client. It reads the live
        // attachment instead of the cached flag, and uses squared distance, so 8 blocks becomes
        // 64.
        return trader != null
                && owner != null
                && trader.isAlive()
                && trader.distanceToSqr(owner) <= 8.0 * 8.0
                && !TraderFusionUses.used(trader, owner);
    }

    public static int playerRowsY() {
        return SLOT_Y + 18 + PLAYER_ROW_GAP;
    }

    public static int fusionButtonY() {
        // Sits below four 18-pixel inventory rows plus 6 pixels: 56 + 72 + 6 = 134. This makes
        // imageHeight 134 + 18 + 4 = 156.
        return playerRowsY() + 4 * 18 + 6;
    }

    public static int imageHeight() {
        return fusionButtonY() + FUSION_BUTTON_HEIGHT + 4;
    }

    /** Opens the trader's goods screen for {@code player}. */
    public static void open(ServerPlayer player, TelbedexWanderingTrader trader) {
        // A new snapshot is built each time the screen opens. Out-of-stock offers show as empty
        // slots, offers past the ninth are ignored, and with fewer offers the remaining slots stay
        // empty.
        Container goods = new SimpleContainer(SLOTS);
        MerchantOffers offers = trader.getOffers();
        for (int i = 0; i < SLOTS && i < offers.size(); i++) {
            MerchantOffer offer = offers.get(i);
            goods.setItem(i, offer.isOutOfStock() ? ItemStack.EMPTY : offer.getResult().copy());
        }
        // Paired with removed, which clears the trading player when the screen closes.
        trader.setTradingPlayer(player);
        player.openMenu(new ExtendedMenuProvider<Unit>() {
            @Override
            public Unit getScreenOpeningData(ServerPlayer p) {
                return Unit.INSTANCE;
            }

            @Override
            public Component getDisplayName() {
                return Component.translatable("entity.telbedex_fantasy.telbedex_wandering_trader");
            }

            @Override
            public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player p) {
                // The player captured from open becomes the owner, which the fusion checks use.
                return new TelbedexTraderMenu(containerId, playerInventory, goods, trader, player);
            }
        });
    }

    @Override
    public void clicked(int slotId, int button, ContainerInput input, Player player) {
        // Clicks on goods slots never reach the default handling. The client does nothing, and the
        // server takes the good and then syncs the emptied slot back.
        if (slotId >= 0 && slotId < SLOTS) {
            if (player instanceof ServerPlayer serverPlayer) take(serverPlayer, slotId);
            return;
        }
        super.clicked(slotId, button, input, player);
    }

    private void take(ServerPlayer player, int index) {
        // Range is checked again at click time because the trader may have moved or died since the
        // screen opened.
        if (trader == null || trader.isRemoved() || trader.distanceToSqr(player) > 8.0 * 8.0) return;
        ItemStack good = trader.takeGood(index);
        if (good.isEmpty()) return;

        // The snapshot slot is cleared only after takeGood returned a real item, so a click on an
        // empty or sold-out offer leaves the display unchanged.
        goods.setItem(index, ItemStack.EMPTY);
        PlayerItems.give(player, good);
        player.level().playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.ITEM_PICKUP, SoundSource.PLAYERS, 0.7F, 1.2F);
        // Pushes the emptied goods slot to the client right away.
        broadcastChanges();
    }

    @Override
    public boolean stillValid(Player player) {
        // On the client the trader is null, so only the server closes the menu, once the trader
        // dies or is more than 8 blocks away.
        return trader == null || (trader.isAlive() && trader.distanceToSqr(player) <= 8.0 * 8.0);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // Shift-clicking moves nothing.
        return ItemStack.EMPTY;
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        if (trader != null) trader.setTradingPlayer(null);
    }
}

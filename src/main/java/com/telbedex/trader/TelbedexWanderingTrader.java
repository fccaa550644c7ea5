/*
 * Replaces the offer list with nine one-emerald, one-use offers: seven drawn with replacement from
 * three mod items, then two drawn from every registered TelbedexPotionItem. Interacting opens
 * TelbedexTraderMenu instead of the usual trading screen, and that menu calls takeGood with a slot
 * index to use up the matching offer. The menu relies on offer order, with indices 0 to 6 being
 * goods and 7 and 8 potions.
 */
package com.telbedex.trader;

import com.telbedex.potion.TelbedexPotionItem;
import com.telbedex.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.wanderingtrader.WanderingTrader;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

/**
 * The Telbedex wandering trader. A vanilla wandering trader with custom stock:
 * seven random "goods" (enchant coins, dice, extra backpack rows) plus two
 * random potions, each at 1 emerald/1 stock. Taking one gives it to the player.
 */
public class TelbedexWanderingTrader extends WanderingTrader {
    public static final int GOOD_SLOTS = 7;
    public static final int POTION_SLOTS = 2;
    /**
     * 7 + 2 = 9, which matches TelbedexTraderMenu.SLOTS. Offer i fills goods slot i.
     */
    public static final int TOTAL_SLOTS = GOOD_SLOTS + POTION_SLOTS;
    public static final int PRICE = 1;
    public static final int STOCK = 1;
    private static final int TRADE_XP = 1;

    public TelbedexWanderingTrader(EntityType<? extends WanderingTrader> type, Level level) {
        super(type, level);
    }

    @Override
    protected void updateTrades(ServerLevel level) {
        MerchantOffers offers = getOffers();
        // Clearing first keeps the list at exactly TOTAL_SLOTS offers whenever it is rebuilt.
        // Picks are independent, so the same item can appear more than once.
        offers.clear();

        List<Item> goods = goodPool();
        List<Item> potions = potionPool();
        RandomSource random = getRandom();

        // Goods are added before potions, which fixes the slot layout the menu shows.
        for (int i = 0; i < GOOD_SLOTS; i++) {
            offers.add(offer(goods.get(random.nextInt(goods.size()))));
        }
        for (int i = 0; i < POTION_SLOTS; i++) {
            offers.add(offer(potions.get(random.nextInt(potions.size()))));
        }
    }

    /** The goods the trader can carry. */
    private static List<Item> goodPool() {
        return List.of(
                ModItems.ENCHANT_COIN,
                ModItems.DICE,
                ModItems.EXTRA_BACKPACK_ROW
        );
    }

    private static List<Item> potionPool() {
        List<Item> potions = new ArrayList<>();
        // Scans the whole item registry on each rebuild. If no TelbedexPotionItem exists, the
        // regeneration potion is the only choice, so random.nextInt never gets a zero bound.
        for (Item item : BuiltInRegistries.ITEM) {
            if (item instanceof TelbedexPotionItem) potions.add(item);
        }
        return potions.isEmpty() ? List.of(ModItems.REGENERATION_POTION) : potions;
    }

    private static MerchantOffer offer(Item item) {
        // Max uses STOCK = 1 and a price multiplier of 0, so demand never changes the one-emerald
        // price.
        return new MerchantOffer(
                new ItemCost(Items.EMERALD, PRICE),
                new ItemStack(item),
                STOCK,
                TRADE_XP,
                0.0F
        );
    }

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        // Dead traders and spectators fall back to the parent's handling.
        if (!isAlive() || player.isSpectator()) return super.mobInteract(player, hand);
        if (!level().isClientSide() && player instanceof ServerPlayer serverPlayer) {
            TelbedexTraderMenu.open(serverPlayer, this);
        }
        // SUCCESS is returned on both sides, while the menu opens only on the server.
        return InteractionResult.SUCCESS;
    }

    /** Takes the good in {@code index}, marking one use. Empty stack if gone. */
    public ItemStack takeGood(int index) {
        MerchantOffers offers = getOffers();
        // Out-of-range indices, including goods slots with no offer, give an empty stack instead
        // of an exception.
        if (index < 0 || index >= offers.size()) return ItemStack.EMPTY;
        MerchantOffer offer = offers.get(index);
        if (offer.isOutOfStock()) return ItemStack.EMPTY;
        // The result is copied before the use is counted. With STOCK 1, this single use leaves the
        // offer out of stock, so a second take returns empty.
        ItemStack good = offer.getResult().copy();
        offer.increaseUses();
        return good;
    }
}

/*
 * Exercises the wandering trader in a TestWorld that holds a level, a player and a client: the
 * natural spawner under its game rule, the llamas it leashes to the trader, the offer list, buying
 * through the trader's menu after a right-click, and opening the nearest trader's shop over the
 * network. traderAt and all are shared helpers. JUnit builds a new instance per test, so each test
 * gets its own world through the field initialiser and no entities carry over between tests.
 */
package com.telbedex.trader;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telbedex.TestWorld;
import com.telbedex.client.trader.TelbedexTraderScreen;
import com.telbedex.network.OpenShopPayload;
import com.telbedex.potion.TelbedexPotionItem;
import com.telbedex.registry.ModEntities;
import com.telbedex.registry.ModItems;

import java.util.List;
import java.util.Set;
import java.util.stream.IntStream;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

class TraderTest {
    private final TestWorld world = new TestWorld();

    /**
     * Spawns a trader dx blocks along x from the player's block, at the same y and z; traderAt(2)
     * puts it two blocks toward positive x, traderAt(-3) three blocks the other way.
     */
    private TelbedexWanderingTrader traderAt(int dx) {
        return ModEntities.TELBEDEX_WANDERING_TRADER.spawn(world.level, world.player.blockPosition().offset(dx, 0, 0),
                EntitySpawnReason.EVENT);
    }

    private <T extends Entity> List<T> all(Class<T> type) {
        // A box reaching 10 000 blocks each way from the origin, so every entity of the type
        // counts wherever the spawner placed it.
        return world.level.getEntitiesOfClass(type, new AABB(-1e4, -1e4, -1e4, 1e4, 1e4, 1e4));
    }

    @Test
    void spawnerBringsATraderAndItsLeashedLlamasOnlyWhileTheRuleIsOn() {
        // With the rule off, 48000 ticks, which is ten 4800-tick rolls, must bring no trader at
        // all.
        world.level.getGameRules().set(GameRules.SPAWN_WANDERING_TRADERS, false, world.server);
        world.tick(48000);
        assertTrue(all(TelbedexWanderingTrader.class).isEmpty());

        world.level.getGameRules().set(GameRules.SPAWN_WANDERING_TRADERS, true, world.server);
        // A roll every 4800 ticks spawns with a chance of at least 26 % x 1/10 (7.6 % from the third
        // roll on), so 600 rolls all miss about once in 10^20 runs.
        for (int roll = 0; roll < 600 && all(TelbedexWanderingTrader.class).isEmpty(); roll++) {
            world.tick(4800);
        }
        // The loop stops at the first trader, and get(0) throws if all 600 rolls missed, so a
        // failed spawn fails the test.
        TelbedexWanderingTrader trader = all(TelbedexWanderingTrader.class).get(0);
        // The trader must land within 49 blocks of the player on both x and z; y is not checked.
        assertTrue(Math.abs(trader.getX() - world.player.getX()) <= 49
                && Math.abs(trader.getZ() - world.player.getZ()) <= 49);
        List<TelbedexTraderLlama> llamas = all(TelbedexTraderLlama.class);
        // Exactly two llamas, and each must be leashed to this same trader instance, compared by
        // identity.
        assertEquals(2, llamas.size());
        for (TelbedexTraderLlama llama : llamas) assertSame(trader, llama.getLeashHolder());
    }

    @Test
    void traderLlamaWearsARedCarpet() {
        TelbedexTraderLlama llama = ModEntities.TELBEDEX_TRADER_LLAMA.spawn(world.level, world.player.blockPosition(),
                EntitySpawnReason.EVENT);
        // The item in the llama's BODY slot must be the red entry of the carpet set.
        assertSame(Items.CARPET.pick(DyeColor.RED), llama.getItemBySlot(EquipmentSlot.BODY).getItem());
    }

    @Test
    void traderOffersSevenGoodsAndTwoPotions() {
        MerchantOffers offers = traderAt(2).getOffers();
        // Order matters: indices 0 to 6 must each give one of the three goods, with repeats
        // allowed, and 7 and 8 a TelbedexPotionItem, nine in all.
        assertEquals(9, offers.size());
        Set<Item> goods = Set.of(ModItems.ENCHANT_COIN, ModItems.DICE, ModItems.EXTRA_BACKPACK_ROW);
        for (int i = 0; i < 7; i++) assertTrue(goods.contains(offers.get(i).getResult().getItem()));
        for (int i = 7; i < 9; i++) assertInstanceOf(TelbedexPotionItem.class, offers.get(i).getResult().getItem());
    }

    @Test
    void rightClickOpensTheGoodsAndTakingAGoodGivesItOnce() {
        TelbedexWanderingTrader trader = traderAt(2);
        // Slot 0 of the menu is expected to hold offer 0, so its result item is read before
        // buying.
        Item good = trader.getOffers().get(0).getResult().getItem();
        // The interaction runs server side, yet both the server menu and the client screen must be
        // open right after it.
        trader.interact(world.player, InteractionHand.MAIN_HAND);
        TelbedexTraderMenu menu = assertInstanceOf(TelbedexTraderMenu.class, world.player.containerMenu);
        assertInstanceOf(TelbedexTraderScreen.class, TestWorld.client().screen);

        // Two identical pickup clicks on slot 0; afterwards the good must be in the inventory
        // exactly once, the offer sold out and the slot empty, so the second click cannot take
        // another.
        menu.clicked(0, 0, ContainerInput.PICKUP, world.player);
        menu.clicked(0, 0, ContainerInput.PICKUP, world.player);
        Inventory inventory = world.player.getInventory();
        // Sums counts over every inventory slot holding the good, so copies split across slots
        // would still be caught by the expected total of 1.
        assertEquals(1, IntStream.range(0, inventory.getContainerSize())
                .filter(i -> inventory.getItem(i).is(good)).map(i -> inventory.getItem(i).getCount()).sum());
        assertTrue(trader.getOffers().get(0).isOutOfStock());
        assertTrue(menu.getSlot(0).getItem().isEmpty());
    }

    @Test
    void shopTabOpensTheNearestTradersGoodsAndNothingFarFromOne() {
        // A trader 20 blocks away gives no shop, so the player's own inventory menu must stay
        // open.
        traderAt(20);
        // The check right after the send expects the server to have already handled the payload.
        ClientPlayNetworking.send(OpenShopPayload.INSTANCE);
        assertSame(world.player.inventoryMenu, world.player.containerMenu);

        // With traders at +6 and -3 on x, the nearer one three blocks away must be the trader
        // behind the menu.
        traderAt(6);
        TelbedexWanderingTrader near = traderAt(-3);
        ClientPlayNetworking.send(OpenShopPayload.INSTANCE);
        assertSame(near, assertInstanceOf(TelbedexTraderMenu.class, world.player.containerMenu).trader());
    }
}

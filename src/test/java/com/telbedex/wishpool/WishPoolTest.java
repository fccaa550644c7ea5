/*
 * Drives the wish pool through its placed block, screen buttons, mouse clicks and network
 * payloads, then checks the counts read through WishPool against the client menu and the items
 * dropped in the level. open places the pool, uses it as the player so the client screen opens,
 * and stores the corner of a 300 by 220 panel centred on that screen. click turns panel
 * coordinates into screen positions from that corner, so open must run before any click, button
 * lookup or clientMenu call. The tests cover a ten-draw, refusing a draw without enough clovers,
 * adding and clearing anchors, forging with energy, and the overflow toggle.
 */
package com.telbedex.wishpool;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telbedex.TestWorld;
import com.telbedex.artifact.ArtifactLoot;
import com.telbedex.client.wishpool.ClientWishPool;
import com.telbedex.network.WishPoolClickPayload;
import com.telbedex.registry.ModBlocks;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class WishPoolTest {
    /**
     * Buttons are found by their message text equalling this prefix plus a suffix such as
     * draw_ten.
     */
    private static final String KEY = "screen.telbedex_fantasy.wish_pool.";
    private final TestWorld world = new TestWorld();
    private final BlockPos pos = new BlockPos(3, 64, 3);
    private int left;
    private int top;

    /** The player uses a placed pool; the screen's corner is kept for clicks. */
    private void open() {
        // Flag 3 combines the neighbour-update and send-to-clients block flags.
        world.level.setBlock(pos, ModBlocks.WISH_POOL.defaultBlockState(), 3);
        // Hits the top face at the block's centre, which is expected to open the pool screen on
        // the client.
        world.level.getBlockState(pos).useWithoutItem(world.level, world.player,
                new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
        Screen screen = TestWorld.client().screen;
        // Centres the panel; on a 640-wide screen left is (640 - 300) / 2 = 170, and a click at x
        // = 81 lands at 251.
        left = (screen.width - 300) / 2;
        top = (screen.height - 220) / 2;
    }

    private static Button button(String key) {
        for (AbstractWidget widget : TestWorld.client().screen.widgets()) {
            if (widget instanceof Button button && widget.getMessage().text().equals(key)) return button;
        }
        // An AssertionError makes a missing button fail the test here rather than as a null
        // pointer later.
        throw new AssertionError("no button " + key);
    }

    private void click(int x, int y) {
        // Button 0 is the left mouse button.
        TestWorld.client().screen.mouseClicked(new MouseButtonEvent(left + x, top + y, 0), false);
    }

    private List<ItemEntity> drops() {
        // Every ItemEntity in the level; the pool's rewards are checked through these drops.
        return world.level.getAllEntities().stream()
                .filter(ItemEntity.class::isInstance).map(ItemEntity.class::cast).toList();
    }

    private WishPoolMenu clientMenu() {
        // The cast expects the client's open menu to be a WishPoolMenu, which holds only after
        // open.
        return (WishPoolMenu) TestWorld.client().player.containerMenu;
    }

    @Test
    void drawTenSpendsCloversDropsAtThePoolAndRevealsOnTheClient() {
        // 12 clovers minus a ten-draw leaves 2, and the client menu must show the same 2.
        WishPool.addClovers(world.player, 12);
        open();
        button(KEY + "draw_ten").onPress();

        assertEquals(2, WishPool.clovers(world.player));
        assertEquals(2, clientMenu().clovers());
        List<ItemEntity> drops = drops();
        assertEquals(WishPool.TEN_DRAW, drops.size());
        int energy = 0;
        for (ItemEntity drop : drops) {
            // A squared distance under 2 keeps each drop within about 1.41 blocks of the pool's
            // centre.
            assertTrue(drop.position().distanceToSqr(Vec3.atCenterOf(pos)) < 2, "dropped at the pool");
            // The energy granted must equal the sum of energyFor over the dropped items and be
            // above zero.
            energy += WishPool.energyFor(drop.getItem().getItem());
        }
        assertTrue(energy > 0);
        assertEquals(energy, WishPool.energy(world.player));
        // The client's pending reveal must list the same items as the drops, in the same order.
        assertEquals(drops.stream().map(drop -> drop.getItem().getItem()).toList(),
                ClientWishPool.takePending().stream().map(stack -> stack.getItem()).toList());
    }

    @Test
    void aDrawWithTooFewCloversDoesNothing() {
        WishPool.addClovers(world.player, 9);
        open();
        // 9 clovers is one short of a ten-draw, so the button is inactive.
        assertFalse(button(KEY + "draw_ten").active);
        // A stale client may still send it; the server refuses to draw on credit.
        ClientPlayNetworking.send(WishPoolClickPayload.draw(false, true));
        // Nothing may change: clovers stay at 9, energy at 0, and no item is dropped.
        assertEquals(9, WishPool.clovers(world.player));
        assertEquals(0, WishPool.energy(world.player));
        assertTrue(drops().isEmpty());
    }

    @Test
    void anchorsAreAddedClearedBySlotAndClearedAll() {
        // The first item of the artifact pool is expected in the first cell of the picker grid at
        // (81, 101).
        Item first = ArtifactLoot.artifactPool().get(0);
        open();
        button(KEY + "anchor").onPress();
        click(81, 101); // the first item of the picker grid
        assertEquals(List.of(first), WishPool.anchors(world.player, false));

        button("gui.back").onPress();
        click(177, 25); // the filled anchor slot (one slot, centred in the pool view)
        assertTrue(WishPool.anchors(world.player, false).isEmpty());

        button(KEY + "anchor").onPress();
        click(81, 101);
        // Re-adding the same item after removing it gives a count of one on the client menu, so
        // the removal left nothing behind.
        assertEquals(1, clientMenu().anchorCount(false, first));
        // anchor_clear empties the whole list in one press.
        button(KEY + "anchor_clear").onPress();
        assertTrue(WishPool.anchors(world.player, false).isEmpty());
    }

    @Test
    void forgeSpendsEnergyAndIsRefusedWithTooLittle() {
        // Picks the first pool item with a positive forge cost and grants exactly that cost, so a
        // successful forge must leave energy at 0.
        Item item = ArtifactLoot.artifactPool().stream()
                .filter(it -> WishPool.forgeCost(ArtifactLoot.rarityOf(it)) > 0).findFirst().orElseThrow();
        WishPool.addEnergy(world.player, WishPool.forgeCost(ArtifactLoot.rarityOf(item)));
        open();
        button(KEY + "forge").onPress();
        click(81, 101); // the first forgeable item
        button(KEY + "confirm").onPress();

        assertEquals(0, WishPool.energy(world.player));
        // Exactly one item, the forged one, is dropped.
        assertEquals(List.of(item), drops().stream().map(drop -> drop.getItem().getItem()).toList());
        assertEquals(item, ClientWishPool.takePending().get(0).getItem());

        // A second forge sent straight as a payload with 0 energy must be refused: still one drop
        // and energy still 0.
        ClientPlayNetworking.send(WishPoolClickPayload.forge(BuiltInRegistries.ITEM.getId(item)));
        assertEquals(1, drops().size());
        assertEquals(0, WishPool.energy(world.player));
    }

    @Test
    void theOverflowStripTogglesTheFlag() {
        open();
        // (93, 101) in panel coordinates is expected to hit the overflow strip; each click flips
        // the server flag, and the client menu must mirror it.
        click(93, 101);
        assertTrue(WishPool.overflowToClover(world.player));
        assertTrue(clientMenu().overflowToClover());
        click(93, 101);
        assertFalse(WishPool.overflowToClover(world.player));
    }
}

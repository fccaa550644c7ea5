/*
 * Tests the wandering trader's slate fusion across the client and the server: interacting with the
 * trader opens its screen, the fusion button there opens a SlateFusionMenu, slates shift-clicked
 * from the hotbar fill its inputs, and the craft button produces a fused slate. openFusionWith
 * walks that path and then ticks once, and button finds a button on the current screen by its
 * text. One test checks that a trader fuses only once, refusing both the button and a request sent
 * over the network; the other turns an input slate with the rotate key while the mouse is over it.
 */
package com.telbedex.trader;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telbedex.TestWorld;
import com.telbedex.client.slate.SlateFusionScreen;
import com.telbedex.client.trader.TelbedexTraderScreen;
import com.telbedex.network.OpenSlateFusionPayload;
import com.telbedex.registry.ModEntities;
import com.telbedex.registry.ModItems;
import com.telbedex.slate.FusedSlateItem;
import com.telbedex.slate.PatternSlateItem.Cell;
import com.telbedex.slate.SlateFusionMenu;
import com.telbedex.slate.SlateItem;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class TraderFusionTest {
    private final TestWorld world = new TestWorld();
    /**
     * Each test gets its own trader, spawned two blocks along +x from the player, so a fusion used
     * in one test does not carry into another.
     */
    private final TelbedexWanderingTrader trader = ModEntities.TELBEDEX_WANDERING_TRADER.spawn(world.level,
            world.player.blockPosition().offset(2, 0, 0), EntitySpawnReason.EVENT);

    private static Button button(String key) {
        for (AbstractWidget widget : TestWorld.client().screen.widgets()) {
            // Returns the first Button whose text equals the key; other widget types are passed
            // over.
            if (widget instanceof Button button && button.getMessage().getString().equals(key)) return button;
        }
        // Failing with the key named makes a missing or renamed button easy to find.
        throw new AssertionError("no button " + key);
    }

    /** Opens the trader's goods, presses its fusion button, and shift-clicks the slates into the inputs. */
    private SlateFusionMenu openFusionWith(String... slates) {
        // Interacting opens the trader's goods screen, where the fusion button lives.
        trader.interact(world.player, InteractionHand.MAIN_HAND);
        button("screen.telbedex_fantasy.trader.slate_fusion").onPress();
        SlateFusionMenu menu = assertInstanceOf(SlateFusionMenu.class, world.player.containerMenu);
        assertInstanceOf(SlateFusionScreen.class, TestWorld.client().screen);
        for (int i = 0; i < slates.length; i++) {
            world.player.getInventory().setItem(i, new ItemStack(BuiltInRegistries.ITEM.getValue(
                    Identifier.fromNamespaceAndPath("telbedex_fantasy", slates[i]))));
            // Hotbar slot i is menu slot 3 + 27 + i.
            menu.clicked(30 + i, 0, ContainerInput.QUICK_MOVE, world.player);
        }
        // One tick after the clicks, before the menu is returned.
        world.tick(1);
        return menu;
    }

    @Test
    void twoSlatesFuseOncePerTrader() {
        // Fusing belief with wave adds the levels in the shared cell (0, -1): 5 + -1 = 4, while
        // wave's other two cells come through unchanged.
        SlateFusionMenu menu = openFusionWith("belief", "wave");
        button("screen.telbedex_fantasy.slate_fusion.craft").onPress();
        ItemStack fused = menu.outputStack();
        assertSame(ModItems.SLATE_OF_FUSION, fused.getItem());
        // belief (0,-1,+5) with wave (0,-1,-1) (1,0,-1) (1,-1,+3).
        assertEquals(List.of(new Cell(0, -1, 4), new Cell(1, -1, 3), new Cell(1, 0, -1)),
                fused.get(FusedSlateItem.PATTERN));
        // Both input slates are used up by the craft.
        assertTrue(menu.inputStack(0).isEmpty() && menu.inputStack(1).isEmpty());

        world.player.closeContainer();
        trader.interact(world.player, InteractionHand.MAIN_HAND);
        TelbedexTraderScreen screen = assertInstanceOf(TelbedexTraderScreen.class, TestWorld.client().screen);
        // A frame is drawn first, so the button's active flag reflects the current state.
        screen.extractRenderState(new GuiGraphicsExtractor(), 0, 0, 0);
        assertFalse(button("screen.telbedex_fantasy.trader.slate_fusion").active);
        // Even a client that still sends the request gets no second fusion.
        ClientPlayNetworking.send(OpenSlateFusionPayload.INSTANCE);
        // The player stays in the trader's menu, so no second fusion menu was opened.
        assertInstanceOf(TelbedexTraderMenu.class, world.player.containerMenu);
    }

    @Test
    void rotateKeyTurnsTheHoveredInputSlate() {
        SlateFusionMenu menu = openFusionWith("belief");
        Screen screen = TestWorld.client().screen;
        // Input A sits at (24, 156) on the 176 x 266 panel centred on the screen.
        int x = (screen.width - 176) / 2 + 24 + 8;
        int y = (screen.height - SlateFusionMenu.imageHeight()) / 2 + 156 + 8;
        // Drawing a frame with the mouse at (x, y) is what makes the input slot count as hovered.
        screen.extractRenderState(new GuiGraphicsExtractor(), x, y, 0);
        // The key event the screen takes as its rotate key; it acts on the slot under the mouse.
        screen.keyPressed(new KeyEvent(82, 0, 0));
        // One press turns the slate from rotation 0 to 1.
        assertEquals(1, SlateItem.rotationOf(menu.inputStack(0)));
        world.tick(1);
        // The turned slate is drawn through the backpack cell renderer.
        screen.extractRenderState(new GuiGraphicsExtractor(), x, y, 0);
    }
}

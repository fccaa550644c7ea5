/*
 * Integration tests for the backpack and its client UI. Inventory tabs open the mod's screens, and
 * the wheel or a ScrollBackpackPayload moves a window of menu slots over the backpack's cells. Key
 * presses over a hovered slot rotate or imprint the slate shown there, and shift-clicks must not
 * lose items. Ore loot tables get slate pools per tier, and carried artifacts reach the client's
 * stats. Each test acts through the client screen or by sending payloads, then checks the
 * server-side backpack, menu or player.
 */
package com.telbedex.backpack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telbedex.TestWorld;
import com.telbedex.artifact.ArtifactLoot;
import com.telbedex.artifact.ArtifactRarity;
import com.telbedex.client.ClientStats;
import com.telbedex.client.backpack.BackpackScreen;
import com.telbedex.client.gui.StatsScreen;
import com.telbedex.client.gui.TalentScreen;
import com.telbedex.client.skill.ArtifactSkillScreen;
import com.telbedex.client.tabs.TelbedexTab;
import com.telbedex.client.trader.TelbedexTraderScreen;
import com.telbedex.network.OpenBackpackPayload;
import com.telbedex.network.ScrollBackpackPayload;
import com.telbedex.registry.ModEntities;
import com.telbedex.registry.ModItems;
import com.telbedex.slate.SlateItem;
import com.telbedex.stats.PlayerStats;
import com.telbedex.talent.SlateImprint;
import com.telbedex.talent.Talent;
import com.telbedex.talent.Talents;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;

import org.junit.jupiter.api.Test;

class BackpackTest {
    private final TestWorld world = new TestWorld();
    private final ArtifactBackpack backpack = ArtifactBackpack.of(world.player);

    /**
     * Points must be added before adjust can put them into the talent.
     */
    private void spend(Talent talent, int points) {
        Talents.addPoints(world.player, points);
        Talents.adjust(world.player, talent, points);
    }

    /** Draws a frame with the mouse over menu slot {@code index} of the open backpack screen. */
    private BackpackScreen hover(int index) {
        // Fails the test unless the backpack screen is the one open on the client.
        BackpackScreen screen = assertInstanceOf(BackpackScreen.class, TestWorld.client().screen);
        screen.extractRenderState(new GuiGraphicsExtractor(),
                (Minecraft.WIDTH - BackpackMenu.IMAGE_WIDTH) / 2 + screen.getMenu().getSlot(index).x + 8,
                (Minecraft.HEIGHT - BackpackMenu.IMAGE_HEIGHT) / 2 + screen.getMenu().getSlot(index).y + 8, 0F);
        return screen;
    }

    /**
     * The screen is shown first so its widgets exist; the tab button is found by its visible
     * title, and orElseThrow fails the test if no such tab is there.
     */
    private static void pressTab(Screen from, TelbedexTab tab) {
        TestWorld.client().setScreen(from);
        from.widgets().stream().filter(w -> w.getMessage().getString().equals(tab.title().getString()))
                .map(Button.class::cast).findFirst().orElseThrow().onPress();
    }

    /**
     * The levels as the client-side menu holds them, one per window slot.
     */
    private int[] clientLevels(BackpackMenu menu) {
        int[] levels = new int[BackpackWindow.SLOTS];
        for (int i = 0; i < levels.length; i++) levels[i] = menu.levelAt(i);
        return levels;
    }

    @Test
    void theBackpackTabOpensItTheWheelScrollsItAndARotatedSlateChangesTheLevels() {
        spend(Talent.QUICK_WIT, 5);
        // Cell 8 is shown by menu slot 2 once the window has moved down a row.
        backpack.setItem(8, new ItemStack(ModItems.PATTERN_SLATES.get(0)));
        pressTab(new InventoryScreen(TestWorld.client().player), TelbedexTab.BACKPACK);
        // Pressing the tab must also open the server-side menu for the player.
        assertInstanceOf(BackpackMenu.class, world.player.containerMenu);

        // 32 cells: the window goes down one row at most.
        BackpackScreen screen = hover(0);
        // The second scroll cannot go further, as the window is already at its lowest row.
        screen.mouseScrolled(240, 100, 0, -1);
        screen.mouseScrolled(240, 100, 0, -1);
        BackpackMenu menu = screen.getMenu();
        // One row down puts cell 6 in the first slot, so a row is 6 cells.
        assertEquals(6, menu.backpackIndex(menu.getSlot(0)));
        // Slot 29 would show cell 35, past the last cell 31, so it maps to -1.
        assertEquals(-1, menu.backpackIndex(menu.getSlot(29)));

        // Snapshot from before the rotation.
        int[] before = clientLevels(menu);
        // A key press over menu slot 2, which shows cell 8, rotates the slate there once.
        hover(2).keyPressed(new KeyEvent(82, 0, 0));
        assertEquals(1, SlateItem.rotationOf(backpack.getItem(8)));
        int[] after = clientLevels(menu);
        // The rotation must change at least one level.
        assertFalse(Arrays.equals(before, after));
        // Slots 0 to 25 show cells 6 to 31; each must match the server's level, so the menu was
        // synced after the rotation.
        for (int i = 0; i < 26; i++) assertEquals(backpack.levelAt(6 + i), after[i]);
    }

    @Test
    void aShiftClickDoesNotLoseAStackInCellsPastTheBackpackEnd() {
        spend(Talent.QUICK_WIT, 5);
        // Opening and scrolling by payloads gives the same state as the tab and the wheel.
        ClientPlayNetworking.send(OpenBackpackPayload.INSTANCE);
        ClientPlayNetworking.send(new ScrollBackpackPayload(1));
        // Fills cells 6 to 31, every cell the window shows, so the backpack has no room.
        for (int i = 6; i < 32; i++) backpack.setItem(i, new ItemStack(ModItems.DICE));
        world.player.getInventory().setItem(0, new ItemStack(ModItems.ENCHANT_COIN));
        // The quick move finds no space; the coin must stay in hotbar slot 0 rather than vanish
        // into a cell past the backpack's end.
        world.player.containerMenu.clicked(57, 0, ContainerInput.QUICK_MOVE, world.player);
        assertEquals(ModItems.ENCHANT_COIN, world.player.getInventory().getItem(0).getItem());
    }

    @Test
    void holdingTheImprintKeyAtSurvivalThreeImprintsTheSlatesBackpackCell() throws InterruptedException {
        // 20 points in Survival reach the stage the test name requires.
        spend(Talent.SURVIVAL, 20);
        ItemStack slate = new ItemStack(ModItems.PATTERN_SLATES.get(0));
        backpack.setItem(8, slate);
        ClientPlayNetworking.send(OpenBackpackPayload.INSTANCE);
        ClientPlayNetworking.send(new ScrollBackpackPayload(1));

        // The key press over slot 2 starts the hold on cell 8's slate.
        hover(2).keyPressed(new KeyEvent(73, 0, 0));
        world.tick(1);
        // The sleep lets real time pass between the two ticks, so the hold is measured by the
        // clock and not by ticks.
        Thread.sleep(1600);
        world.tick(1);
        List<SlateImprint.Entry> entries = SlateImprint.entries(world.player);
        assertEquals(1, entries.size());
        // Menu slot 2 shows cell 8 once the window is down a row.
        assertEquals(8, entries.get(0).slot());
        // The imprint keeps the slate's item.
        assertSame(slate.getItem(), entries.get(0).stack().getItem());
    }

    @Test
    void oreTablesGetOnePoolPerTierWithThatTiersSlates() {
        // Diamond ore must get a RARE and a LEGENDARY pool, copper ore a single COMMON pool.
        Map<String, List<ArtifactRarity>> ores = Map.of("blocks/diamond_ore", List.of(ArtifactRarity.RARE, ArtifactRarity.LEGENDARY),
                "blocks/copper_ore", List.of(ArtifactRarity.COMMON));
        ores.forEach((path, tiers) -> {
            LootTable.Builder table = new LootTable.Builder();
            // Fires the MODIFY event on an empty builder, as loading a vanilla table does, so only
            // the mod's pools end up in it.
            LootTableEvents.MODIFY.invoker().modifyLootTable(ResourceKey.create(Registries.LOOT_TABLE,
                    Identifier.withDefaultNamespace(path)), table, LootTableSource.VANILLA, world.level.registryAccess());
            // One pool per tier, in the order listed.
            assertEquals(tiers.size(), table.pools().size());
            for (int i = 0; i < tiers.size(); i++) {
                List<Item> slates = table.pools().get(i).entries().stream().map(e -> ((LootItem.Builder) e).item()).toList();
                assertFalse(slates.isEmpty(), path + " " + tiers.get(i));
                // Each pool's entries must equal that tier's slates in the same order.
                assertEquals(ArtifactLoot.ofRarity(ArtifactLoot.slatePool(), tiers.get(i)), slates);
            }
        });
    }

    @Test
    void artifactsPutIntoTheBackpackShowOnTheStatsScreen() {
        backpack.setItem(0, new ItemStack(ModItems.SIX_LEAF_CLOVER));
        backpack.setItem(1, new ItemStack(ModItems.WISDOM_AMULET));
        // Read with no tick after setItem, so the stats must reach ClientStats as soon as the
        // backpack changes.
        assertTrue(ClientStats.stats().luck() > 0 && ClientStats.stats().ice() > 0);
        assertEquals(PlayerStats.luckTotal(world.player), ClientStats.stats().luck());
        assertEquals(PlayerStats.elementTotal(world.player, PlayerStats.Element.ICE), ClientStats.stats().ice());
        pressTab(new InventoryScreen(TestWorld.client().player), TelbedexTab.ATTRIBUTES);
        // Draws a frame of the attributes screen, which must not throw.
        TestWorld.client().screen.extractRenderState(new GuiGraphicsExtractor(), 0, 0, 0F);
    }

    @Test
    void eachTabOpensItsScreen() {
        // The shop tab needs a trader close by, so one is spawned two blocks along +X.
        ModEntities.TELBEDEX_WANDERING_TRADER.spawn(world.level, world.player.blockPosition().offset(2, 0, 0),
                EntitySpawnReason.EVENT);
        Map<TelbedexTab, Class<?>> screens = Map.of(TelbedexTab.BACKPACK, BackpackScreen.class,
                TelbedexTab.ATTRIBUTES, StatsScreen.class, TelbedexTab.TALENT, TalentScreen.class,
                TelbedexTab.ARTIFACT_SKILLS, ArtifactSkillScreen.class, TelbedexTab.SHOP, TelbedexTraderScreen.class);
        screens.forEach((tab, screen) -> {
            pressTab(new InventoryScreen(TestWorld.client().player), tab);
            // The tab's name is the failure message.
            assertInstanceOf(screen, TestWorld.client().screen, tab.name());
        });
        // From the talent screen, the vanilla tab returns to the inventory.
        pressTab(new TalentScreen(), TelbedexTab.VANILLA);
        assertInstanceOf(InventoryScreen.class, TestWorld.client().screen);
    }
}

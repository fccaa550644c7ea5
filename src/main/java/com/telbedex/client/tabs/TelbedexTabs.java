package com.telbedex.client.tabs;

import com.telbedex.client.gui.StatsScreen;
import com.telbedex.client.gui.TalentScreen;
import com.telbedex.client.skill.ArtifactSkillScreen;
import com.telbedex.network.OpenArtifactSkillsPayload;
import com.telbedex.network.OpenBackpackPayload;
import com.telbedex.network.OpenShopPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

// Shared navigation bar: one tab button per TelbedexTab, laid out in a row, switching
// between the player's screens. Buttons are added through Fabric's Screens.getWidgets(...).
public final class TelbedexTabs {
    private static final int GAP = 1;

    private TelbedexTabs() {
    }

    // Adds a single row of tab buttons starting at (x, y). The active tab's button
    // gets a no-op onPress.
    public static void add(Screen screen, int x, int y, TelbedexTab active) {
        // Each tab takes a 20 px button plus a 1 px gap, so tab i starts at x + 21*i.
        int slotWidth = TabButton.SIZE + GAP;
        int index = 0;
        for (TelbedexTab tab : TelbedexTab.values()) {
            int bx = x + index * slotWidth;
            // Passing null for active leaves every tab clickable.
            boolean isActive = active != null && tab == active;
            Screens.getWidgets(screen).add(create(bx, y, tab, isActive));
            index++;
        }
    }

    public static int width() {
        // Matches the layout in add: n buttons and n - 1 gaps. With the six tabs handled in
        // create, this is 6*20 + 5 = 125.
        return TelbedexTab.values().length * TabButton.SIZE + (TelbedexTab.values().length - 1) * GAP;
    }

    private static TabButton create(int x, int y, TelbedexTab tab, boolean active) {
        // Clicking the tab that is already active does nothing, so the current screen is not
        // reopened.
        Button.OnPress onPress = active ? button -> {
        } : button -> open(tab);
        // This switch expression covers every constant. A new TelbedexTab will not compile until
        // it gets a case here and in open.
        return switch (tab) {
            case VANILLA -> TabButton.item(x, y, new ItemStack(Items.CHEST), tab.title(), active, onPress);
            case BACKPACK -> TabButton.texture(x, y, TabButton.BACKPACK_ICON, tab.title(), active, onPress);
            case ATTRIBUTES -> TabButton.texture(x, y, TabButton.ATTRIBUTES_ICON, tab.title(), active, onPress);
            case TALENT -> TabButton.texture(x, y, TabButton.TALENT_ICON, tab.title(), active, onPress);
            case ARTIFACT_SKILLS -> TabButton.texture(x, y, TabButton.SKILLS_ICON, tab.title(), active, onPress);
            case SHOP -> TabButton.texture(x, y, TabButton.SHOP_ICON, tab.title(), active, onPress);
        };
    }

    public static void open(TelbedexTab tab) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.player == null) {
            return;
        }
        // Backpack and shop are opened through the server and keep the current container;
        // other tabs close any open container first.
        boolean isContainerTab = tab == TelbedexTab.BACKPACK || tab == TelbedexTab.SHOP;
        // A close is only needed when something other than the player's own inventory menu is
        // open.
        if (!isContainerTab && minecraft.player.containerMenu != minecraft.player.inventoryMenu) {
            minecraft.player.closeContainer();
        }
        switch (tab) {
            case VANILLA -> {
                Screen vanilla = minecraft.player.isCreative()
                        ? new CreativeModeInventoryScreen(minecraft.player,
                        minecraft.player.connection.enabledFeatures(), false)
                        : new InventoryScreen(minecraft.player);
                minecraft.setScreenAndShow(vanilla);
            }
            // No screen is set on the client here; the screen comes from the server's reply.
            case BACKPACK -> ClientPlayNetworking.send(OpenBackpackPayload.INSTANCE);
            case ATTRIBUTES -> minecraft.setScreenAndShow(new StatsScreen());
            case TALENT -> minecraft.setScreenAndShow(new TalentScreen());
            case ARTIFACT_SKILLS -> {
                // The screen is shown first, and only then is its data requested from the server.
                minecraft.setScreenAndShow(new ArtifactSkillScreen());
                ClientPlayNetworking.send(OpenArtifactSkillsPayload.INSTANCE);
            }
            case SHOP -> ClientPlayNetworking.send(OpenShopPayload.INSTANCE);
        }
    }
}

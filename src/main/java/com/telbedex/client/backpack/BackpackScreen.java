package com.telbedex.client.backpack;

import com.telbedex.backpack.ArtifactBackpack;
import com.telbedex.backpack.BackpackMenu;
import com.telbedex.backpack.BackpackWindow;
import com.telbedex.client.tabs.TelbedexTab;
import com.telbedex.client.tabs.TelbedexTabs;
import com.telbedex.network.RotateSlatePayload;
import com.telbedex.network.ScrollBackpackPayload;
import com.telbedex.slate.SlateItem;
import com.telbedex.util.Numbers;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * The artifact backpack: its 6 x 5 window of cells, each with its level, over the player's
 * inventory. The wheel scrolls the window; keys rotate or imprint the hovered slate.
 */
public class BackpackScreen extends AbstractContainerScreen<BackpackMenu> {
    private static final KeyMapping.Category KEYS = new KeyMapping.Category("telbedex_fantasy");
    /** GLFW R and I. */
    public static final KeyMapping ROTATE_KEY = new KeyMapping("key.telbedex_fantasy.rotate_slate", 82, KEYS);
    public static final KeyMapping IMPRINT_KEY = new KeyMapping("key.telbedex_fantasy.imprint_slate", 73, KEYS);

    /** Where the talent screen puts the tab bar, so the bar stays put between the two. */
    private static final int TAB_Y = 14;
    private static final int PANEL_COLOR = 0xC0101010;
    private static final int BORDER_DARK = 0xFF1A1A1E;
    private static final int SLOT_COLOR = 0xFF2A2A30;
    private static final int SLOT_EDGE = 0xFF15151A;
    private static final int LEVEL_POSITIVE = 0xFF55FF55;
    private static final int LEVEL_NEGATIVE = 0xFFFF5555;

    /** Whether the imprint key is down, followed through this screen's key presses and releases. */
    private boolean imprintHeld;

    public BackpackScreen(BackpackMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, BackpackMenu.IMAGE_WIDTH, BackpackMenu.IMAGE_HEIGHT);
        this.inventoryLabelY = BackpackMenu.PLAYER_Y - 11;
    }

    @Override
    protected void init() {
        super.init();
        TelbedexTabs.add(this, (this.width - TelbedexTabs.width()) / 2, TAB_Y, TelbedexTab.BACKPACK);
    }

    /** One client tick of the imprint hold. */
    public void tickImprint() {
        SlateImprintController.tickKey(this.menu, this.hoveredSlot, this.imprintHeld);
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        if (IMPRINT_KEY.matches(event)) {
            this.imprintHeld = true;
            return true;
        }
        if (ROTATE_KEY.matches(event) && this.hoveredSlot != null && this.menu.isBackpackSlot(this.hoveredSlot)) {
            ItemStack stack = this.hoveredSlot.getItem();
            if (stack.getItem() instanceof SlateItem slate && slate.rotatable(stack)) {
                // The server rotates its own stack; the cell comes back with the next sync.
                ClientPlayNetworking.send(new RotateSlatePayload(this.menu.backpackIndex(this.hoveredSlot)));
                return true;
            }
        }
        return super.keyPressed(event);
    }

    @Override
    public boolean keyReleased(KeyEvent event) {
        if (IMPRINT_KEY.matches(event)) {
            this.imprintHeld = false;
            return true;
        }
        return super.keyReleased(event);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        int gridX = this.leftPos + BackpackMenu.GRID_X;
        int gridY = this.topPos + BackpackMenu.GRID_Y;
        if (scrollY != 0.0 && mouseX >= gridX && mouseX < gridX + ArtifactBackpack.WIDTH * BackpackMenu.CELL
                && mouseY >= gridY && mouseY < gridY + BackpackWindow.ROWS * BackpackMenu.CELL) {
            // One row per wheel step whatever its size; up (positive) goes towards the first row.
            ClientPlayNetworking.send(new ScrollBackpackPayload(-(int) Math.signum(scrollY)));
            return true;
        }
        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }

    @Override
    public void removed() {
        // A hold in progress leaves no stamp on a stack the screen no longer shows.
        SlateImprintController.cancel();
        super.removed();
    }

    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        this.extractBlurredBackground(graphics);
        this.extractMenuBackground(graphics);
        int left = this.leftPos;
        int top = this.topPos;
        graphics.fill(left - 1, top - 1, left + this.imageWidth + 1, top + this.imageHeight + 1, BORDER_DARK);
        graphics.fill(left, top, left + this.imageWidth, top + this.imageHeight, PANEL_COLOR);
        for (Slot slot : this.menu.slots) {
            int x = left + slot.x;
            int y = top + slot.y;
            graphics.fill(x - 1, y - 1, x + 17, y + 17, SLOT_EDGE);
            graphics.fill(x, y, x + 16, y + 16, SLOT_COLOR);
        }
    }

    @Override
    protected void extractSlot(GuiGraphicsExtractor graphics, Slot slot, int mouseX, int mouseY) {
        if (!this.menu.isBackpackSlot(slot)) {
            super.extractSlot(graphics, slot, mouseX, mouseY);
            return;
        }
        ItemStack stack = slot.getItem();
        if (stack.getItem() instanceof SlateItem) {
            BackpackCellRenderer.drawRotatedItem(graphics, slot, stack);
        } else {
            super.extractSlot(graphics, slot, mouseX, mouseY);
        }
        int level = this.menu.levelAt(slot.getContainerSlot());
        if (level != 0) {
            graphics.text(this.font, (level > 0 ? "+" : "") + Numbers.format(level), slot.x + 1, slot.y + 1,
                    level > 0 ? LEVEL_POSITIVE : LEVEL_NEGATIVE, true);
        }
    }
}

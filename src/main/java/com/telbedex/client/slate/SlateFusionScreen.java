/*
 * Draws a slate fusion panel, a preview grid of the menu's fused pattern, backgrounds for the
 * menu's own slots, and a craft button that sends FuseSlatesPayload to the server. The screen only
 * reads menu state (canCraft, fusionUsed, hasPreview, previewPattern) and sends payloads, while
 * the server applies any change. The craft button is built in init and re-enabled or disabled
 * every frame, so init must run before the button reflects the menu. The backpack's rotate key,
 * pressed over an input slot holding a rotatable slate, sends RotateFusionSlatePayload with that
 * slot's index.
 */
package com.telbedex.client.slate;

import com.telbedex.client.backpack.BackpackCellRenderer;
import com.telbedex.client.backpack.BackpackScreen;
import com.telbedex.network.FuseSlatesPayload;
import com.telbedex.network.RotateFusionSlatePayload;
import com.telbedex.slate.PatternSlateItem;
import com.telbedex.slate.SlateFusionMenu;
import com.telbedex.slate.SlateItem;
import com.telbedex.util.Numbers;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix3x2fStack;

// Slate fusion screen: a 7×7 preview grid whose cell (3,3) is the origin, drawn
// alongside the menu's slots and a craft button.
public class SlateFusionScreen extends AbstractContainerScreen<SlateFusionMenu> {
    /**
     * Colours are packed ARGB ints, the form that graphics.fill and graphics.text take.
     */
    private static final int PANEL_COLOR = 0xC0101010;
    private static final int BORDER_LIGHT = 0xFF4A4A52;
    private static final int BORDER_DARK = 0xFF1A1A1E;
    private static final int SLOT_COLOR = 0xFF2A2A30;
    private static final int SLOT_EDGE = 0xFF15151A;
    private static final int TEXT_COLOR = 0xFFFFFFFF;
    private static final int HINT_COLOR = 0xFF9A9AA2;
    private static final int LEVEL_POSITIVE = 0xFF55FF55;
    private static final int LEVEL_NEGATIVE = 0xFFFF5555;
    private static final int TINT_POSITIVE = 0x2055FF55;
    private static final int TINT_NEGATIVE = 0x20FF5555;
    private static final float LEVEL_TEXT_SCALE = 0.6F;
    private static final Identifier FUSION_ICON =
            Identifier.fromNamespaceAndPath("telbedex_fantasy", "textures/item/slate_of_fusion.png");

    /**
     * The superclass gets Component.empty() as its title, so its own title drawing shows nothing
     * and extractLabels draws this one centred instead.
     */
    private final Component fusionTitle;
    private Button craftButton;

    public SlateFusionScreen(SlateFusionMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, Component.empty(), SlateFusionMenu.IMAGE_WIDTH, SlateFusionMenu.imageHeight());
        this.fusionTitle = title;
        this.inventoryLabelX = 8;
        // Puts the inventory label 11 pixels above the first row of player slots.
        this.inventoryLabelY = SlateFusionMenu.playerRowsY() - 11;
    }

    @Override
    protected void init() {
        super.init();
        // The bounds add leftPos and topPos, which super.init has just set, so the button lines up
        // with the panel after each resize.
        this.craftButton = Button.builder(
                        Component.translatable("screen.telbedex_fantasy.slate_fusion.craft"),
                        button -> ClientPlayNetworking.send(FuseSlatesPayload.INSTANCE))
                .bounds(this.leftPos + SlateFusionMenu.BUTTON_X, this.topPos + SlateFusionMenu.BUTTON_Y,
                        SlateFusionMenu.BUTTON_WIDTH, SlateFusionMenu.BUTTON_HEIGHT)
                .build();
        this.addRenderableWidget(this.craftButton);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        if (this.craftButton != null) {
            // Checked every frame so the button follows the menu as inputs change; the null check
            // covers any frame before init has built the button.
            this.craftButton.active = this.menu.canCraft() && !this.menu.fusionUsed();
        }
        super.extractRenderState(graphics, mouseX, mouseY, delta);
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // Key 9 is swallowed; the backpack's rotate key turns the hovered input slate.
        if (event.key() == 9) {
            return true;
        }
        if (BackpackScreen.ROTATE_KEY.matches(event) && this.hoveredSlot != null) {
            // The index is the slot's position in the menu's slot list, and only indexes below
            // INPUT_COUNT are fusion inputs, so player inventory slots fall through to the
            // superclass.
            int idx = this.menu.slots.indexOf(this.hoveredSlot);
            if (idx >= 0 && idx < SlateFusionMenu.INPUT_COUNT) {
                ItemStack stack = this.hoveredSlot.getItem();
                // Empty, non-slate or non-rotatable stacks do not consume the key, which then goes
                // to the default handling.
                if (stack.getItem() instanceof SlateItem slate && slate.rotatable(stack)) {
                    ClientPlayNetworking.send(new RotateFusionSlatePayload(idx));
                    return true;
                }
            }
        }
        return super.keyPressed(event);
    }

    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        this.extractBlurredBackground(graphics);
        this.extractMenuBackground(graphics);
        // Bordered panel.
        int left = this.leftPos;
        int top = this.topPos;
        // A dark rectangle one pixel larger on each side sits under the panel fill, leaving a
        // one-pixel border.
        graphics.fill(left - 1, top - 1, left + this.imageWidth + 1, top + this.imageHeight + 1, BORDER_DARK);
        graphics.fill(left, top, left + this.imageWidth, top + this.imageHeight, PANEL_COLOR);
        // Subtle top highlight strip.
        graphics.fill(left, top, left + this.imageWidth, top + 1, BORDER_LIGHT);
        // Preview grid background — 7 cols × 7 rows at gridX = leftPos+25, gridY = topPos+18.
        renderPreviewGrid(graphics);
        // Backgrounds for the first three menu slots, each with a dark edge.
        for (int index = 0; index < SlateFusionMenu.SLOTS; index++) {
            Slot slot = this.menu.slots.get(index);
            int x = left + slot.x;
            int y = top + slot.y;
            // The edge covers x-1 to x+17 and the slot face covers x to x+16, so a 16-pixel slot
            // gets a one-pixel frame.
            graphics.fill(x - 1, y - 1, x + 17, y + 17, SLOT_EDGE);
            graphics.fill(x, y, x + 16, y + 16, SLOT_COLOR);
        }
    }

    private void renderPreviewGrid(GuiGraphicsExtractor graphics) {
        int gridX = this.leftPos + SlateFusionMenu.GRID_X;
        int gridY = this.topPos + SlateFusionMenu.GRID_Y;
        // Cell backgrounds — 7×7.
        for (int row = 0; row < SlateFusionMenu.GRID_CELLS; row++) {
            for (int col = 0; col < SlateFusionMenu.GRID_CELLS; col++) {
                // Cells are GRID_CELL pixels apart, so a cell at column c starts at gridX + c *
                // GRID_CELL, the same formula the overlay loop uses.
                int x = gridX + col * SlateFusionMenu.GRID_CELL;
                int y = gridY + row * SlateFusionMenu.GRID_CELL;
                graphics.fill(x - 1, y - 1, x + 17, y + 17, SLOT_EDGE);
                graphics.fill(x, y, x + 16, y + 16, SLOT_COLOR);
            }
        }
        if (!this.menu.hasPreview()) {
            Component hint = Component.translatable("screen.telbedex_fantasy.slate_fusion.empty");
            int hintWidth = this.font.width(hint);
            graphics.text(this.font, hint,
                    gridX + (SlateFusionMenu.GRID_CELLS * SlateFusionMenu.GRID_CELL - hintWidth) / 2,
                    gridY + 58, HINT_COLOR);
            // Returning here skips the overlays and the origin icon, so an empty preview shows
            // only the blank grid and the hint.
            return;
        }
        // Tinted overlays and level numbers for the preview cells.
        for (PatternSlateItem.Cell cell : this.menu.previewPattern()) {
            // Pattern offsets are relative to the origin cell, and any cell whose column or row
            // falls outside 0 to GRID_CELLS-1 is skipped instead of being drawn past the grid.
            int col = SlateFusionMenu.PREVIEW_ORIGIN + cell.dx();
            int row = SlateFusionMenu.PREVIEW_ORIGIN + cell.dy();
            if (col < 0 || col >= SlateFusionMenu.GRID_CELLS || row < 0 || row >= SlateFusionMenu.GRID_CELLS) {
                continue;
            }
            int x = gridX + col * SlateFusionMenu.GRID_CELL;
            int y = gridY + row * SlateFusionMenu.GRID_CELL;
            int delta = cell.delta();
            // Only a delta above zero takes the positive tint, so a zero delta gets the negative
            // tint and colour.
            graphics.fill(x, y, x + 16, y + 16, delta > 0 ? TINT_POSITIVE : TINT_NEGATIVE);
            drawLevelText(graphics, x + 1, y + 1, delta);
        }
        // Origin cell — slate_of_fusion centred on (3,3).
        int originX = gridX + SlateFusionMenu.PREVIEW_ORIGIN * SlateFusionMenu.GRID_CELL;
        int originY = gridY + SlateFusionMenu.PREVIEW_ORIGIN * SlateFusionMenu.GRID_CELL;
        // Drawn after the overlays, so the origin's solid fill and icon cover any pattern cell at
        // offset (0,0).
        graphics.fill(originX, originY, originX + 16, originY + 16, 0xFF3A3A46);
        graphics.blit(RenderPipelines.GUI_TEXTURED, FUSION_ICON, originX, originY, 0.0F, 0.0F, 16, 16, 16, 16);
    }

    private void drawLevelText(GuiGraphicsExtractor graphics, int x, int y, int delta) {
        // A '+' is added only for positive deltas; any other value appears exactly as
        // Numbers.format returns it.
        Component text = Component.literal((delta > 0 ? "+" : "") + Numbers.format(delta));
        Matrix3x2fStack pose = graphics.pose();
        // The push and pop keep the scale local to this text. Translating before scaling keeps x
        // and y in unscaled pixels, so the text is drawn at the scaled origin and shrinks toward
        // the cell's corner.
        pose.pushMatrix();
        pose.translate(x, y);
        pose.scale(LEVEL_TEXT_SCALE, LEVEL_TEXT_SCALE);
        graphics.text(this.font, text, 0, 0, delta > 0 ? LEVEL_POSITIVE : LEVEL_NEGATIVE, true);
        pose.popMatrix();
    }

    @Override
    protected void extractSlot(GuiGraphicsExtractor graphics, Slot slot, int mouseX, int mouseY) {
        // Rotated input slates render with the shared backpack rotation helper.
        int slotIndex = this.menu.slots.indexOf(slot);
        ItemStack stack = slot.getItem();
        if (slotIndex >= 0 && slotIndex < SlateFusionMenu.INPUT_COUNT
                && stack.getItem() instanceof SlateItem
                && SlateItem.rotationOf(stack) != 0) {
            BackpackCellRenderer.drawRotatedItem(graphics, slot, stack);
            return;
        }
        super.extractSlot(graphics, slot, mouseX, mouseY);
    }

    @Override
    protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        // The superclass draws the inventory label; its title is empty and draws nothing.
        super.extractLabels(graphics, mouseX, mouseY);
        // Labels are drawn with the pose already at the panel's corner. Title, centred.
        int titleWidth = this.font.width(this.fusionTitle);
        graphics.text(this.font, this.fusionTitle,
                (this.imageWidth - titleWidth) / 2, 6, TEXT_COLOR, true);
        // Centred hint line above the craft button.
        Component hint = Component.translatable("screen.telbedex_fantasy.slate_fusion.hint");
        int hintWidth = this.font.width(hint);
        graphics.text(this.font, hint,
                (this.imageWidth - hintWidth) / 2, SlateFusionMenu.HINT_Y, HINT_COLOR);
    }
}

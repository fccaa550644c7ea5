/*
 * Client screen for the wish pool, driven by a four-state mode: POOL shows the tabs, anchor row,
 * stats and draw buttons; ANCHOR and FORGE share one paged item picker with rarity and combo
 * filters; DRAWING reveals drawn items one by one. init builds every widget once per pool, and
 * refreshButtons shows or enables them for the current mode; it runs every frame from
 * extractRenderState. Each frame, extractRenderState also polls ClientWishPool for draw results to
 * enter DRAWING, and extractBackground then paints the view for the mode. Clicks either change
 * local filter and selection state or send a WishPoolClickPayload to the server, whose results
 * come back through the menu's getters.
 */
package com.telbedex.client.wishpool;

import com.telbedex.artifact.ArtifactCombo;
import com.telbedex.artifact.ArtifactLoot;
import com.telbedex.artifact.ArtifactRarity;
import com.telbedex.artifact.TelbedexArtifact;
import com.telbedex.network.WishPoolClickPayload;
import com.telbedex.util.Colours;
import com.telbedex.wishpool.WishPool;
import com.telbedex.wishpool.WishPoolMenu;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix3x2fStack;

/**
 * The wish-pool screen: pool tabs, the anchor row, draw buttons, the anchor and forge pickers,
 * and the reveal of drawn items.
 */
public class WishPoolScreen extends AbstractContainerScreen<WishPoolMenu> {
    /**
     * ARGB colours: the top byte is alpha, so PANEL_COLOR (0xC0) and BOX_COLOR (0x30) are
     * see-through fills and the 0xFF values are opaque.
     */
    private static final int PANEL_COLOR = 0xC0101010;
    private static final int BORDER_LIGHT = 0xFF4A4A52;
    private static final int BORDER_DARK = 0xFF1A1A1E;
    private static final int BOX_COLOR = 0x30000000;
    private static final int TEXT_COLOR = 0xFFE0E0E0;
    private static final int DIM_COLOR = 0xFF9A9AA8;
    private static final int HEADER_COLOR = 0xFFAAAAAA;
    private static final int ENERGY_COLOR = 0xFF7EFAFF;
    private static final int CLOVER_COLOR = 0xFF55FF55;
    private static final int TAB_ACTIVE = 0x40FFFFFF;
    private static final int SELECT_COLOR = 0xFFFFFFFF;

    /**
     * Anchor slots step 24 px apart: a 20 px box plus a 4 px gap, as used by both renderPool and
     * anchorSlotAt.
     */
    private static final int ANCHOR_SLOT_SIZE = 20;
    private static final int ANCHOR_SLOT_GAP = 4;

    /**
     * The picker grid holds 7 x 4 = 28 items per page; each 20 px cell draws an 18 px box (CELL -
     * 2), leaving a 2 px gutter, and GRID_X/GRID_Y are offsets from the panel's top-left.
     */
    private static final int GRID_COLS = 7;
    private static final int GRID_ROWS = 4;
    private static final int CELL = 20;
    private static final int GRID_WIDTH = GRID_COLS * CELL; // 140
    private static final int GRID_X = 80;
    private static final int GRID_Y = 100;
    /**
     * Combo cells share the grid's columns but wrap onto rows 22 px apart, starting at
     * COMBO_ROW_Y.
     */
    private static final int COMBO_ROW_Y = 52;
    private static final int COMBO_ROW_HEIGHT = 22;

    /** How many render frames pass before the next drawn item is revealed. */
    private static final int REVEAL_TICKS = 3;

    /**
     * ANCHOR and FORGE both draw the picker and differ only in what a click on an item does and
     * what the tooltip adds.
     */
    private enum Mode { POOL, ANCHOR, FORGE, DRAWING }

    /**
     * comboFilter and noComboFilter are never both set, because the click handler clears one
     * whenever it sets the other; rarityFilter null means all rarities, and page is zero-based.
     */
    private Mode mode = Mode.POOL;
    private boolean slatePool;
    private ArtifactRarity rarityFilter;
    private ArtifactCombo comboFilter;
    private boolean noComboFilter;
    private int page;

    /**
     * drawn holds the latest draw results; drawnTick counts render frames spent in DRAWING and
     * drives the reveal.
     */
    private List<ItemStack> drawn = List.of();
    private int drawnTick;

    private Button artifactTab;
    private Button slateTab;
    private Button anchorButton;
    private Button singleButton;
    private Button tenButton;
    private Button forgeButton;
    private Button backButton;
    private Button clearAnchorButton;
    private Button confirmButton;

    /**
     * The item chosen in the forge picker; it stays local until confirmForge sends it.
     */
    private Item forgeSelection;
    private Button prevPageButton;
    private Button nextPageButton;
    /**
     * rarityButtons and rarityButtonValues are parallel, so index i of each belongs to the same
     * button, with a null value for the "all" button.
     */
    private final List<Button> rarityButtons = new ArrayList<>();
    private final List<ArtifactRarity> rarityButtonValues = new ArrayList<>();

    /** One cell per combo plus the no-combo filter, wrapping every GRID_COLS cells. */
    private final List<int[]> comboRects = new ArrayList<>();
    /**
     * Parallel to comboRects, where each entry is the {x, y} screen position of a combo cell; a
     * null entry is the no-combo cell.
     */
    private final List<ArtifactCombo> comboButtonValues = new ArrayList<>();

    /**
     * The panel size comes from WishPoolMenu, so both sides share one layout.
     */
    public WishPoolScreen(WishPoolMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, WishPoolMenu.IMAGE_WIDTH, WishPoolMenu.IMAGE_HEIGHT);
    }

    @Override
    protected void init() {
        // init runs again whenever switchPool calls rebuildWidgets, so the lists are cleared
        // first; without that, rarity buttons and combo cells would pile up as duplicates.
        super.init();
        rarityButtons.clear();
        rarityButtonValues.clear();
        comboRects.clear();
        comboButtonValues.clear();

        // The slate tab sits directly below the artifact tab, one TAB_HEIGHT plus TAB_GAP lower.
        artifactTab = Button.builder(Component.translatable("screen.telbedex_fantasy.wish_pool.pool_artifact"),
                button -> switchPool(false))
                .bounds(leftPos + WishPoolMenu.TAB_X, topPos + WishPoolMenu.TAB_Y,
                        WishPoolMenu.TAB_WIDTH, WishPoolMenu.TAB_HEIGHT).build();
        slateTab = Button.builder(Component.translatable("screen.telbedex_fantasy.wish_pool.pool_slate"),
                button -> switchPool(true))
                .bounds(leftPos + WishPoolMenu.TAB_X, topPos + WishPoolMenu.TAB_Y + WishPoolMenu.TAB_HEIGHT + WishPoolMenu.TAB_GAP,
                        WishPoolMenu.TAB_WIDTH, WishPoolMenu.TAB_HEIGHT).build();

        addRenderableWidget(artifactTab);
        addRenderableWidget(slateTab);

        anchorButton = Button.builder(Component.translatable("screen.telbedex_fantasy.wish_pool.anchor"),
                button -> openMode(Mode.ANCHOR))
                .bounds(leftPos + WishPoolMenu.ANCHOR_BUTTON_X, topPos + WishPoolMenu.ANCHOR_BUTTON_Y,
                        WishPoolMenu.POOL_BUTTON_WIDTH, WishPoolMenu.POOL_BUTTON_HEIGHT).build();
        // Draw buttons only send a request; results arrive later through ClientWishPool and are
        // picked up in extractRenderState. The boolean selects a single draw (false) or a ten-draw
        // (true).
        singleButton = Button.builder(Component.translatable("screen.telbedex_fantasy.wish_pool.draw_single"),
                button -> ClientPlayNetworking.send(WishPoolClickPayload.draw(slatePool, false)))
                .bounds(leftPos + WishPoolMenu.SINGLE_BUTTON_X, topPos + WishPoolMenu.DRAW_BUTTON_Y,
                        WishPoolMenu.DRAW_BUTTON_WIDTH, WishPoolMenu.DRAW_BUTTON_HEIGHT).build();
        tenButton = Button.builder(Component.translatable("screen.telbedex_fantasy.wish_pool.draw_ten"),
                button -> ClientPlayNetworking.send(WishPoolClickPayload.draw(slatePool, true)))
                .bounds(leftPos + WishPoolMenu.TEN_BUTTON_X, topPos + WishPoolMenu.DRAW_BUTTON_Y,
                        WishPoolMenu.DRAW_BUTTON_WIDTH, WishPoolMenu.DRAW_BUTTON_HEIGHT).build();
        forgeButton = Button.builder(Component.translatable("screen.telbedex_fantasy.wish_pool.forge"),
                button -> openMode(Mode.FORGE))
                .bounds(leftPos + WishPoolMenu.FORGE_BUTTON_X, topPos + WishPoolMenu.FORGE_BUTTON_Y,
                        WishPoolMenu.POOL_BUTTON_WIDTH, WishPoolMenu.POOL_BUTTON_HEIGHT).build();

        addRenderableWidget(anchorButton);
        addRenderableWidget(singleButton);
        addRenderableWidget(tenButton);
        addRenderableWidget(forgeButton);

        // Only rarities present in the current pool get a button, plus "all". Width is 284 px
        // shared among them, capped at 40: 4 rarities give 5 buttons at 40 each, while 8 rarities
        // give 9 buttons at 284 / 9 = 31.
        List<ArtifactRarity> rarities = raritiesOf(currentPool());
        int filterCount = rarities.size() + 1;
        int filterWidth = Math.min(40, 284 / Math.max(1, filterCount));
        // "all" sits first at x + 8, and rarity i then sits at x + 8 + (i + 1) * width.
        addRarityButton(Component.translatable("screen.telbedex_fantasy.wish_pool.filter_all"), null,
                leftPos + 8, topPos + 26, filterWidth);
        for (int i = 0; i < rarities.size(); i++) {
            ArtifactRarity rarity = rarities.get(i);
            addRarityButton(Component.translatable(rarity.translationKey()).withColor(rarity.color()), rarity,
                    leftPos + 8 + (i + 1) * filterWidth, topPos + 26, filterWidth);
        }

        // Combo cells are built only for the artifact pool; in the slate pool the lists stay
        // empty, so no combo cells are drawn or clicked. Cell index n sits in column n % 7 and row
        // n / 7, so index 8 lands at GRID_X + 20, COMBO_ROW_Y + 22.
        if (!slatePool) {
            for (ArtifactCombo combo : ArtifactCombo.values()) {
                int index = comboButtonValues.size();
                comboRects.add(new int[]{
                        leftPos + GRID_X + (index % GRID_COLS) * CELL, topPos + COMBO_ROW_Y + (index / GRID_COLS) * COMBO_ROW_HEIGHT
                });
                comboButtonValues.add(combo);
            }
            // The no-combo filter, after the last real combo.
            int index = comboButtonValues.size();
            comboRects.add(new int[]{
                    leftPos + GRID_X + (index % GRID_COLS) * CELL, topPos + COMBO_ROW_Y + (index / GRID_COLS) * COMBO_ROW_HEIGHT
            });
            comboButtonValues.add(null);
        }

        // The picker's bottom row is at y = 196. Clear-anchor and confirm share x = 70, but
        // refreshButtons shows only the one that matches the mode.
        backButton = Button.builder(Component.translatable("gui.back"), button -> openMode(Mode.POOL))
                .bounds(leftPos + 8, topPos + 196, 56, 16).build();
        clearAnchorButton = Button.builder(Component.translatable("screen.telbedex_fantasy.wish_pool.anchor_clear"),
                button -> ClientPlayNetworking.send(WishPoolClickPayload.anchor(slatePool, 0)))
                .bounds(leftPos + 70, topPos + 196, 60, 16).build();
        // "<" clamps at page 0; ">" increments freely and relies on refreshButtons disabling it
        // once page + 1 reaches pageCount.
        prevPageButton = Button.builder(Component.literal("<"), button -> { page = Math.max(0, page - 1); refreshButtons(); })
                .bounds(leftPos + WishPoolMenu.IMAGE_WIDTH - 48, topPos + 196, 18, 16).build();
        nextPageButton = Button.builder(Component.literal(">"), button -> { page++; refreshButtons(); })
                .bounds(leftPos + WishPoolMenu.IMAGE_WIDTH - 26, topPos + 196, 18, 16).build();
        confirmButton = Button.builder(Component.translatable("screen.telbedex_fantasy.wish_pool.confirm"),
                button -> confirmForge()).bounds(leftPos + 70, topPos + 196, 56, 16).build();

        addRenderableWidget(backButton);
        addRenderableWidget(clearAnchorButton);
        addRenderableWidget(confirmButton);
        addRenderableWidget(prevPageButton);
        addRenderableWidget(nextPageButton);
        // Sets the visibility and active state of the widgets just built for the current mode.
        refreshButtons();
    }

    /**
     * Choosing a rarity resets to page 0, so the newly filtered list starts from its beginning.
     */
    private void addRarityButton(Component label, ArtifactRarity value, int x, int y, int width) {
        Button button = Button.builder(label, b -> { rarityFilter = value; page = 0; refreshButtons(); })
                .bounds(x, y, width, 18).build();
        rarityButtons.add(button);
        rarityButtonValues.add(value);
        addRenderableWidget(button);
    }

    /**
     * Filters and the forge selection refer to the old pool's items, so they are cleared;
     * rebuildWidgets then reruns init so the rarity buttons and combo cells match the new pool.
     * mode is left unchanged.
     */
    private void switchPool(boolean slate) {
        slatePool = slate;
        rarityFilter = null;
        comboFilter = null;
        noComboFilter = false;
        forgeSelection = null;
        page = 0;
        rebuildWidgets();
    }

    /**
     * Every mode change restarts paging at 0.
     */
    private void openMode(Mode next) {
        mode = next;
        page = 0;
        refreshButtons();
    }

    /**
     * Runs every frame, so button enablement tracks the menu's clover and energy values as the
     * server updates them. In DRAWING both pool and picker are false, which hides every widget.
     */
    private void refreshButtons() {
        boolean pool = mode == Mode.POOL;
        boolean picker = mode == Mode.ANCHOR || mode == Mode.FORGE;
        artifactTab.visible = pool;
        slateTab.visible = pool;
        anchorButton.visible = pool;
        singleButton.visible = pool;
        tenButton.visible = pool;
        forgeButton.visible = pool;
        // A single draw needs WishPool.CLOVERS_PER_DRAW clovers; the ten-draw button checks
        // against the literal 10.
        singleButton.active = menu.clovers() >= WishPool.CLOVERS_PER_DRAW;
        tenButton.active = menu.clovers() >= 10;

        for (Button button : rarityButtons) button.visible = picker;
        backButton.visible = picker;
        clearAnchorButton.visible = mode == Mode.ANCHOR;
        confirmButton.visible = mode == Mode.FORGE;
        // Confirm is enabled only in FORGE with a selection whose rarity's forge cost the current
        // energy covers.
        confirmButton.active = mode == Mode.FORGE
                && forgeSelection != null
                && menu.energy() >= WishPool.forgeCost(ArtifactLoot.rarityOf(forgeSelection));
        prevPageButton.visible = picker;
        nextPageButton.visible = picker;

        // pageCount refilters the whole pool on each call.
        int pages = pageCount();
        prevPageButton.active = page > 0;
        nextPageButton.active = page + 1 < pages;
    }

    /**
     * Builds the picker's list in pool order, ANDing every active filter. In FORGE, items whose
     * forgeCost is zero or less are left out.
     */
    private List<Item> filteredItems() {
        List<Item> out = new ArrayList<>();
        for (Item item : currentPool()) {
            if (mode == Mode.FORGE && WishPool.forgeCost(ArtifactLoot.rarityOf(item)) <= 0) continue;

            if (rarityFilter != null && ArtifactLoot.rarityOf(item) != rarityFilter) continue;
            // A set combo filter drops every item that is not a TelbedexArtifact, as well as
            // artifacts without that combo.
            if (comboFilter != null && !(item instanceof TelbedexArtifact artifact && artifact.combos().contains(comboFilter))) {
                continue;
            }
            // The no-combo filter likewise keeps only TelbedexArtifacts, and only those with an
            // empty combo list.
            if (noComboFilter && !(item instanceof TelbedexArtifact artifact && artifact.combos().isEmpty())) continue;
            out.add(item);
        }
        return out;
    }

    private List<Item> currentPool() {
        return WishPool.poolOf(slatePool);
    }

    /** The rarities the pool actually holds, in the order ArtifactRarity declares them. */
    private static List<ArtifactRarity> raritiesOf(List<Item> pool) {
        // The inner loop breaks on the first match, so each rarity is added at most once and
        // unused rarities are skipped.
        List<ArtifactRarity> out = new ArrayList<>();
        for (ArtifactRarity rarity : ArtifactRarity.values()) {
            for (Item item : pool) {
                if (ArtifactLoot.rarityOf(item) == rarity) {
                    out.add(rarity);
                    break;
                }
            }
        }
        return out;
    }

    /**
     * 7 columns x 4 rows = 28 items per page.
     */
    private static int perPage() {
        return GRID_COLS * GRID_ROWS;
    }

    /**
     * Ceiling division: 29 items give (29 + 27) / 28 = 2 pages, and 0 items give 0, which max
     * raises to 1 so the label reads "1 / 1".
     */
    private int pageCount() {
        return Math.max(1, (filteredItems().size() + perPage() - 1) / perPage());
    }

    /**
     * Outside DRAWING, pending draw results switch the screen into DRAWING with the tick reset;
     * inside DRAWING the tick advances once per frame, so reveal speed follows frame rate. Results
     * are not taken while a reveal is running.
     */
    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        if (mode != Mode.DRAWING) {
            List<ItemStack> pending = ClientWishPool.takePending();
            if (pending != null && !pending.isEmpty()) {
                drawn = pending;
                drawnTick = 0;
                mode = Mode.DRAWING;
                refreshButtons();
            }
        } else {
            drawnTick++;
        }
        // Also runs when nothing changed, keeping button states in step with menu data every
        // frame.
        refreshButtons();
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
    }

    /**
     * Everything is painted here. The border comes from a dark rectangle 1 px larger on each side
     * with the panel filled over it, plus a 1 px light line along the top edge.
     */
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        extractBlurredBackground(graphics);
        extractMenuBackground(graphics);
        int left = leftPos;
        int top = topPos;
        // A 1-px dark border around the 300 x 220 panel.
        graphics.fill(left - 1, top - 1, left + imageWidth + 1, top + WishPoolMenu.IMAGE_HEIGHT + 1, BORDER_DARK);
        graphics.fill(left, top, left + imageWidth, top + WishPoolMenu.IMAGE_HEIGHT, PANEL_COLOR);
        graphics.fill(left, top, left + imageWidth, top + 1, BORDER_LIGHT);

        // Only one view is painted per frame, chosen by mode.
        switch (mode) {
            case POOL -> renderPool(graphics, mouseX, mouseY);
            case ANCHOR, FORGE -> renderPicker(graphics, mouseX, mouseY);
            case DRAWING -> renderDrawing(graphics);
        }
    }

    /**
     * Draws the pool view. A translucent highlight 2 px larger than the active tab is drawn behind
     * it, shifted down one tab step for the slate pool.
     */
    private void renderPool(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        int left = leftPos;
        int top = topPos;

        int tabY = top + WishPoolMenu.TAB_Y + (slatePool ? WishPoolMenu.TAB_HEIGHT + WishPoolMenu.TAB_GAP : 0);
        graphics.fill(left + WishPoolMenu.TAB_X - 2, tabY - 2,
                left + WishPoolMenu.TAB_X + WishPoolMenu.TAB_WIDTH + 2, tabY + WishPoolMenu.TAB_HEIGHT + 2, TAB_ACTIVE);

        // The anchor row is centred over the pool area. An id of 0 means an empty slot, which
        // shows only its box; a filled slot is framed in a colour set by how many copies of that
        // item are anchored.
        int slots = anchorSlotCount();
        int rowX = anchorRowX(slots);
        int rowY = top + WishPoolMenu.ANCHOR_ICON_Y;
        for (int slot = 0; slot < slots; slot++) {
            int x = rowX + slot * (ANCHOR_SLOT_SIZE + ANCHOR_SLOT_GAP);
            int id = menu.anchorId(slatePool, slot);
            Item item = id > 0 ? BuiltInRegistries.ITEM.byId(id) : null;
            graphics.fill(x, rowY, x + ANCHOR_SLOT_SIZE, rowY + ANCHOR_SLOT_SIZE, BOX_COLOR);
            if (item != null) {
                int copies = menu.anchorCount(slatePool, item);
                drawIcon(graphics, item, x + 2, rowY + 2, 16);
                drawFrame(graphics, x, rowY, ANCHOR_SLOT_SIZE, anchorColor(copies));
            }
        }

        // Clover and energy counts.
        Component clovers = Component.translatable("screen.telbedex_fantasy.wish_pool.clovers",
                Component.literal(String.valueOf(menu.clovers())).withColor(CLOVER_COLOR));
        // Energy text is placed after the clover text's measured width plus a 12 px gap, so the
        // two never overlap.
        int statsY = top + WishPoolMenu.STATS_TEXT_Y;
        graphics.text(font, clovers, left + 101, statsY, TEXT_COLOR);
        Component energy = Component.translatable("screen.telbedex_fantasy.wish_pool.energy",
                Component.literal(String.valueOf(menu.energy())).withColor(ENERGY_COLOR));
        graphics.text(font, energy, left + 101 + font.width(clovers) + 12, statsY, TEXT_COLOR);

        graphics.text(font, title, left + WishPoolMenu.TITLE_X, top + WishPoolMenu.TITLE_Y, TEXT_COLOR);
        renderOverflowToggle(graphics, mouseX, mouseY);
    }

    /** The clickable toggle for whether overflow goes to clovers. */
    private void renderOverflowToggle(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        // The top edge switches from dark to light while hovered; the state word is green when on
        // and dim when off.
        int x = leftPos + WishPoolMenu.OVERFLOW_TOGGLE_X;
        int y = topPos + WishPoolMenu.OVERFLOW_TOGGLE_Y;
        int width = WishPoolMenu.OVERFLOW_TOGGLE_WIDTH;
        int height = WishPoolMenu.OVERFLOW_TOGGLE_HEIGHT;
        boolean on = menu.overflowToClover();
        boolean hovered = isOverOverflowToggle(mouseX, mouseY);
        graphics.fill(x, y, x + width, y + height, BOX_COLOR);
        graphics.fill(x, y, x + width, y + 1, hovered ? BORDER_LIGHT : BORDER_DARK);

        Component state = Component.translatable(on ? "screen.telbedex_fantasy.wish_pool.overflow_on"
                        : "screen.telbedex_fantasy.wish_pool.overflow_off")
                .withColor(on ? CLOVER_COLOR : DIM_COLOR);
        Component line = Component.translatable("screen.telbedex_fantasy.wish_pool.overflow_toggle", state);
        // Centred horizontally: x + (width - text width) / 2.
        graphics.text(font, line, x + (width - font.width(line)) / 2, y + 5, TEXT_COLOR);
    }

    /**
     * Half-open bounds, and only in POOL, so the toggle area does nothing in the other modes.
     */
    private boolean isOverOverflowToggle(int mouseX, int mouseY) {
        int x = leftPos + WishPoolMenu.OVERFLOW_TOGGLE_X;
        int y = topPos + WishPoolMenu.OVERFLOW_TOGGLE_Y;
        return mode == Mode.POOL && mouseX >= x && mouseX < x + WishPoolMenu.OVERFLOW_TOGGLE_WIDTH
                && mouseY >= y && mouseY < y + WishPoolMenu.OVERFLOW_TOGGLE_HEIGHT;
    }

    /**
     * Draws the picker for ANCHOR and FORGE. The heading is centred, and in FORGE it embeds the
     * current energy.
     */
    private void renderPicker(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        int left = leftPos;
        int top = topPos;

        graphics.text(font, title, left + WishPoolMenu.TITLE_X, top + WishPoolMenu.TITLE_Y, HEADER_COLOR);
        Component heading = mode == Mode.FORGE
                ? Component.translatable("screen.telbedex_fantasy.wish_pool.forge_title",
                Component.literal(String.valueOf(menu.energy())).withColor(ENERGY_COLOR))
                : Component.translatable("screen.telbedex_fantasy.wish_pool.anchor_title");
        graphics.text(font, heading, left + (imageWidth - font.width(heading)) / 2, top + 8, TEXT_COLOR);

        for (int i = 0; i < comboRects.size(); i++) {
            int x = comboRects.get(i)[0];
            int y = comboRects.get(i)[1];
            ArtifactCombo combo = comboButtonValues.get(i);
            // The null cell shows as selected when noComboFilter is on; any other cell when it
            // equals comboFilter.
            boolean selected = combo == null ? noComboFilter : combo == comboFilter;
            // Hover, fill and click tests all use the same 18 px square (CELL - 2), so what lights
            // up is what responds.
            boolean hovered = mouseX >= x && mouseX < x + CELL - 2 && mouseY >= y && mouseY < y + CELL - 2;
            graphics.fill(x, y, x + CELL - 2, y + CELL - 2, hovered ? 0x50FFFFFF : BOX_COLOR);
            blitIcon(graphics, comboIcon(combo), x + 1, y + 1, 16);
            if (selected) drawFrame(graphics, x, y, CELL - 2, SELECT_COLOR);
        }

        List<Item> items = filteredItems();
        // Only the current page's slice is drawn: page 1 covers filtered indices 28 to 55, and the
        // loop stops early on a partial last page.
        int start = page * perPage();
        for (int i = 0; i < perPage(); i++) {
            int index = start + i;
            if (index >= items.size()) break;
            int column = i % GRID_COLS;
            int row = i / GRID_COLS;
            int x = left + GRID_X + column * CELL;
            int y = top + GRID_Y + row * CELL;
            Item item = items.get(index);
            ArtifactRarity rarity = ArtifactLoot.rarityOf(item);

            boolean hovered = mouseX >= x && mouseX < x + CELL - 2 && mouseY >= y && mouseY < y + CELL - 2;
            graphics.fill(x, y, x + CELL - 2, y + CELL - 2, hovered ? 0x50FFFFFF : BOX_COLOR);
            drawIcon(graphics, item, x + 1, y + 1, 16);
            drawRarityStrip(graphics, x, y + CELL - 3, CELL - 2, rarity);

            // ANCHOR frames an item in the colour for its anchored copy count; FORGE frames only
            // the selected item, in white.
            int anchors = mode == Mode.ANCHOR ? menu.anchorCount(slatePool, item) : 0;
            boolean forgeSelected = mode == Mode.FORGE && item == forgeSelection;
            boolean selected = mode == Mode.ANCHOR ? anchors > 0 : forgeSelected;
            if (selected) drawFrame(graphics, x, y, CELL - 2, mode == Mode.ANCHOR ? anchorColor(anchors) : SELECT_COLOR);
        }

        // The page label is right-aligned so that it ends 56 px from the panel's right edge, just
        // left of the "<" button.
        Component pageText = Component.literal((page + 1) + " / " + pageCount());
        graphics.text(font, pageText, left + WishPoolMenu.IMAGE_WIDTH - 56 - font.width(pageText), top + 196 + 4, DIM_COLOR);
    }

    /**
     * Draws the reveal. One item gets a single 56 px cell; more use 28 px cells in up to 5
     * columns, so ten items form a 5 x 2 grid of 140 x 56 px centred in the panel.
     */
    private void renderDrawing(GuiGraphicsExtractor graphics) {
        int left = leftPos;
        int top = topPos;
        int count = drawn.size();
        int cols = count <= 1 ? 1 : Math.min(5, count);
        int rows = (count + cols - 1) / cols;
        int cell = count <= 1 ? 56 : 28;
        int gridWidth = cols * cell;
        int gridHeight = rows * cell;
        int gridX = left + (imageWidth - gridWidth) / 2;
        int gridY = top + (WishPoolMenu.IMAGE_HEIGHT - gridHeight) / 2;

        // One more item appears every REVEAL_TICKS frames, and the first shows at tick 0: tick 7
        // gives 7 / 3 + 1 = 3 items.
        int shown = Math.min(count, drawnTick / REVEAL_TICKS + 1);
        graphics.text(font, Component.translatable("screen.telbedex_fantasy.wish_pool.drawing"),
                left + WishPoolMenu.TITLE_X, top + WishPoolMenu.TITLE_Y, TEXT_COLOR);
        for (int i = 0; i < count; i++) {
            int column = i % cols;
            int row = i / cols;
            int x = gridX + column * cell;
            int y = gridY + row * cell;
            // Items not yet revealed keep an empty box in their place, so the grid keeps its
            // shape.
            if (i >= shown) {
                graphics.fill(x, y, x + cell - 4, y + cell - 4, BOX_COLOR);
                continue;
            }
            ItemStack stack = drawn.get(i);
            ArtifactRarity rarity = ArtifactLoot.rarityOf(stack.getItem());
            boolean fresh = i == shown - 1;
            // The newest revealed item gets alpha 0xA0 and older ones 0x50; the RGB comes from the
            // rarity colour.
            int tint = (fresh ? 0xA0 : 0x50) << 24 | (rarity.color() & 0x00FFFFFF);
            graphics.fill(x, y, x + cell - 4, y + cell - 4, tint);
            drawIcon(graphics, stack.getItem(), x + 2, y + 2, cell - 8);
            drawRarityStrip(graphics, x, y + cell - 5, cell - 4, rarity);
        }

        // The energy total counts every drawn item from the start, including ones not yet
        // revealed.
        int gained = 0;
        for (ItemStack stack : drawn) gained += WishPool.energyFor(stack.getItem());
        Component energy = Component.translatable("screen.telbedex_fantasy.wish_pool.energy_gain",
                Component.literal(String.valueOf(gained)).withColor(ENERGY_COLOR));
        graphics.text(font, energy, left + (imageWidth - font.width(energy)) / 2, top + WishPoolMenu.IMAGE_HEIGHT - 40, TEXT_COLOR);
        Component skip = Component.translatable("screen.telbedex_fantasy.wish_pool.drawing_skip");
        graphics.text(font, skip, left + (imageWidth - font.width(skip)) / 2, top + WishPoolMenu.IMAGE_HEIGHT - 24, DIM_COLOR);

    }

    @Override
    protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        // Everything is drawn in extractBackground; the default labels would double up.
    }

    /**
     * After the default tooltips, the picker modes add their own. A hovered combo cell wins and
     * returns at once; otherwise the hovered item shows its name in rarity colour and, in FORGE,
     * its cost.
     */
    @Override
    protected void extractTooltip(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        super.extractTooltip(graphics, mouseX, mouseY);
        if (mode != Mode.ANCHOR && mode != Mode.FORGE) return;

        // Combo cells show their name on hover.
        for (int i = 0; i < comboRects.size(); i++) {
            int[] rect = comboRects.get(i);
            if (mouseX >= rect[0] && mouseX < rect[0] + CELL - 2 && mouseY >= rect[1] && mouseY < rect[1] + CELL - 2) {
                ArtifactCombo combo = comboButtonValues.get(i);
                renderTooltip(graphics, List.of(combo == null
                        ? Component.translatable("screen.telbedex_fantasy.wish_pool.combo_none")
                        : Component.translatable(combo.translationKey())), mouseX, mouseY);
                return;
            }
        }

        Item hovered = itemAt(mouseX, mouseY);
        if (hovered == null) return;

        List<Component> lines = new ArrayList<>();
        lines.add(Component.translatable(hovered.getDescriptionId())
                .withColor(ArtifactLoot.rarityOf(hovered).color()));
        if (mode == Mode.FORGE) {
            // The cost is shown in the energy colour when affordable and in the COMMON rarity
            // colour when not.
            int cost = WishPool.forgeCost(ArtifactLoot.rarityOf(hovered));
            lines.add(Component.translatable("screen.telbedex_fantasy.wish_pool.forge_cost",
                    Component.literal(String.valueOf(cost))
                            .withColor(menu.energy() >= cost ? ENERGY_COLOR : ArtifactRarity.COMMON.color())));
        }
        renderTooltip(graphics, lines, mouseX, mouseY);
    }

    /**
     * Repeats renderPicker's grid arithmetic, so any change to the grid layout must be made in
     * both places. It does not check mode; its callers do.
     */
    private Item itemAt(int mouseX, int mouseY) {
        List<Item> items = filteredItems();
        for (int i = 0; i < perPage(); i++) {
            int index = page * perPage() + i;
            if (index >= items.size()) break;
            int column = i % GRID_COLS;
            int row = i / GRID_COLS;
            int x = leftPos + GRID_X + column * CELL;
            int y = topPos + GRID_Y + row * CELL;
            if (mouseX >= x && mouseX < x + CELL - 2 && mouseY >= y && mouseY < y + CELL - 2) return items.get(index);
        }
        return null;
    }

    /** The filled anchor slot under the cursor, or -1. */
    private int anchorSlotAt(int mouseX, int mouseY) {
        // The row's vertical band is tested first. A cursor in a gap between slots matches no
        // column and falls through to -1, as does an empty slot.
        if (mode != Mode.POOL) return -1;

        int slots = anchorSlotCount();
        int rowX = anchorRowX(slots);
        int rowY = topPos + WishPoolMenu.ANCHOR_ICON_Y;
        if (mouseY < rowY || mouseY >= rowY + ANCHOR_SLOT_SIZE) return -1;

        for (int slot = 0; slot < slots; slot++) {
            int x = rowX + slot * (ANCHOR_SLOT_SIZE + ANCHOR_SLOT_GAP);
            if (mouseX >= x && mouseX < x + ANCHOR_SLOT_SIZE) {
                return menu.anchorId(slatePool, slot) > 0 ? slot : -1;
            }
        }
        return -1;
    }

    /**
     * Checks run in a fixed order. DRAWING takes every click: the first jumps to the end of the
     * reveal and the second returns to POOL. With 10 items the tick becomes 30, and 30 / 3 + 1 =
     * 11 is clamped to 10 shown.
     */
    @Override
    public boolean mouseClicked(MouseButtonEvent click, boolean doubled) {
        if (mode == Mode.DRAWING) {
            int revealEndTick = drawn.size() * REVEAL_TICKS;
            if (drawnTick < revealEndTick) {
                drawnTick = revealEndTick;
            } else {
                openMode(Mode.POOL);
            }
            return true;
        }
        // The toggle test itself checks for POOL mode, so it matches only in the pool view.
        if (isOverOverflowToggle((int) click.x(), (int) click.y())) {
            ClientPlayNetworking.send(WishPoolClickPayload.toggleOverflow());
            return true;
        }
        if (mode == Mode.POOL) {
            // Clicking a filled anchor slot clears that slot.
            int slot = anchorSlotAt((int) click.x(), (int) click.y());
            if (slot >= 0) {
                ClientPlayNetworking.send(WishPoolClickPayload.clearAnchorSlot(slatePool, slot));
                return true;
            }
        }
        // Clicking the no-combo cell toggles it and clears any combo; clicking a combo toggles it
        // and turns no-combo off, so at most one combo filter is ever active. Paging restarts
        // because the list has changed.
        if (mode == Mode.ANCHOR || mode == Mode.FORGE) {
            for (int i = 0; i < comboRects.size(); i++) {
                int[] rect = comboRects.get(i);
                if (click.x() >= rect[0] && click.x() < rect[0] + CELL - 2
                        && click.y() >= rect[1] && click.y() < rect[1] + CELL - 2) {
                    ArtifactCombo combo = comboButtonValues.get(i);
                    if (combo == null) {
                        noComboFilter = !noComboFilter;
                        comboFilter = null;
                    } else {
                        comboFilter = comboFilter == combo ? null : combo;
                        noComboFilter = false;
                    }
                    page = 0;
                    refreshButtons();
                    return true;
                }
            }

            // ANCHOR sends the item's registry id straight to the server and sees the result
            // through the menu; FORGE only toggles the local selection, and nothing is sent until
            // confirm.
            Item item = itemAt((int) click.x(), (int) click.y());
            if (item != null) {
                if (mode == Mode.ANCHOR) {
                    ClientPlayNetworking.send(WishPoolClickPayload.anchor(slatePool, BuiltInRegistries.ITEM.getId(item)));
                } else {
                    forgeSelection = forgeSelection == item ? null : item;
                    refreshButtons();
                }
                return true;
            }
        }
        // Clicks that hit none of the above reach the widgets through the superclass.
        return super.mouseClicked(click, doubled);
    }

    /**
     * Sends the selected item's registry id and clears the selection, which disables confirm
     * again. This method checks only for null; the energy check lives in refreshButtons.
     */
    private void confirmForge() {
        if (forgeSelection == null) return;
        ClientPlayNetworking.send(WishPoolClickPayload.forge(BuiltInRegistries.ITEM.getId(forgeSelection)));
        forgeSelection = null;
        refreshButtons();
    }

    /**
     * 0 copies gives a fully transparent colour, which drawFrame skips; 1 to 4 copies get distinct
     * colours, and 5 or more get red.
     */
    private static int anchorColor(int copies) {
        return switch (copies) {
            case 0 -> 0x00000000;
            case 1 -> 0xFFFFFFFF;
            case 2 -> 0xFF55FF55;
            case 3 -> 0xFF5599FF;
            case 4 -> 0xFFFFFF55;
            default -> 0xFFFF5555;
        };
    }

    /**
     * Draws four 1 px edges inside a size x size square; a colour of exactly 0 draws nothing.
     */
    private static void drawFrame(GuiGraphicsExtractor graphics, int x, int y, int size, int color) {
        if (color == 0) return;
        graphics.fill(x, y, x + size, y + 1, color);
        graphics.fill(x, y + size - 1, x + size, y + size, color);
        graphics.fill(x, y, x + 1, y + size, color);
        graphics.fill(x + size - 1, y, x + size, y + size, color);
    }

    /**
     * Clamps the menu's capacity into 1..MAX_ANCHOR_SLOTS, so at least one slot is always drawn,
     * even with zero capacity.
     */
    private int anchorSlotCount() {
        return Math.max(1, Math.min(WishPool.MAX_ANCHOR_SLOTS, menu.anchorCapacity()));
    }

    /**
     * Boxes plus the gaps between them: 3 slots give 3 * 20 + 2 * 4 = 68 px.
     */
    private static int anchorRowWidth(int slots) {
        return slots * ANCHOR_SLOT_SIZE + (slots - 1) * ANCHOR_SLOT_GAP;
    }

    /**
     * Centres the row within the pool area, which spans POOL_X to POOL_X + POOL_WIDTH.
     */
    private int anchorRowX(int slots) {
        return leftPos + WishPoolMenu.POOL_X + (WishPoolMenu.POOL_WIDTH - anchorRowWidth(slots)) / 2;
    }

    /** The texture of a combo's filter icon, or of the no-combo icon for null. */
    private static Identifier comboIcon(ArtifactCombo combo) {
        // Texture paths follow textures/gui/combo_<id>.png, with combo_none for the null cell.
        String name = combo == null ? "combo_none" : "combo_" + combo.id();
        return Identifier.fromNamespaceAndPath("telbedex_fantasy", "textures/gui/" + name + ".png");
    }

    /**
     * Draws a 1 px strip with alpha forced to opaque. BOND instead maps pixel i to palette entry i
     * * size / width, spreading the whole rainbow across the strip.
     */
    private static void drawRarityStrip(GuiGraphicsExtractor graphics, int x, int y, int width, ArtifactRarity rarity) {
        if (rarity != ArtifactRarity.BOND) {
            graphics.fill(x, y, x + width, y + 1, 0xFF000000 | (rarity.color() & 0x00FFFFFF));
            return;
        }
        // BOND gets a rainbow strip.
        int size = Colours.rainbowSize();
        for (int i = 0; i < width; i++) {
            graphics.fill(x + i, y, x + i + 1, y + 1, Colours.rainbowAt(i * size / Math.max(1, width)));
        }
    }

    /**
     * Loads textures/item/<path>.png in the item's own namespace and draws that flat texture
     * rather than the item's model.
     */
    private static void drawIcon(GuiGraphicsExtractor graphics, Item item, int x, int y, int size) {
        Identifier id = BuiltInRegistries.ITEM.getKey(item);
        blitIcon(graphics, Identifier.fromNamespaceAndPath(id.getNamespace(), "textures/item/" + id.getPath() + ".png"), x, y, size);
    }

    /** Blits a 16x16 texture at an arbitrary size, scaling its pose. */
    private static void blitIcon(GuiGraphicsExtractor graphics, Identifier texture, int x, int y, int size) {
        if (size == 16) {
            graphics.blit(RenderPipelines.GUI_TEXTURED, texture, x, y, 0f, 0f, 16, 16, 16, 16);
            return;
        }
        Matrix3x2fStack pose = graphics.pose();
        pose.pushMatrix();
        pose.translate(x, y);
        pose.scale(size / 16f, size / 16f);
        graphics.blit(RenderPipelines.GUI_TEXTURED, texture, 0, 0, 0f, 0f, 16, 16, 16, 16);
        pose.popMatrix();
    }

    // A plain tooltip box drawn by hand next to the cursor.
    private void renderTooltip(GuiGraphicsExtractor graphics, List<Component> lines, int mouseX, int mouseY) {
        Font font = this.font;
        int width = 0;
        for (Component line : lines) width = Math.max(width, font.width(line));
        int x = mouseX + 8;
        int y = mouseY + 8;
        int height = lines.size() * 10 + 6;
        graphics.fill(x - 3, y - 3, x + width + 3, y + height - 3, 0xF0100010);
        graphics.fill(x - 3, y - 3, x + width + 3, y - 2, 0xFF5050A0);
        int drawY = y;
        for (Component line : lines) {
            graphics.text(font, line, x, drawY, TEXT_COLOR);
            drawY += 10;
        }
    }
}

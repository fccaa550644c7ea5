/*
 * Draws and drives a client container screen whose rows are the DifficultyOption values, each with
 * a minus and a plus button that send an adjust payload carrying the option's index and a step of
 * -1 or +1, while Clear and Apply send their own payloads. The screen never changes levels itself;
 * it reads block levels, block stage, player stage and player levels from the menu every frame, so
 * what it shows follows the menu. One scrollRow, shared by the button layout, both row renderers
 * and the hover lookup, picks which window of VISIBLE_ROWS options is shown, and the stepper
 * positions must be laid out again whenever it changes. The blessing row is drawn and hit-tested
 * by recomputing the same text widths, so the two computations must stay in step.
 */
package com.telbedex.client.difficulty;

import com.telbedex.difficulty.DifficultyOption;
import com.telbedex.difficulty.RootRetreat;
import com.telbedex.difficulty.RootRetreatMenu;
import com.telbedex.network.RootRetreatClickPayload;
import com.telbedex.util.Numbers;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;

/**
 * GUI for the Root Retreat. Left: the scrollable list of difficulty options with
 * {@code -}/{@code +} steppers showing the block's levels. Right: the block's stage and blessings,
 * plus a read-only view of this player's own plan, with Clear/Apply buttons below.
 */
public class RootRetreatScreen extends AbstractContainerScreen<RootRetreatMenu> {

    private static final int PANEL_COLOR = 0xC0101010;
    private static final int BORDER_LIGHT = 0xFF4A4A52;
    private static final int BORDER_DARK = 0xFF1A1A1E;
    private static final int TEXT_COLOR = 0xFFE0E0E0;
    private static final int LEVEL_COLOR = 0xFF9A9AA8;
    private static final int STAGE_COLOR = 0xFFFFD24A;
    private static final int BLESSING_COLOR = 0xFF55FF55;
    private static final int BLESSING_DIM_GREEN = 0xFF3F7F3F;
    private static final int BLESSING_DIM_YELLOW = 0xFF7F6A2A;
    private static final int HEADER_COLOR = 0xFFAAAAAA;
    private static final int ROW_HOVER_COLOR = 0x28FFFFFF;
    private static final int BOX_COLOR = 0x30000000;
    private static final int SCROLLBAR_COLOR = 0x30FFFFFF;
    private static final int SCROLLBAR_THUMB = 0xFF9A9AA8;
    private static final int SCROLLBAR_WIDTH = 2;

    /**
     * Index of the first option shown in both the left list and the plan rows; layoutButtons and
     * mouseScrolled keep it between 0 and maxScrollRow().
     */
    private int scrollRow;

    /**
     * Parallel lists where entry i belongs to DifficultyOption.values()[i]; extractRenderState and
     * layoutButtons index them by option position, so they must be filled in enum order.
     */
    private final List<Button> minusButtons = new ArrayList<>();
    private final List<Button> plusButtons = new ArrayList<>();
    /**
     * Assigned only in init; extractRenderState reads clearButton, so init has to run before the
     * first frame.
     */
    private Button clearButton;
    private Button applyButton;

    public RootRetreatScreen(RootRetreatMenu menu, Inventory inventory, Component title) {
        // The width of 268 fits the 164-pixel option list plus the 96-pixel right column with 8 to
        // spare; the width and height come from the menu so they match its layout.
        super(menu, inventory, title, RootRetreatMenu.IMAGE_WIDTH, RootRetreatMenu.imageHeight());
    }

    @Override
    protected void init() {
        // super.init() comes first because it sets leftPos and topPos, which the Clear and Apply
        // bounds below depend on; the steppers get placeholder bounds at 0,0 and are positioned by
        // layoutButtons.
        super.init();
        // When init runs again, the old buttons are dropped here so the lists do not grow and
        // index i still matches option i.
        minusButtons.clear();
        plusButtons.clear();
        DifficultyOption[] options = DifficultyOption.values();
        for (int i = 0; i < options.length; i++) {
            // A final copy of the loop index for the lambdas; the click sends only the index and
            // step, leaving range checks to the server, while the screen merely disables buttons
            // at the limits.
            final int index = i;
            Button minus = Button.builder(Component.literal("-"),
                            button -> ClientPlayNetworking.send(RootRetreatClickPayload.adjust(index, -1)))
                    .bounds(0, 0, RootRetreatMenu.BUTTON_SIZE, RootRetreatMenu.BUTTON_SIZE).build();
            Button plus = Button.builder(Component.literal("+"),
                            button -> ClientPlayNetworking.send(RootRetreatClickPayload.adjust(index, 1)))
                    .bounds(0, 0, RootRetreatMenu.BUTTON_SIZE, RootRetreatMenu.BUTTON_SIZE).build();
            minusButtons.add(minus);
            plusButtons.add(plus);
            addRenderableWidget(minus);
            addRenderableWidget(plus);
        }
        clearButton = Button.builder(Component.translatable("screen.telbedex_fantasy.root_retreat.clear"),
                        button -> ClientPlayNetworking.send(RootRetreatClickPayload.clear()))
                .bounds(leftPos + RootRetreatMenu.CLEAR_BUTTON_X, topPos + RootRetreatMenu.BUTTON_Y,
                        RootRetreatMenu.WIDE_BUTTON_WIDTH, RootRetreatMenu.WIDE_BUTTON_HEIGHT).build();
        applyButton = Button.builder(Component.translatable("screen.telbedex_fantasy.root_retreat.apply"),
                        button -> ClientPlayNetworking.send(RootRetreatClickPayload.apply()))
                .bounds(leftPos + RootRetreatMenu.APPLY_BUTTON_X, topPos + RootRetreatMenu.BUTTON_Y,
                        RootRetreatMenu.WIDE_BUTTON_WIDTH, RootRetreatMenu.WIDE_BUTTON_HEIGHT).build();
        addRenderableWidget(clearButton);
        addRenderableWidget(applyButton);
        // Positions the steppers for the current scrollRow, which survives a repeated init and is
        // clamped inside layoutButtons.
        layoutButtons();
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // Enable/disable steppers and Clear button per current values before rendering.
        DifficultyOption[] options = DifficultyOption.values();
        // anyActive turns true if at least one option has a block level above zero, so Clear is
        // disabled when every level is 0.
        boolean anyActive = false;
        for (int i = 0; i < options.length; i++) {
            int level = menu.blockLevelOf(options[i]);
            // visible was set by layoutButtons, so rows scrolled out of view stay inactive; within
            // view, a level of 0 disables minus and a level equal to maxLevel() disables plus.
            boolean onScreen = minusButtons.get(i).visible;
            minusButtons.get(i).active = onScreen && level > 0;
            plusButtons.get(i).active = onScreen && level < options[i].maxLevel();
            anyActive |= level > 0;
        }
        clearButton.active = anyActive;
        // The states are updated before super draws the widgets, so the buttons show this frame's
        // values.
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
    }

    private void layoutButtons() {
        // Clamping first keeps scrollRow valid even if the option count or VISIBLE_ROWS leaves it
        // past the end.
        scrollRow = Mth.clamp(scrollRow, 0, maxScrollRow());
        for (int i = 0; i < minusButtons.size(); i++) {
            // visibleRow is the option's slot in the window; with scrollRow 2, option 1 gets -1
            // and is hidden, option 2 gets 0 and sits in the first row.
            int visibleRow = i - scrollRow;
            boolean visible = visibleRow >= 0 && visibleRow < RootRetreatMenu.VISIBLE_ROWS;
            // Rows are 22 pixels tall starting 22 below the top, and BUTTON_Y_OFFSET (2) centres
            // the 18-pixel button in its row; for example, row 0 sits at topPos + 24 and row 5 at
            // topPos + 134.
            int y = topPos + RootRetreatMenu.LIST_TOP + visibleRow * RootRetreatMenu.ROW_HEIGHT
                    + RootRetreatMenu.BUTTON_Y_OFFSET;
            place(minusButtons.get(i), RootRetreatMenu.MINUS_BUTTON_X, y, visible);
            place(plusButtons.get(i), RootRetreatMenu.PLUS_BUTTON_X, y, visible);
        }
    }

    /**
     * Both visibility and activity follow the row's visibility here; extractRenderState then
     * narrows activity by level every frame.
     */
    private void place(Button button, int xRel, int y, boolean visible) {
        button.setPosition(leftPos + xRel, y);
        button.visible = visible;
        button.active = visible;
    }

    /**
     * With 3 more options than VISIBLE_ROWS this is 3; with no more options than rows it is 0,
     * which disables wheel scrolling and the scrollbar.
     */
    private static int maxScrollRow() {
        return Math.max(0, DifficultyOption.values().length - RootRetreatMenu.VISIBLE_ROWS);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Only handled when the pointer is over the list and scrolling is possible; signum turns
        // any wheel delta into one row, so scrollY 2.5 moves up one row and a negative value moves
        // down one.
        if (scrollY != 0.0D && maxScrollRow() > 0 && isOverList(mouseX, mouseY)) {
            scrollRow = Mth.clamp(scrollRow - (int) Math.signum(scrollY), 0, maxScrollRow());
            layoutButtons();
            return true;
        }
        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }

    private boolean isOverList(double mouseX, double mouseY) {
        // The 164-pixel width is the same list width used for the scissor box and scrollbar in
        // renderOptions.
        return mouseX >= leftPos && mouseX < leftPos + 164
                && mouseY >= topPos + RootRetreatMenu.LIST_TOP
                && mouseY < topPos + RootRetreatMenu.LIST_TOP + RootRetreatMenu.LIST_HEIGHT;
    }

    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        extractBlurredBackground(graphics);
        extractMenuBackground(graphics);
        int x0 = leftPos;
        int y0 = topPos;
        // The dark fill is one pixel larger on every side, so the panel fill drawn over it leaves
        // a one-pixel dark frame, and the light fill then adds a one-pixel line along the top.
        graphics.fill(x0 - 1, y0 - 1, x0 + imageWidth + 1, y0 + imageHeight + 1, BORDER_DARK);
        graphics.fill(x0, y0, x0 + imageWidth, y0 + imageHeight, PANEL_COLOR);
        graphics.fill(x0, y0, x0 + imageWidth, y0 + 1, BORDER_LIGHT);

        renderOptions(graphics, mouseX, mouseY);
        renderRightColumn(graphics);
    }

    private void renderOptions(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        Font font = this.font;
        DifficultyOption[] options = DifficultyOption.values();
        int x0 = leftPos;
        int listTop = topPos + RootRetreatMenu.LIST_TOP;
        // Clips drawing to the list area; the scissor is turned off before the scrollbar, which is
        // drawn outside it.
        graphics.enableScissor(x0, listTop,
                x0 + 164,
                listTop + RootRetreatMenu.LIST_HEIGHT);
        DifficultyOption hovered = hoveredOption(mouseX, mouseY);
        for (int i = 0; i < options.length; i++) {
            int row = i - scrollRow;
            if (row < 0 || row >= RootRetreatMenu.VISIBLE_ROWS) {
                continue;
            }
            int rowY = listTop + row * RootRetreatMenu.ROW_HEIGHT;
            // hovered comes from hoveredOption, so the highlight shows only while the pointer is
            // over the row's text area, not over its steppers.
            if (options[i] == hovered) {
                graphics.fill(x0 + 2, rowY, x0 + 164 - 4,
                        rowY + RootRetreatMenu.ROW_HEIGHT - 1, ROW_HOVER_COLOR);
            }
            int blockLevel = menu.blockLevelOf(options[i]);
            // The label is drawn in the dimmer level colour while the block level is 0.
            graphics.text(font, options[i].label(), x0 + RootRetreatMenu.ROW_TEXT_X, rowY + 7,
                    blockLevel > 0 ? TEXT_COLOR : LEVEL_COLOR);
            Component lvl = Component.literal(blockLevel + " / " + options[i].maxLevel());
            // Right-aligned by subtracting the text width from ROW_LEVEL_RIGHT, so "2 / 5" and "10
            // / 10" end at the same x.
            graphics.text(font, lvl,
                    x0 + RootRetreatMenu.ROW_LEVEL_RIGHT - font.width(lvl), rowY + 7, LEVEL_COLOR);
        }
        graphics.disableScissor();
        if (maxScrollRow() > 0) {
            renderScrollbar(graphics, x0, listTop);
        }
    }

    private void renderScrollbar(GuiGraphicsExtractor graphics, int x0, int listTop) {
        int maxScroll = maxScrollRow();
        int track = RootRetreatMenu.LIST_HEIGHT;
        // The thumb length is proportional to the visible share of the options, with a floor of 8;
        // if track were 132 with 6 of 9 options visible, the thumb would be 88 and move through 44
        // pixels over scrollRow 0 to 3.
        int thumb = Math.max(8, track * RootRetreatMenu.VISIBLE_ROWS / DifficultyOption.values().length);
        // maxScroll is above zero here because renderOptions calls this only in that case, so the
        // division cannot be by zero.
        int thumbY = listTop + (track - thumb) * scrollRow / maxScroll;
        int barX = x0 + 164 - SCROLLBAR_WIDTH - 2;
        graphics.fill(barX, listTop, barX + SCROLLBAR_WIDTH, listTop + track, SCROLLBAR_COLOR);
        graphics.fill(barX, thumbY, barX + SCROLLBAR_WIDTH, thumbY + thumb, SCROLLBAR_THUMB);
    }

    private void renderRightColumn(GuiGraphicsExtractor graphics) {
        Font font = this.font;
        int rx = leftPos + RootRetreatMenu.RIGHT_X;
        int ry = topPos;
        int right = rx + RootRetreatMenu.RIGHT_WIDTH;
        int listBottom = topPos + RootRetreatMenu.LIST_TOP + RootRetreatMenu.LIST_HEIGHT;

        // Block stage and blessings
        graphics.fill(rx, ry + RootRetreatMenu.LIST_TOP, right,
                ry + RootRetreatMenu.BLESSING_ROW_Y + 12, BOX_COLOR);
        Component blockStage = Component.translatable(
                "screen.telbedex_fantasy.root_retreat.stage", menu.blockStage());
        // Centred in the column by halving the space left after the text width.
        graphics.text(font, blockStage,
                rx + (RootRetreatMenu.RIGHT_WIDTH - font.width(blockStage)) / 2,
                ry + RootRetreatMenu.BLOCK_STAGE_Y, STAGE_COLOR);
        Component blessing = Component.translatable(
                "screen.telbedex_fantasy.root_retreat.blessing",
                Component.literal(Numbers.format(menu.blockStage() * RootRetreat.XP_PER_STAGE_PERCENT))
                        .withColor(BLESSING_COLOR));
        graphics.text(font, blessing,
                rx + (RootRetreatMenu.RIGHT_WIDTH - font.width(blessing)) / 2,
                ry + RootRetreatMenu.BLESSING_Y, TEXT_COLOR);
        renderBlessings(graphics, rx, ry);

        // "Your plan"
        graphics.fill(rx, ry + RootRetreatMenu.YOUR_PLAN_TITLE_Y - 6, right,
                listBottom, BOX_COLOR);
        graphics.text(font, Component.translatable("screen.telbedex_fantasy.root_retreat.your_plan"),
                rx + 4, ry + RootRetreatMenu.YOUR_PLAN_TITLE_Y, HEADER_COLOR);
        Component yourStage = Component.translatable(
                "screen.telbedex_fantasy.root_retreat.stage", menu.playerStage());
        graphics.text(font, yourStage, rx + 4, ry + RootRetreatMenu.YOUR_STAGE_Y, STAGE_COLOR);

        // The plan rows use the same scrollRow as the left list, so both sides show the same
        // options, but are spaced by YOUR_ROW_HEIGHT and clipped to the area below the stage line.
        graphics.enableScissor(rx, ry + RootRetreatMenu.YOUR_ROWS_TOP - 2, right, listBottom);
        DifficultyOption[] options = DifficultyOption.values();
        for (int i = 0; i < options.length; i++) {
            int row = i - scrollRow;
            if (row < 0 || row >= RootRetreatMenu.VISIBLE_ROWS) {
                continue;
            }
            int rowY = ry + RootRetreatMenu.YOUR_ROWS_TOP + row * RootRetreatMenu.YOUR_ROW_HEIGHT;
            // Unlike the left list, these lines use the player's own levels, which stageLine turns
            // into text for each option.
            Component line = Component.translatable("screen.telbedex_fantasy.root_retreat.plan_line",
                    options[i].label(),
                    options[i].stageLine(menu.playerLevelOf(options[i])));
            graphics.text(font, line, rx + 4, rowY, TEXT_COLOR);
        }
        graphics.disableScissor();
    }

    /**
     * A blessing's translation key and the block stage at which it is shown as reached.
     */
    private record Blessing(String nameKey, int requiredStage) { }

    /**
     * The order here matters: index decides the colours (the last entry uses the stage colours),
     * which entries have a description, and the left-to-right layout.
     */
    private static final List<Blessing> BLESSINGS = List.of(
            new Blessing("screen.telbedex_fantasy.root_retreat.blessing.strength", RootRetreat.STRENGTH_STAGE),
            new Blessing("screen.telbedex_fantasy.root_retreat.blessing.lightness", RootRetreat.LIGHTNESS_STAGE),
            new Blessing("screen.telbedex_fantasy.root_retreat.blessing.courage", RootRetreat.COURAGE_STAGE));

    private void renderBlessings(GuiGraphicsExtractor graphics, int rx, int ry) {
        Font font = this.font;
        int x = rx + 4;
        int y = ry + RootRetreatMenu.BLESSING_ROW_Y;
        Component label = Component.translatable("screen.telbedex_fantasy.root_retreat.blessings");
        graphics.text(font, label, x, y, HEADER_COLOR);
        // Each name starts 4 pixels after the previous text; blessingNameX repeats this arithmetic
        // for hit-testing.
        x += font.width(label) + 4;
        int stage = menu.blockStage();
        for (int i = 0; i < BLESSINGS.size(); i++) {
            Blessing blessing = BLESSINGS.get(i);
            Component name = blessingName(i);
            // A blessing is drawn in its bright colour once the block stage reaches its required
            // stage, otherwise in its dim colour.
            int color = stage >= blessing.requiredStage() ? blessingColor(i) : blessingDimColor(i);
            graphics.text(font, name.copy().withColor(color), x, y, color);
            x += font.width(name) + 4;
        }
    }

    private static Component blessingName(int index) {
        return Component.translatable(BLESSINGS.get(index).nameKey());
    }

    /**
     * The last blessing uses STAGE_COLOR and the others BLESSING_COLOR; blessingDimColor pairs
     * each with a darker counterpart.
     */
    private static int blessingColor(int index) {
        return index == BLESSINGS.size() - 1 ? STAGE_COLOR : BLESSING_COLOR;
    }

    private static int blessingDimColor(int index) {
        return index == BLESSINGS.size() - 1 ? BLESSING_DIM_YELLOW : BLESSING_DIM_GREEN;
    }

    /**
     * These values equal rx + 4 and ry + BLESSING_ROW_Y as used in renderBlessings.
     */
    private int blessingRowX() {
        return leftPos + RootRetreatMenu.RIGHT_X + 4;
    }

    private int blessingRowY() {
        return topPos + RootRetreatMenu.BLESSING_ROW_Y;
    }

    /**
     * With a header width of 40, name 0 starts at blessingRowX() + 44, and if name 0 is 30 wide,
     * name 1 starts 34 pixels later.
     */
    private int blessingNameX(int index) {
        int x = blessingRowX() + font.width(Component.translatable("screen.telbedex_fantasy.root_retreat.blessings")) + 4;
        for (int i = 0; i < index; i++) {
            x += font.width(blessingName(i)) + 4;
        }
        return x;
    }

    /**
     * Only a 10-pixel band from the row's top counts; it returns the index of the name under the
     * pointer, or -1 if none.
     */
    private int hoveredBlessing(int mouseX, int mouseY) {
        int y = blessingRowY();
        if (mouseY < y || mouseY >= y + 10) {
            return -1;
        }
        for (int i = 0; i < BLESSINGS.size(); i++) {
            int x = blessingNameX(i);
            if (mouseX >= x && mouseX < x + font.width(blessingName(i))) {
                return i;
            }
        }
        return -1;
    }

    private DifficultyOption hoveredOption(int mouseX, int mouseY) {
        // The hover band runs from the row text to 2 pixels before the minus button, so pointing
        // at the steppers shows neither highlight nor option tooltip.
        if (mouseX < leftPos + RootRetreatMenu.ROW_TEXT_X || mouseX >= leftPos + RootRetreatMenu.MINUS_BUTTON_X - 2) {
            return null;
        }
        int relative = mouseY - (topPos + RootRetreatMenu.LIST_TOP);
        if (relative < 0 || relative >= RootRetreatMenu.LIST_HEIGHT) {
            return null;
        }
        // relative / ROW_HEIGHT gives the visible row, and scrollRow turns it into an option index.
        int index = scrollRow + relative / RootRetreatMenu.ROW_HEIGHT;
        DifficultyOption[] options = DifficultyOption.values();
        // Rows below the last option give an index past the end and therefore no option.
        return index >= 0 && index < options.length ? options[index] : null;
    }

    @Override
    protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        // Only the title is drawn, at 8,8 inside the panel.
        graphics.text(font, title, 8, 8, TEXT_COLOR);
    }

    @Override
    protected void extractTooltip(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        // A blessing tooltip takes precedence and returns early, so at most one of the two custom
        // tooltips is drawn.
        super.extractTooltip(graphics, mouseX, mouseY);
        int blessing = hoveredBlessing(mouseX, mouseY);
        if (blessing >= 0) {
            List<Component> lines = new ArrayList<>();
            lines.add(Component.translatable(
                    "screen.telbedex_fantasy.root_retreat.blessing.activate",
                    BLESSINGS.get(blessing).requiredStage()).withColor(STAGE_COLOR));
            // Only the first two blessings have a description key; the last shows just its
            // activation line.
            String desc = blessingDescKey(blessing);
            if (desc != null) {
                lines.add(Component.translatable(desc).withColor(HEADER_COLOR));
            }
            drawTooltip(graphics, mouseX, mouseY, lines, true);
            return;
        }
        DifficultyOption hovered = hoveredOption(mouseX, mouseY);
        if (hovered != null) {
            // The option tooltip is built from the block's current level and placed to the right
            // of the pointer.
            drawTooltip(graphics, mouseX, mouseY,
                    hovered.tooltip(menu.blockLevelOf(hovered)), false);
        }
    }

    /**
     * Keyed by position in BLESSINGS, so reordering that list changes which description each name
     * shows.
     */
    private static String blessingDescKey(int index) {
        return switch (index) {
            case 0 -> "screen.telbedex_fantasy.root_retreat.blessing.strength.desc";
            case 1 -> "screen.telbedex_fantasy.root_retreat.blessing.lightness.desc";
            default -> null;
        };
    }

    private void drawTooltip(GuiGraphicsExtractor graphics, int mouseX, int mouseY,
                             List<Component> lines, boolean alignRight) {
        Font font = this.font;
        int tipWidth = 0;
        for (Component line : lines) {
            tipWidth = Math.max(tipWidth, font.width(line));
        }
        // Each line takes 10 pixels plus 6 of padding; two lines make a height of 26.
        int tipHeight = lines.size() * 10 + 6;
        // alignRight puts the box to the left of the pointer; the clamps keep it 4 pixels inside
        // the screen, and Math.max keeps the range valid when the tooltip is wider than the
        // screen.
        int x = alignRight ? mouseX - tipWidth - 8 : mouseX + 8;
        x = Mth.clamp(x, 4, Math.max(4, width - tipWidth - 4));
        int y = Mth.clamp(mouseY + 8, 4, Math.max(4, height - tipHeight - 4));
        // The dark background and its one-pixel top edge extend 3 pixels around the text box.
        graphics.fill(x - 3, y - 3, x + tipWidth + 3, y + tipHeight - 3, 0xF0100010);
        graphics.fill(x - 3, y - 3, x + tipWidth + 3, y - 2, 0xFF5050A0);
        int lineY = y;
        for (Component line : lines) {
            graphics.text(font, line, x, lineY, TEXT_COLOR);
            lineY += 10;
        }
    }
}

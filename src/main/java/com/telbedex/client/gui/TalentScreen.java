/*
 * Client screen that lists every talent as a scrollable row showing its points, stat bonuses,
 * stage icons with tooltips and four point-adjust buttons, with a reset-all button and a
 * remaining-points footer below. On each init it asks the server for a talent sync, builds the
 * buttons for every talent, and lets layoutRows position them and show only those in the scrolled
 * window. Each frame, extractRenderState recomputes editingAllowed from ClientTalents.nearSpawn,
 * draws the visible rows from ClientTalents values, and updateButtons enables or disables each
 * row's buttons. Clicks send TalentClickPayload messages only while editing is allowed, and the
 * scroll wheel moves scrollRow one row at a time before re-running layoutRows.
 */
package com.telbedex.client.gui;

import com.telbedex.client.ClientTalents;
import com.telbedex.client.tabs.TelbedexTab;
import com.telbedex.client.tabs.TelbedexTabs;
import com.telbedex.network.TalentClickPayload;
import com.telbedex.network.TalentSyncRequestPayload;
import com.telbedex.talent.Talent;
import com.telbedex.talent.Talents;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;

/**
 * Keeps no talent values itself; every number it draws is read from ClientTalents at draw time.
 */
public class TalentScreen extends Screen {
    private static final int TAB_Y = 14;
    private static final int TITLE_Y = 38;
    private static final int SUBTITLE_Y = 52;
    /**
     * Row geometry: a row is 58 px tall plus a 6 px gap, so each row slot is 64 px and row n
     * starts at 68 + 64n.
     */
    private static final int FIRST_ROW_Y = 68;
    private static final int ROW_HEIGHT = 58;
    private static final int ROW_GAP = 6;
    private static final int PANEL_WIDTH = 420;
    private static final int ICON_SIZE = 22;
    private static final int ICON_GAP = 10;
    /**
     * Horizontal offset from panelLeft to the first stage icon; each later icon sits 32 px (icon
     * plus gap) further right.
     */
    private static final int ICON_OFFSET = 180;
    private static final int BUTTON_WIDTH = 26;
    private static final int BUTTON_HEIGHT = 18;
    private static final int BUTTON_GAP = 4;
    private static final int BUTTON_RIGHT_MARGIN = 14;
    private static final int BOTTOM_MARGIN = 30;
    private static final int SCROLLBAR_WIDTH = 3;
    private static final int SCROLLBAR_OFFSET_X = 4;
    /**
     * The scrollbar track covers the height of this many rows: 2 * 64 - 6 = 122 px, shortened if
     * the list area is smaller.
     */
    private static final int SCROLLBAR_ROWS = 2;
    private static final int SCROLLBAR_TRACK_COLOUR = 0x30FFFFFF;
    private static final int SCROLLBAR_THUMB_COLOUR = 0xFF9A9AA8;

    private static final int TITLE_COLOUR = 0xFFFFE29B;
    private static final int SUBTITLE_COLOUR = 0xFF9A9A9A;
    private static final int GREEN = 0xFF55FF55;
    private static final int REMAINING_COLOUR = 0xFFFFDF7E;
    private static final int ROW_BACKGROUND = 0xC0161319;

    private int panelLeft;
    private int panelRight;
    /**
     * Four buttons per talent in the order -5, -1, +1, +5; updateButtons relies on indices 0-1
     * removing and 2-3 adding.
     */
    private final Map<Talent, Button[]> adjustButtons = new EnumMap<>(Talent.class);
    private Button resetButton;
    private int resetButtonY;
    /**
     * Index of the first talent shown; clamped in init and layoutRows so a smaller screen height
     * cannot leave it past maxScrollRow.
     */
    private int scrollRow;
    /**
     * Refreshed at the start of every frame and checked again inside the click handlers, so a
     * click sends nothing unless the latest frame allowed editing.
     */
    private boolean editingAllowed;

    public TalentScreen() {
        super(Component.translatable("screen.telbedex_fantasy.talent"));
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // The key bound to the inventory also closes this screen and the event is consumed.
        if (Minecraft.getInstance().options.keyInventory.matches(event)) {
            onClose();
            return true;
        }
        return super.keyPressed(event);
    }

    @Override
    protected void init() {
        // A fresh sync is requested on every init; until a reply arrives the rows show whatever
        // ClientTalents already holds.
        ClientPlayNetworking.send(TalentSyncRequestPayload.INSTANCE);
        TelbedexTabs.add(this, (this.width - TelbedexTabs.width()) / 2, TAB_Y, TelbedexTab.TALENT);

        // Centres the 420 px panel, e.g. width 854 gives panelLeft 217 and panelRight 637.
        this.panelLeft = this.width / 2 - PANEL_WIDTH / 2;
        this.panelRight = this.panelLeft + PANEL_WIDTH;

        // init can run more than once on the same instance, so buttons from an earlier run are
        // dropped from the lookup map before new ones are built.
        this.adjustButtons.clear();
        this.scrollRow = Mth.clamp(this.scrollRow, 0, maxScrollRow());
        Talent[] talents = Talent.values();
        for (int i = 0; i < talents.length; i++) {
            Talent talent = talents[i];
            Button[] buttons = new Button[4];
            // The position in this array becomes the button index that updateButtons uses to
            // decide add versus remove.
            int[] amounts = new int[] { -5, -1, 1, 5 };
            for (int index = 0; index < amounts.length; index++) {
                int amount = amounts[index];
                // Only positive amounts get a "+" prefix; negative ones already print their minus
                // sign, giving labels -5, -1, +1, +5.
                buttons[index] = Button.builder(Component.literal((amount > 0 ? "+" : "") + amount),
                        button -> adjust(talent, amount))
                    .bounds(0, 0, BUTTON_WIDTH, BUTTON_HEIGHT)
                    .build();
                this.addRenderableWidget(buttons[index]);
            }
            this.adjustButtons.put(talent, buttons);
        }

        // The reset button sits 4 px below the list area; drawFooter places its text at this same
        // Y plus 5 so the two line up.
        this.resetButtonY = listBottom() + 4;
        this.resetButton = Button.builder(Component.translatable("screen.telbedex_fantasy.talent.reset"),
                button -> {
                    if (this.editingAllowed) {
                        ClientPlayNetworking.send(TalentClickPayload.resetAll());
                    }
                })
            .bounds(this.panelLeft + 14, this.resetButtonY, 48, BUTTON_HEIGHT)
            .build();
        this.addRenderableWidget(this.resetButton);
        // Must run after every adjust button has been created, because it positions and hides them
        // all.
        layoutRows();
    }

    /**
     * Takes a row index relative to the scroll position, e.g. rowTop(2) = 68 + 2 * 64 = 196.
     */
    private static int rowTop(int row) {
        return FIRST_ROW_Y + row * (ROW_HEIGHT + ROW_GAP);
    }

    private int listBottom() {
        return this.height - BOTTOM_MARGIN;
    }

    /**
     * ROW_GAP is added to the free height because the last row needs no trailing gap; e.g. height
     * 240 gives 142 px free and (142 + 6) / 64 = 2 rows. At least one row is always reported, even
     * when none fits, and never more than there are talents.
     */
    private int visibleRows() {
        int available = Math.max(0, listBottom() - FIRST_ROW_Y);
        int fit = (available + ROW_GAP) / (ROW_HEIGHT + ROW_GAP);
        return Math.max(1, Math.min(Talent.values().length, fit));
    }

    /**
     * Zero when every talent fits, which disables wheel scrolling and hides the scrollbar.
     */
    private int maxScrollRow() {
        return Math.max(0, Talent.values().length - visibleRows());
    }

    private void layoutRows() {
        Talent[] talents = Talent.values();
        int visible = visibleRows();
        // Right-aligns the four-button group: 4 * 26 + 3 * 4 = 116 px wide, ending 14 px inside
        // panelRight, so it starts 130 px left of panelRight.
        int buttonsX = this.panelRight - BUTTON_RIGHT_MARGIN - (4 * BUTTON_WIDTH + 3 * BUTTON_GAP);
        this.scrollRow = Mth.clamp(this.scrollRow, 0, maxScrollRow());
        for (int row = 0; row < talents.length; row++) {
            Button[] buttons = this.adjustButtons.get(talents[row]);
            if (buttons == null) {
                continue;
            }
            // Rows outside the window still receive coordinates but are made invisible, so they
            // are neither drawn nor clickable.
            boolean shown = row >= this.scrollRow && row < this.scrollRow + visible;
            // Rows above the scroll position get negative relative indices and therefore tops
            // above the first row.
            int top = rowTop(row - this.scrollRow);
            int buttonY = top + 20;
            for (int index = 0; index < buttons.length; index++) {
                buttons[index].visible = shown;
                buttons[index].setX(buttonsX + index * (BUTTON_WIDTH + BUTTON_GAP));
                buttons[index].setY(buttonY);
            }
        }
    }

    /**
     * Wheel scrolling only reacts inside the panel's width and between the first row and the list
     * bottom.
     */
    private boolean isOverRows(double mouseX, double mouseY) {
        return mouseX >= this.panelLeft && mouseX < this.panelRight
            && mouseY >= FIRST_ROW_Y && mouseY < listBottom();
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (scrollY != 0.0 && maxScrollRow() > 0 && isOverRows(mouseX, mouseY)) {
            // Only the sign of scrollY is used, so each event moves exactly one row whatever its
            // magnitude; a positive value lowers scrollRow to reveal earlier talents.
            this.scrollRow = Mth.clamp(this.scrollRow - (int) Math.signum(scrollY), 0, maxScrollRow());
            layoutRows();
            return true;
        }
        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }

    private void adjust(Talent talent, int amount) {
        if (!this.editingAllowed) {
            return;
        }
        // Sends the talent's index and the signed step; the shown points change only once
        // ClientTalents is updated afterwards.
        ClientPlayNetworking.send(TalentClickPayload.adjust(talent.index(), amount));
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // Must be set before the rows are drawn, because drawRow calls updateButtons, which reads
        // this flag.
        this.editingAllowed = canEditHere();

        drawHeader(graphics);

        Talent[] talents = Talent.values();
        int visible = visibleRows();
        for (int row = 0; row < talents.length; row++) {
            // Hidden rows skip drawing, so their buttons keep their last active state but stay
            // invisible through layoutRows.
            if (row < this.scrollRow || row >= this.scrollRow + visible) {
                continue;
            }
            drawRow(graphics, talents[row], row - this.scrollRow, mouseX, mouseY);
        }

        drawFooter(graphics);
        drawScrollbar(graphics);
        // Called last so the widgets (tabs and buttons) are drawn over the row backgrounds.
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
    }

    private boolean canEditHere() {
        return ClientTalents.nearSpawn();
    }

    private void drawHeader(GuiGraphicsExtractor graphics) {
        Component title = Component.translatable("screen.telbedex_fantasy.talent");
        graphics.text(this.font, title, (this.width - this.font.width(title)) / 2, TITLE_Y, TITLE_COLOUR);

        Component subtitle = Component.translatable("screen.telbedex_fantasy.talent.subtitle");
        graphics.text(this.font, subtitle, (this.width - this.font.width(subtitle)) / 2, SUBTITLE_Y, SUBTITLE_COLOUR);
    }

    private void drawRow(GuiGraphicsExtractor graphics, Talent talent, int row, int mouseX, int mouseY) {
        int top = rowTop(row);
        // Forces the alpha byte to full so the talent colour draws the accent stripe opaque.
        int colour = 0xFF000000 | talent.colour();

        // Row box: dark background, a 2 px coloured stripe on the left edge, and 1 px border lines
        // along the top and bottom.
        graphics.fill(this.panelLeft, top, this.panelRight, top + ROW_HEIGHT, ROW_BACKGROUND);
        graphics.fill(this.panelLeft, top, this.panelLeft + 2, top + ROW_HEIGHT, colour);
        graphics.fill(this.panelLeft, top, this.panelRight, top + 1, 0xFF2B2B33);
        graphics.fill(this.panelLeft, top + ROW_HEIGHT - 1, this.panelRight, top + ROW_HEIGHT, 0xFF2B2B33);

        int points = ClientTalents.points(talent);
        Component name = Component.translatable("screen.telbedex_fantasy.talent." + talent.id());
        Component pointsText = Component.literal(String.valueOf(points)).withColor(talent.colour());
        graphics.text(this.font, Component.translatable("screen.telbedex_fantasy.talent.points", name, pointsText),
            this.panelLeft + 14, top + 8, 0xFFFFFFFF);

        List<Component> statLines = statLines(talent, points);
        for (int line = 0; line < statLines.size(); line++) {
            // Stat lines start 26 px below the row top and are spaced 10 px apart.
            graphics.text(this.font, statLines.get(line), this.panelLeft + 14, top + 26 + line * 10, 0xFFFFFFFF);
        }

        for (int stage = 0; stage < Talents.STAGE_POINTS.length; stage++) {
            int iconX = this.panelLeft + ICON_OFFSET + stage * (ICON_SIZE + ICON_GAP);
            int iconY = top + 18;
            // A stage icon is lit once the talent's points reach that stage's threshold.
            boolean lit = points >= Talents.STAGE_POINTS[stage];
            Identifier texture = icon(talent, stage, lit);
            graphics.blit(RenderPipelines.GUI_TEXTURED, texture, iconX, iconY, 0f, 0f, ICON_SIZE, ICON_SIZE,
                ICON_SIZE, ICON_SIZE);

            // Only the hovered icon sets a tooltip, and it is set again every frame while the
            // mouse stays over it.
            if (inside(iconX, iconY, mouseX, mouseY)) {
                graphics.setComponentTooltipForNextFrame(this.font, stageTooltip(talent, stage, points), mouseX, mouseY);
            }
        }

        // Button states are refreshed for each drawn row so they follow the current points and
        // editing flag.
        updateButtons(talent, points);
    }

    private void drawFooter(GuiGraphicsExtractor graphics) {
        Component remaining = Component.translatable("screen.telbedex_fantasy.talent.remaining",
            Component.literal(String.valueOf(ClientTalents.remaining())).withColor(REMAINING_COLOUR));
        // The remaining count is right-aligned to the panel's right edge on the reset button's
        // line.
        graphics.text(this.font, remaining, this.panelRight - this.font.width(remaining), this.resetButtonY + 5, 0xFFFFFFFF);

        if (!this.editingAllowed) {
            Component message = Component.translatable("screen.telbedex_fantasy.talent.not_near_spawn")
                .withColor(0xFFFF5555);
            // The warning is centred within the panel width on the same line as the remaining
            // count.
            graphics.text(this.font, message, this.panelLeft + (PANEL_WIDTH - this.font.width(message)) / 2, this.resetButtonY + 5,
                0xFFFF5555);
        }
    }

    private void drawScrollbar(GuiGraphicsExtractor graphics) {
        int maxScroll = maxScrollRow();
        if (maxScroll <= 0) {
            return;
        }
        int x = this.panelRight + SCROLLBAR_OFFSET_X;
        int top = FIRST_ROW_Y;
        int rowSpan = SCROLLBAR_ROWS * (ROW_HEIGHT + ROW_GAP) - ROW_GAP;
        // Early return below covers screens where the list area has no height at all.
        int track = Math.min(rowSpan, listBottom() - top);
        if (track <= 0) {
            return;
        }
        // Thumb length is proportional to the fraction of rows visible, with a 12 px minimum; e.g.
        // a 122 px track showing 2 of 7 rows gives 122 * 2 / 7 = 34 px.
        int thumb = Math.max(12, track * visibleRows() / Talent.values().length);
        // Maps scrollRow 0 to the track top and maxScroll to the bottom; the earlier return
        // guarantees maxScroll is positive, so the division is defined.
        int thumbY = top + (track - thumb) * this.scrollRow / maxScroll;
        graphics.fill(x, top, x + SCROLLBAR_WIDTH, top + track, SCROLLBAR_TRACK_COLOUR);
        graphics.fill(x, thumbY, x + SCROLLBAR_WIDTH, thumbY + thumb, SCROLLBAR_THUMB_COLOUR);
    }

    private void updateButtons(Talent talent, int points) {
        Button[] buttons = this.adjustButtons.get(talent);
        if (buttons == null) {
            return;
        }
        int remaining = ClientTalents.remaining();
        // Removing needs at least one point in this talent; adding needs spare points and the
        // talent below Talents.MAX_POINTS.
        boolean canRemove = this.editingAllowed && points > 0;
        boolean canAdd = this.editingAllowed && remaining > 0 && points < Talents.MAX_POINTS;
        buttons[0].active = canRemove;
        buttons[1].active = canRemove;
        buttons[2].active = canAdd;
        buttons[3].active = canAdd;
        if (this.resetButton != null) {
            // Recomputed for every drawn row with the same result: reset is usable whenever any
            // points are spent and editing is allowed.
            this.resetButton.active = this.editingAllowed && ClientTalents.spent() > 0;
        }
    }

    private static boolean inside(int x, int y, int mouseX, int mouseY) {
        return mouseX >= x && mouseX < x + ICON_SIZE && mouseY >= y && mouseY < y + ICON_SIZE;
    }

    private static Identifier icon(Talent talent, int stage, boolean lit) {
        // Stage indices are 0-based but file names are 1-based, e.g. stage 0 when lit resolves to
        // "<id>_stage1_lit.png".
        String name = "textures/gui/talent/" + talent.id() + "_stage" + (stage + 1) + (lit ? "_lit" : "") + ".png";
        return Identifier.fromNamespaceAndPath("telbedex_fantasy", name);
    }

    private static List<Component> stageTooltip(Talent talent, int stage, int points) {
        List<Component> lines = new ArrayList<>();
        // Stages 0 and 1 have explicit entries; any other stage index falls to the default, which
        // holds the third stage's text.
        switch (talent) {
            case RAGE -> {
                switch (stage) {
                    case 0 -> lines.add(greenLine("screen.telbedex_fantasy.talent.rage.stage1"));
                    case 1 -> lines.add(greenLine("screen.telbedex_fantasy.talent.rage.stage2.boss"));
                    default -> lines.add(greenLine("screen.telbedex_fantasy.talent.rage.stage3"));
                }
            }
            case SWIFT -> {
                switch (stage) {
                    case 0 -> {
                        lines.add(greenLine("screen.telbedex_fantasy.talent.swift.stage1.dodge"));
                        lines.add(greenLine("screen.telbedex_fantasy.talent.swift.stage1.dash"));
                    }
                    case 1 -> {
                        lines.add(greenLine("screen.telbedex_fantasy.talent.swift.stage2.regen"));
                        lines.add(greenLine("screen.telbedex_fantasy.talent.swift.stage2.weapon"));
                    }
                    default -> {
                        lines.add(greenLine("screen.telbedex_fantasy.talent.swift.stage3.invuln"));
                        lines.add(greenLine("screen.telbedex_fantasy.talent.swift.stage3.weapon"));
                    }
                }
            }
            case WILL -> {
                switch (stage) {
                    case 0 -> lines.add(greenLine("screen.telbedex_fantasy.talent.will.stage1"));
                    case 1 -> {
                        lines.add(greenLine("screen.telbedex_fantasy.talent.will.stage2.hp"));
                        lines.add(greenLine("screen.telbedex_fantasy.talent.will.stage2.mp"));
                    }
                    default -> lines.add(greenLine("screen.telbedex_fantasy.talent.will.stage3"));
                }
            }
            case QUICK_WIT -> {
                switch (stage) {
                    case 0 -> lines.add(greenLine("screen.telbedex_fantasy.talent.quick_wit.stage1"));
                    case 1 -> lines.add(greenLine("screen.telbedex_fantasy.talent.quick_wit.stage2"));
                    default -> lines.add(greenLine("screen.telbedex_fantasy.talent.quick_wit.stage3"));
                }
            }
            case SURVIVAL -> {
                switch (stage) {
                    case 0 -> lines.add(greenLine("screen.telbedex_fantasy.talent.survival.stage1"));
                    case 1 -> lines.add(greenLine("screen.telbedex_fantasy.talent.survival.stage2"));
                    default -> lines.add(greenLine("screen.telbedex_fantasy.talent.survival.stage3.imprint"));
                }
            }
            case PATIENCE -> {
                switch (stage) {
                    case 0 -> lines.add(greenLine("screen.telbedex_fantasy.talent.patience.stage1"));
                    case 1 -> lines.add(greenLine("screen.telbedex_fantasy.talent.patience.stage2"));
                    default -> lines.add(greenLine("screen.telbedex_fantasy.talent.patience.stage3"));
                }
            }
            case WISDOM -> {
                switch (stage) {
                    case 0 -> {
                        lines.add(greenLine("screen.telbedex_fantasy.talent.wisdom.stage1.absorb"));
                        lines.add(greenLine("screen.telbedex_fantasy.talent.wisdom.stage1.mp"));
                    }
                    case 1 -> {
                        lines.add(greenLine("screen.telbedex_fantasy.talent.wisdom.stage2.unique"));
                        lines.add(greenLine("screen.telbedex_fantasy.talent.wisdom.stage2.merge"));
                        lines.add(greenLine("screen.telbedex_fantasy.talent.wisdom.stage2.dice"));
                    }
                    default -> {
                        lines.add(greenLine("screen.telbedex_fantasy.talent.wisdom.stage3.reroll"));
                        lines.add(greenLine("screen.telbedex_fantasy.talent.wisdom.stage3.xp"));
                    }
                }
            }
        }
        // A grey requirement line is appended only while the talent is below that stage's
        // threshold.
        int threshold = Talents.STAGE_POINTS[stage];
        if (points < threshold) {
            lines.add(Component.translatable("screen.telbedex_fantasy.talent.requires", threshold).withColor(0xFF777777));
        }
        return lines;
    }

    private static Component greenLine(String key) {
        return Component.translatable(key).withColor(GREEN);
    }

    /**
     * Builds "+N% " in green followed by the translated stat name; the percentage is rounded to a
     * whole number first.
     */
    private static Component percentLine(double value, String statKey) {
        return Component.empty()
            .append(Component.literal("+" + formatPercent(value) + "%").withColor(GREEN))
            .append(Component.literal(" "))
            .append(Component.translatable("screen.telbedex_fantasy.talent.stat." + statKey));
    }

    private static Component valueLine(String value, String statKey) {
        return Component.empty()
            .append(Component.literal("+" + value).withColor(GREEN))
            .append(Component.literal(" "))
            .append(Component.translatable("screen.telbedex_fantasy.talent.stat." + statKey));
    }

    /**
     * Bonuses are points multiplied by per-point constants from Talents, except luck, defense and
     * MP regen, which show the raw point count.
     */
    private static List<Component> statLines(Talent talent, int points) {
        List<Component> lines = new ArrayList<>();
        switch (talent) {
            case RAGE -> lines.add(percentLine(points * Talents.RAGE_CRIT_CHANCE_PER_POINT, "crit_chance"));
            case SWIFT -> lines.add(percentLine(points * Talents.SWIFT_ATTACK_SPEED_PER_POINT, "attack_speed"));
            case WILL -> lines.add(valueLine(String.valueOf(points), "luck"));
            case QUICK_WIT -> {
                lines.add(valueLine(formatOne(points * Talents.QUICK_WIT_MAX_HP_PER_POINT), "max_hp"));
                lines.add(valueLine(formatOne(points * Talents.QUICK_WIT_DODGE_PER_POINT), "dodge"));
            }
            case SURVIVAL -> lines.add(valueLine(formatOne(points * Talents.SURVIVAL_MAX_HP_PER_POINT), "max_hp"));
            case PATIENCE -> lines.add(valueLine(String.valueOf(points), "defense"));
            case WISDOM -> lines.add(valueLine(String.valueOf(points), "mp_regen"));
        }
        return lines;
    }

    private static String formatPercent(double value) {
        // Math.round rounds halves upward, so 2.5 becomes "3" and -2.5 becomes "-2".
        return String.valueOf(Math.round(value));
    }

    private static String formatOne(double value) {
        // Locale.ROOT keeps a dot as the decimal separator whatever the user's locale, e.g. 3 *
        // 0.5 prints as "1.5".
        return String.format(Locale.ROOT, "%.1f", value);
    }
}

/*
 * Shows the player's stats as a centred title over nine centred text lines, and the shared tab bar
 * above them. Each frame reads the stats cache again, so a sync that lands while the screen is
 * open shows on the next frame. Eight lines come from stat, which joins a fixed translation key
 * prefix with a stat name. The last line shows current and max MP together.
 */
package com.telbedex.client.gui;

import com.telbedex.client.ClientStats;
import com.telbedex.client.tabs.TelbedexTab;
import com.telbedex.client.tabs.TelbedexTabs;
import com.telbedex.network.StatsSyncPayload;
import com.telbedex.util.Numbers;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

/** The Attributes tab: the player's stats as the server last sent them. */
public class StatsScreen extends Screen {
    /**
     * Vertical layout in GUI pixels. Lines start at 60 and sit 14 apart, so the ninth (MP) line is
     * at 60 + 8 × 14 = 172.
     */
    private static final int TAB_Y = 14;
    private static final int TITLE_Y = 38;
    private static final int FIRST_LINE_Y = 60;
    private static final int LINE_HEIGHT = 14;

    /**
     * ARGB colours; the FF top byte makes both fully opaque.
     */
    private static final int TITLE_COLOUR = 0xFFFFE29B;
    private static final int TEXT_COLOUR = 0xFFE0E0E0;

    public StatsScreen() {
        super(Component.translatable("screen.telbedex_fantasy.stats"));
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // The inventory key shuts this screen the way it shuts the inventory, and returning true
        // keeps the base handler from also acting on it.
        if (Minecraft.getInstance().options.keyInventory.matches(event)) {
            onClose();
            return true;
        }
        return super.keyPressed(event);
    }

    @Override
    protected void init() {
        // Centres the bar: a 400 px wide screen and a 120 px bar give x = (400 − 120) / 2 = 140.
        TelbedexTabs.add(this, (this.width - TelbedexTabs.width()) / 2, TAB_Y, TelbedexTab.ATTRIBUTES);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        graphics.text(this.font, this.title, (this.width - this.font.width(this.title)) / 2, TITLE_Y, TITLE_COLOUR);
        // Read fresh every frame, so the lines follow the latest server sync.
        StatsSyncPayload s = ClientStats.stats();
        Component[] lines = {
                stat("physical", s.physical()),
                stat("fire", s.fire()),
                stat("ice", s.ice()),
                stat("lightning", s.lightning()),
                stat("defense", s.defense()),
                stat("lifesteal", s.lifesteal()),
                stat("luck", s.luck()),
                stat("mp_absorb", s.mpAbsorb()),
                Component.translatable("screen.telbedex_fantasy.stats.mp", Numbers.format(s.mp()),
                        Numbers.format(s.maxMp()))
        };
        int y = FIRST_LINE_Y;
        for (Component line : lines) {
            // Each line is centred on its own width, not the widest line's.
            graphics.text(this.font, line, (this.width - this.font.width(line)) / 2, y, TEXT_COLOUR);
            y += LINE_HEIGHT;
        }
        // The base call comes last, so the tab widgets it draws land over the text.
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
    }

    /**
     * Builds screen.telbedex_fantasy.stats.<name> with the formatted value as its one argument.
     * For example, "fire" with 2.5 fills the fire line with Numbers.format(2.5).
     */
    private static Component stat(String name, double value) {
        return Component.translatable("screen.telbedex_fantasy.stats." + name, Numbers.format(value));
    }
}

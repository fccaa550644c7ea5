/*
 * Draws one square tab: a dark one-pixel frame, a fill that is lighter for the open screen's tab,
 * then a 16 px icon. The icon is either a texture or an item. The two factories choose which: item
 * passes a null texture, texture passes an empty stack. Rendering branches on whether the texture
 * is null.
 */
package com.telbedex.client.tabs;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

/** One 20 px tab of the bar: an item or a 16 px texture icon, lit while its screen is open. */
public final class TabButton extends Button {
    /**
     * Each id resolves to telbedex_fantasy:textures/gui/tab/<name>.png, e.g. "backpack" gives
     * textures/gui/tab/backpack.png.
     */
    public static final Identifier BACKPACK_ICON = icon("backpack");
    public static final Identifier ATTRIBUTES_ICON = icon("attributes");
    public static final Identifier TALENT_ICON = icon("talent");
    public static final Identifier SKILLS_ICON = icon("skills");
    public static final Identifier SHOP_ICON = icon("shop");

    /**
     * Package-visible, and used for both width and height.
     */
    static final int SIZE = 20;
    /**
     * ARGB. The frame and the open fill are opaque. The closed fill's C0 alpha leaves it partly
     * see-through.
     */
    private static final int FRAME = 0xFF1A1A1E;
    private static final int FILL = 0xC0101010;
    private static final int FILL_OPEN = 0xFF4A4A52;

    /**
     * One of these drives the icon: texture is null on item tabs, and item is EMPTY on texture
     * tabs.
     */
    private final ItemStack item;
    private final Identifier texture;
    /** The tab of the screen being shown, not whether the button can be pressed. */
    private final boolean open;

    /**
     * Private, so a tab is made only through item or texture, which keep the icon fields
     * consistent.
     */
    private TabButton(int x, int y, ItemStack item, Identifier texture, Component title, boolean open, OnPress onPress) {
        super(x, y, SIZE, SIZE, title, onPress);
        this.item = item;
        this.texture = texture;
        this.open = open;
    }

    public static TabButton item(int x, int y, ItemStack icon, Component title, boolean open, OnPress onPress) {
        return new TabButton(x, y, icon, null, title, open, onPress);
    }

    public static TabButton texture(int x, int y, Identifier icon, Component title, boolean open, OnPress onPress) {
        return new TabButton(x, y, ItemStack.EMPTY, icon, title, open, onPress);
    }

    private static Identifier icon(String name) {
        return Identifier.fromNamespaceAndPath("telbedex_fantasy", "textures/gui/tab/" + name + ".png");
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        int x = getX();
        int y = getY();
        // The frame covers the full 20×20 square. The fill is inset one pixel on each side
        // (18×18), leaving a one-pixel border.
        graphics.fill(x, y, x + SIZE, y + SIZE, FRAME);
        graphics.fill(x + 1, y + 1, x + SIZE - 1, y + SIZE - 1, open ? FILL_OPEN : FILL);
        // Both icons are 16 px, centred in the 20 px tab.
        if (texture != null) {
            // The whole 16×16 texture is drawn at 16×16, so it is not scaled. The offset of 2 is
            // (20 − 16) / 2.
            graphics.blit(RenderPipelines.GUI_TEXTURED, texture, x + 2, y + 2, 0.0F, 0.0F, 16, 16, 16, 16);
        } else {
            // Reached only through the item factory, whose stack is the icon.
            graphics.item(item, x + 2, y + 2);
        }
    }
}

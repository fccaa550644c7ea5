package com.telbedex.client.backpack;

import com.telbedex.slate.SlateItem;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix3x2fStack;

/** Draws grid cells whose slate is turned, shared by the backpack and fusion screens. */
public final class BackpackCellRenderer {

    private BackpackCellRenderer() {}

    /**
     * Draws {@code stack} in {@code slot} turned by its stored quarter turns, in the slot's
     * own coordinates (the screen has already moved the pose to its panel).
     */
    public static void drawRotatedItem(GuiGraphicsExtractor graphics, Slot slot, ItemStack stack) {
        Matrix3x2fStack pose = graphics.pose();
        pose.pushMatrix();
        // Turning about the cell's centre keeps the icon inside its 16 px cell.
        pose.translate(slot.x + 8, slot.y + 8);
        pose.rotate((float) (Math.PI / 2 * SlateItem.rotationOf(stack)));
        graphics.item(stack, -8, -8);
        pose.popMatrix();
    }
}

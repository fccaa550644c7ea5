// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

/** 36 main slots (0-8 the hotbar), then 4 armour slots and the off hand. */
public class Inventory extends SimpleContainer {
    public static final int MAIN_SIZE = 36;

    private final Player player;

    public Inventory(Player player) {
        super(MAIN_SIZE + 5);
        this.player = player;
    }

    public Player player() {
        return player;
    }

    /** The stand-in's players hold the first hotbar slot. */
    public int getSelectedSlot() {
        return 0;
    }

    public ItemStack getSelectedItem() {
        return getItem(getSelectedSlot());
    }

    /** Puts the stack into matching stacks, then empty main slots; false when some is left over. */
    public boolean add(ItemStack stack) {
        for (int i = 0; i < MAIN_SIZE && !stack.isEmpty(); i++) {
            ItemStack held = getItem(i);
            if (!held.isEmpty() && ItemStack.isSameItemSameComponents(held, stack)) {
                int moved = Math.min(stack.getCount(), held.getMaxStackSize() - held.getCount());
                if (moved > 0) {
                    held.grow(moved);
                    stack.shrink(moved);
                }
            }
        }
        for (int i = 0; i < MAIN_SIZE && !stack.isEmpty(); i++) {
            if (getItem(i).isEmpty()) {
                int moved = Math.min(stack.getCount(), stack.getMaxStackSize());
                setItem(i, stack.split(moved));
            }
        }
        return stack.isEmpty();
    }
}

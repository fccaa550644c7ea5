// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** The anvil's own combining rules are the host's and are not rebuilt: alone it gives no result. */
public class AnvilMenu extends ItemCombinerMenu {
    private final DataSlot cost = DataSlot.standalone();
    private boolean onlyRenaming;
    private int repairItemCountCost;
    private String itemName;

    public AnvilMenu(int containerId, Player player) {
        super(null, containerId, player);
    }

    @Override
    public void createResult() {
        resultSlots.setItem(0, ItemStack.EMPTY);
        cost.set(0);
        onlyRenaming = false;
        repairItemCountCost = 0;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }
}

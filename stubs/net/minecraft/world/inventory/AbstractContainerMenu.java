// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Slots and data slots of an open container. On the server, broadcastChanges copies them to the
 * client's copy of the menu, as the host's sync packets do.
 */
public abstract class AbstractContainerMenu {
    private final MenuType<?> menuType;
    public final int containerId;
    public final List<Slot> slots = new ArrayList<>();
    private final List<DataSlot> dataSlots = new ArrayList<>();
    private AbstractContainerMenu remote;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    /** The 27 main slots in three rows, then the hotbar 4 pixels below them. */
    protected void addStandardInventorySlots(Inventory inventory, int x, int y) {
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                addSlot(new Slot(inventory, column + row * 9 + 9, x + column * 18, y + row * 18));
            }
        }
        for (int column = 0; column < 9; column++) {
            addSlot(new Slot(inventory, column, x + column * 18, y + 58));
        }
    }

    protected void addDataSlots(ContainerData data) {
        for (int i = 0; i < data.getCount(); i++) {
            dataSlots.add(DataSlot.forContainer(data, i));
        }
    }

    public Slot getSlot(int index) {
        return slots.get(index);
    }

    /** Joins this server menu to the client's copy that sync writes into. */
    public void setRemote(AbstractContainerMenu remote) {
        this.remote = remote;
        broadcastChanges();
    }

    public void broadcastChanges() {
        if (remote == null) return;
        for (int i = 0; i < dataSlots.size() && i < remote.dataSlots.size(); i++) {
            remote.dataSlots.get(i).set(dataSlots.get(i).get());
        }
        for (int i = 0; i < slots.size() && i < remote.slots.size(); i++) {
            Slot mine = slots.get(i);
            Slot theirs = remote.slots.get(i);
            if (theirs.container != mine.container) {
                theirs.container.setItem(theirs.getContainerSlot(), mine.getItem().copy());
            }
        }
    }

    /** A click on a slot: picking up or placing is not rebuilt, the host's quick move is. */
    public void clicked(int slotId, int button, ContainerInput input, Player player) {
        if (input == ContainerInput.QUICK_MOVE && slotId >= 0 && slotId < slots.size()) {
            quickMoveStack(player, slotId);
        }
    }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    public void removed(Player player) {
    }

    /** Moves the stack into the slots from start to end, merging first, then into empty ones. */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean backwards) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int n = 0; n < end - start && !stack.isEmpty(); n++) {
                Slot slot = slots.get(backwards ? end - 1 - n : start + n);
                ItemStack held = slot.getItem();
                if (pass == 0 && !held.isEmpty() && ItemStack.isSameItemSameComponents(held, stack)) {
                    int room = Math.min(slot.getMaxStackSize(), held.getMaxStackSize()) - held.getCount();
                    int count = Math.min(room, stack.getCount());
                    if (count > 0) {
                        held.grow(count);
                        stack.shrink(count);
                        slot.setChanged();
                        moved = true;
                    }
                } else if (pass == 1 && held.isEmpty() && slot.mayPlace(stack)) {
                    slot.setByPlayer(stack.split(Math.min(slot.getMaxStackSize(), stack.getCount())));
                    moved = true;
                }
            }
        }
        return moved;
    }
}

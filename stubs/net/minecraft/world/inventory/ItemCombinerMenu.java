// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;

/** Two inputs and a result, as the anvil has; the mod reaches these fields through an accessor mixin. */
public abstract class ItemCombinerMenu extends AbstractContainerMenu {
    protected final Container inputSlots = new SimpleContainer(2);
    protected final ResultContainer resultSlots = new ResultContainer();
    protected final Player player;

    protected ItemCombinerMenu(MenuType<?> type, int containerId, Player player) {
        super(type, containerId);
        this.player = player;
    }

    /** Works out the result from the inputs. */
    public abstract void createResult();
}

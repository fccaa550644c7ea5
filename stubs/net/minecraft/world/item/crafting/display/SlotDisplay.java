// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.world.item.crafting.display;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.item.Item;

public interface SlotDisplay {
    record ItemSlotDisplay(Holder<Item> item) implements SlotDisplay {
    }

    record ItemStackSlotDisplay(Template stack) implements SlotDisplay {
    }

    record Composite(List<SlotDisplay> contents) implements SlotDisplay {
    }

    /** The item and count a recipe shows. */
    record Template(Holder<Item> item, int count) {
    }
}

// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.world.level.storage.loot.entries;

import net.minecraft.world.item.Item;

public final class LootItem extends LootPoolEntryContainer {
    private LootItem() {
    }

    public static Builder lootTableItem(Item item) {
        return new Builder(item);
    }

    public record Builder(Item item) implements LootPoolEntryContainer.Builder<Builder> {
    }
}

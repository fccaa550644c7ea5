// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.world.level.storage.loot.entries;

public abstract class LootPoolEntryContainer {
    public interface Builder<T extends Builder<T>> {
    }
}

// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.item.enchantment.Enchantment;

/**
 * The data-driven registries. The stand-in loads no data pack, so an entry is made the first time
 * its key is asked for, and the same holder is handed out after that.
 */
public final class RegistryAccess implements HolderLookup.Provider {
    public static final RegistryAccess INSTANCE = new RegistryAccess();

    private final Map<Identifier, Function<Identifier, ?>> factories = Map.of(
            Registries.DAMAGE_TYPE.identifier(), id -> new DamageType(id.getPath()),
            Registries.ENCHANTMENT.identifier(), Enchantment::new);
    private final Map<ResourceKey<?>, Holder.Reference<?>> holders = new HashMap<>();

    private RegistryAccess() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> HolderLookup.RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> registry) {
        Function<Identifier, ?> factory = factories.get(registry.identifier());
        if (factory == null) throw new IllegalStateException("Missing registry " + registry.identifier());
        return key -> (Holder.Reference<T>) holders.computeIfAbsent(key,
                k -> new Holder.Reference<>(key, (T) factory.apply(key.identifier())));
    }
}

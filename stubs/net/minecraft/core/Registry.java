// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/** Maps ids to values and back; values also get a running number id. */
public class Registry<T> implements Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, T> byKey = new HashMap<>();
    private final Map<T, Identifier> keys = new IdentityHashMap<>();
    private final List<T> byId = new ArrayList<>();
    private final Map<T, Holder.Reference<T>> holders = new IdentityHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    public static <T> T register(Registry<? super T> registry, Identifier id, T value) {
        registry.add(id, value);
        return value;
    }

    public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        registry.add(key.identifier(), value);
        return value;
    }

    private void add(Identifier id, T value) {
        if (byKey.containsKey(id)) throw new IllegalStateException("Duplicate id " + id + " in " + key.identifier());
        byKey.put(id, value);
        keys.put(value, id);
        byId.add(value);
        holders.put(value, new Holder.Reference<>(new ResourceKey<>(key.identifier(), id), value));
    }

    public Identifier getKey(T value) {
        return keys.get(value);
    }

    public int getId(T value) {
        for (int i = 0; i < byId.size(); i++) {
            if (byId.get(i) == value) return i;
        }
        return -1;
    }

    public T byId(int id) {
        return id >= 0 && id < byId.size() ? byId.get(id) : null;
    }

    public Optional<T> getOptional(Identifier id) {
        return Optional.ofNullable(byKey.get(id));
    }

    public T getValue(Identifier id) {
        return byKey.get(id);
    }

    public boolean containsKey(Identifier id) {
        return byKey.containsKey(id);
    }

    public Holder.Reference<T> wrapAsHolder(T value) {
        Holder.Reference<T> holder = holders.get(value);
        // An unregistered value throws in this stub, unlike the host's registry, which hands back
        // Holder.direct of that value instead.
        if (holder == null) throw new IllegalStateException("Unregistered value " + value);
        return holder;
    }

    @Override
    public Iterator<T> iterator() {
        return List.copyOf(byId).iterator();
    }
}

// Stand-in for the game's Registry: identifiers mapped to values, in registration order.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * A concrete class built from a name here; the game's Registry is an interface whose registries
 * freeze, rejecting later registrations.
 */
public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, T> byId = new LinkedHashMap<>();

    public Registry(String name) { this.key = ResourceKey.createRegistryKey(Identifier.withDefaultNamespace(name)); }

    public ResourceKey<? extends Registry<T>> key() { return key; }
    public T getValue(Identifier id) { return byId.get(id); }
    public Map<Identifier, T> entries() { return byId; }

    public Identifier getKey(T value) {
        for (Map.Entry<Identifier, T> e : byId.entrySet()) if (e.getValue() == value) return e.getKey();
        return null;
    }

    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        if (registry.byId.containsKey(id)) throw new IllegalStateException("Duplicate registration: " + id);
        registry.byId.put(id, value);
        return value;
    }

    public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        return register(registry, key.identifier(), value);
    }

    public static <T> Holder<T> registerForHolder(Registry<T> registry, Identifier id, T value) {
        return Holder.direct(register(registry, id, value));
    }
}

// Stand-in for the game's DataComponentMap: component values by type.
package net.minecraft.core.component;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Mutable here, unlike the game's read-only DataComponentMap.
 */
public class DataComponentMap {
    final Map<DataComponentType<?>, Object> values = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) { return (T) values.get(type); }

    public <T> DataComponentMap set(DataComponentType<T> type, T value) {
        if (value == null) values.remove(type); else values.put(type, value);
        return this;
    }

    public DataComponentMap copy() {
        DataComponentMap copy = new DataComponentMap();
        copy.values.putAll(values);
        return copy;
    }

    public void setAll(DataComponentMap other) { values.putAll(other.values); }
}

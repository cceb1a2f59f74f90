// Stand-in for the game's block state Property: a name and its allowed values.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public class Property<T> {
    private final String name;
    private final List<T> values;

    public Property(String name, List<T> values) { this.name = name; this.values = values; }

    public String getName() { return name; }
    public List<T> getPossibleValues() { return values; }

    /**
     * Throws on an unknown value, where the game's getValue(String) returns an empty Optional.
     */
    public T parse(String text) {
        for (T value : values) if (String.valueOf(value).equalsIgnoreCase(text)) return value;
        throw new IllegalArgumentException("Bad value " + text + " for " + name);
    }

    @Override public String toString() { return name; }
}

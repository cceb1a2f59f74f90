// Stand-in for the game's ItemStack: an item, a count and its components.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final Item item;
    private int count;
    private final DataComponentMap components;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
        this.components = this.item == null ? new DataComponentMap() : this.item.components().copy();
    }

    public boolean isEmpty() { return item == null || count <= 0; }
    /**
     * Gives null for EMPTY, where the game's empty stack holds air.
     */
    public Item getItem() { return item; }
    public boolean is(Item other) { return !isEmpty() && item == other; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int count) { this.count = count; }
    public void shrink(int amount) { count -= amount; }
    public void grow(int amount) { count += amount; }
    public int getMaxStackSize() { return item == null ? 64 : item.maxStackSize; }

    public <T> T get(DataComponentType<T> type) { return components.get(type); }
    public <T> void set(DataComponentType<T> type, T value) { components.set(type, value); }

    public <T> T getOrDefault(DataComponentType<T> type, T fallback) {
        T value = components.get(type);
        return value != null ? value : fallback;
    }

    public void applyComponents(DataComponentMap other) { components.setAll(other); }

    public Component getHoverName() {
        Component custom = get(DataComponents.CUSTOM_NAME);
        return custom != null ? custom : get(DataComponents.ITEM_NAME);
    }

    public ItemStack copy() {
        // Copies an empty stack too, where the game's copy returns EMPTY for one.
        ItemStack copy = new ItemStack(item, count);
        copy.components.setAll(components);
        return copy;
    }

    @Override public String toString() { return isEmpty() ? "empty" : count + " " + getHoverName().getString(); }
}

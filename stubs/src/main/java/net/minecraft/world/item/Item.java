// Stand-in for the game's Item: default components, and the use hooks a mod item overrides.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public class Item implements ItemLike {
    private final DataComponentMap components;
    private final String descriptionId;
    final int maxStackSize;

    public Item(Properties properties) {
        this.descriptionId = properties.descriptionId;
        this.maxStackSize = properties.maxStackSize;
        this.components = properties.components;
        // The name is always the translation of the description id, set after any components
        // passed in.
        components.set(DataComponents.ITEM_NAME, Component.translatable(descriptionId));
        if (components.get(DataComponents.RARITY) == null) components.set(DataComponents.RARITY, Rarity.COMMON);
    }

    public DataComponentMap components() { return components; }
    public String getDescriptionId() { return descriptionId; }
    public ItemStack getDefaultInstance() { return new ItemStack(this); }
    @Override public Item asItem() { return this; }

    public InteractionResult use(Level level, Player player, InteractionHand hand) { return InteractionResult.PASS; }
    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }

    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    @Override public String toString() { return descriptionId; }

    public static class Properties {
        /**
         * Used when no id is set, where the game's Properties fails for lack of an id.
         */
        String descriptionId = "item.minecraft.unknown";
        int maxStackSize = 64;
        final DataComponentMap components = new DataComponentMap();

        public Properties setId(ResourceKey<Item> key) {
            descriptionId = "item." + key.identifier().namespace() + "." + key.identifier().path();
            return this;
        }

        public Properties stacksTo(int size) { maxStackSize = size; return this; }
        public <T> Properties component(DataComponentType<T> type, T value) { components.set(type, value); return this; }
    }
}

// Stand-in for the game's Items: the vanilla items the mod names.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.core.registries.Registries;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.component.Tool;
import net.minecraft.world.level.block.Blocks;

public class Items {
    public static final Item REDSTONE_BLOCK = Blocks.REDSTONE_BLOCK.asItem();
    /**
     * Only the cobweb and leaves rules are set; the game's shears also speed up wool and vines.
     */
    public static final Item SHEARS = new Item(new Item.Properties()
            .setId(ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace("shears"))).stacksTo(1)
            .component(DataComponents.TOOL, new Tool(List.of(
                    new Tool.Rule(s -> s.is(Blocks.COBWEB), 15.0f, true),
                    new Tool.Rule(s -> s.is(BlockTags.LEAVES), 15.0f, null)), 1.0f)));
}

// Stand-in for the game's BlockItem: the item form of a block, named and rated like it.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Rarity rarity) {
        super(named(block).component(DataComponents.RARITY, rarity));
        this.block = block;
    }

    private static Properties named(Block block) {
        Properties properties = new Properties();
        properties.descriptionId = block.getDescriptionId();
        return properties;
    }

    public Block getBlock() { return block; }
}

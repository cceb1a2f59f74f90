// Stand-in for the game's DoublePlantBlock: a two-block-tall plant.
package net.minecraft.world.level.block;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;

/**
 * Nothing here places or removes the upper half.
 */
public class DoublePlantBlock extends Block {
    @SafeVarargs
    public DoublePlantBlock(float hardness, TagKey<Block>... tags) {
        super(hardness, tags);
        property(BlockStateProperties.DOUBLE_BLOCK_HALF, DoubleBlockHalf.LOWER);
    }
}

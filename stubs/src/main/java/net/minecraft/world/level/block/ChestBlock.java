// Stand-in for the game's ChestBlock: single or double, with a chest block entity.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.ChestType;

/**
 * Has only facing and type, without the game's waterlogged property; every chest gets a chest
 * block entity.
 */
public class ChestBlock extends Block {
    @SafeVarargs
    public ChestBlock(float hardness, TagKey<Block>... tags) {
        super(hardness, tags);
        property(BlockStateProperties.HORIZONTAL_FACING, Direction.NORTH);
        property(BlockStateProperties.CHEST_TYPE, ChestType.SINGLE);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new ChestBlockEntity(pos, state); }
}

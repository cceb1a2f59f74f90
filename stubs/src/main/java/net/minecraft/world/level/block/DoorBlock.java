// Stand-in for the game's DoorBlock: two halves; an empty-handed use opens or closes it.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.BlockHitResult;

public class DoorBlock extends Block {
    @SafeVarargs
    public DoorBlock(float hardness, TagKey<Block>... tags) {
        super(hardness, tags);
        property(BlockStateProperties.DOUBLE_BLOCK_HALF, DoubleBlockHalf.LOWER);
        property(BlockStateProperties.HORIZONTAL_FACING, Direction.NORTH);
        property(BlockStateProperties.OPEN, false);
    }

    @Override
    public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // Flips only the clicked block's open value, with no sound and no change to the other
        // half.
        level.setBlock(pos, state.setValue(BlockStateProperties.OPEN, !state.getValue(BlockStateProperties.OPEN)), 3);
        return InteractionResult.SUCCESS;
    }
}

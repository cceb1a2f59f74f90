// Stand-in for the game's BlockHitResult: a hit on a block's face.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
    private final BlockPos pos;

    /**
     * Direction and inside are dropped here; the game keeps both.
     */
    public BlockHitResult(Vec3 location, Direction direction, BlockPos pos, boolean inside) {
        super(location, Type.BLOCK);
        this.pos = pos;
    }

    public BlockPos getBlockPos() { return pos; }
}

// Stand-in for the game's BlockEntity: data kept at a block's position, until its block is replaced.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The state stays as created, whereas the game's block entity follows in-place state changes;
 * nothing saves or loads it.
 */
public class BlockEntity {
    private final BlockPos pos;
    private final BlockState state;
    private Level level;
    private boolean removed;
    private final DataComponentMap components = new DataComponentMap();

    public BlockEntity(BlockPos pos, BlockState state) {
        this.pos = pos;
        this.state = state;
    }

    public BlockPos getBlockPos() { return pos; }
    public BlockState getBlockState() { return state; }
    public Level getLevel() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public boolean isRemoved() { return removed; }
    public void setRemoved() { removed = true; }
    public DataComponentMap components() { return components; }
    public DataComponentMap collectComponents() { return components.copy(); }
}

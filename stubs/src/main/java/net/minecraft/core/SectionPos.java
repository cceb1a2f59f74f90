// Stand-in for the game's SectionPos: the 16-block section holding a position.
package net.minecraft.core;

import net.minecraft.world.level.ChunkPos;

public record SectionPos(int x, int y, int z) {
    public static SectionPos of(BlockPos pos) { return new SectionPos(pos.getX() >> 4, pos.getY() >> 4, pos.getZ() >> 4); }

    public ChunkPos chunk() { return new ChunkPos(x, z); }
}

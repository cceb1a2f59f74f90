// Stand-in for the game's Heightmap: which blocks count for a column's height.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public enum Types { MOTION_BLOCKING_NO_LEAVES }
}

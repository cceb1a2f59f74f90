// Stand-in for the game's DoubleBlockHalf: the two halves of a door or tall plant.
package net.minecraft.world.level.block.state.properties;

public enum DoubleBlockHalf {
    UPPER, LOWER
}

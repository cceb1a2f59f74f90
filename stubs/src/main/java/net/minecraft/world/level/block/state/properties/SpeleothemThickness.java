// Stand-in for the game's SpeleothemThickness: a dripstone segment's thickness.
package net.minecraft.world.level.block.state.properties;

public enum SpeleothemThickness {
    TIP_MERGE, TIP, FRUSTUM, MIDDLE, BASE
}

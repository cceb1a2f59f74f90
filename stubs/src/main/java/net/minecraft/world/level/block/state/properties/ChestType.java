// Stand-in for the game's ChestType: a single or double chest's part.
package net.minecraft.world.level.block.state.properties;

public enum ChestType {
    SINGLE, LEFT, RIGHT
}

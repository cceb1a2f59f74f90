// Stand-in for the game's DataFixTypes: which data a saved file holds.
package net.minecraft.util.datafix;

public enum DataFixTypes {
    LEVEL
}

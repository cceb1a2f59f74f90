// Stand-in for the game's EntityDataSerializer: the value kind of a synched entity field.
package net.minecraft.network.syncher;

public record EntityDataSerializer<T>(String name) {
}

// Stand-in for the game's TagKey: a named tag; members carry the tags they are in.
package net.minecraft.tags;

public record TagKey<T>(String name) {
}

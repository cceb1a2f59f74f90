// Stand-in for the game's FluidState: the fluid tags of the block at a position.
package net.minecraft.world.level.material;

import java.util.Set;

import net.minecraft.tags.TagKey;

public record FluidState(Set<TagKey<Fluid>> tags) {
    public static final FluidState EMPTY = new FluidState(Set.of());

    public boolean is(TagKey<Fluid> tag) { return tags.contains(tag); }
}

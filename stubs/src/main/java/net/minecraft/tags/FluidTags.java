// Stand-in for the game's FluidTags: the water tag.
package net.minecraft.tags;

import net.minecraft.world.level.material.Fluid;

public class FluidTags {
    public static final TagKey<Fluid> WATER = new TagKey<>("water");
}

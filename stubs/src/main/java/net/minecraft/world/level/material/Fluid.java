// Stand-in for the game's Fluid: marks the fluid tags.
package net.minecraft.world.level.material;

public class Fluid {
}

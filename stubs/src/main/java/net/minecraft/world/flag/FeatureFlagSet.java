// Stand-in for the game's FeatureFlagSet.
package net.minecraft.world.flag;

public record FeatureFlagSet(String name) {
}

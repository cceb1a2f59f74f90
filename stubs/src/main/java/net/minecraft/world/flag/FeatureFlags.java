// Stand-in for the game's FeatureFlags: the default flag set.
package net.minecraft.world.flag;

public class FeatureFlags {
    public static final FeatureFlagSet DEFAULT_FLAGS = new FeatureFlagSet("vanilla");
}

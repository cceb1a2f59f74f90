// Stand-in for the game's WaterAvoidingRandomStrollGoal: a plain goal to wander.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class WaterAvoidingRandomStrollGoal extends Goal {
    public WaterAvoidingRandomStrollGoal(Mob mob, double speed) { }

    /**
     * Always true here; the game needs a random spot it can reach.
     */
    @Override
    public boolean canUse() { return true; }
}

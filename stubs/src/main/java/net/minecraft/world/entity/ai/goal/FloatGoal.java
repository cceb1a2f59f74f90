// Stand-in for the game's FloatGoal: a plain goal to keep a mob afloat.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class FloatGoal extends Goal {
    /**
     * Never runs here, unlike the game's, which swims the mob upward.
     */
    public FloatGoal(Mob mob) { }

    @Override
    public boolean canUse() { return false; }
}

// Stand-in for the game's Goal: a plain AI goal with a start condition.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
    public abstract boolean canUse();

    public boolean canContinueToUse() { return canUse(); }
}

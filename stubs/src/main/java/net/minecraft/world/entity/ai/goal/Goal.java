// Stand-in for the game's Goal: a plain AI goal with start and continue conditions, and start, stop and tick steps that do nothing unless a goal overrides them.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
    public abstract boolean canUse();

    public boolean canContinueToUse() { return canUse(); }
    public void start() { }
    public void stop() { }
    public void tick() { }
}

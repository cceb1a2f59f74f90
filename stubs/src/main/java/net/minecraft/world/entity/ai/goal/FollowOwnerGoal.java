// Stand-in for the game's FollowOwnerGoal: a plain goal to follow the owner.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.TamableAnimal;

public class FollowOwnerGoal extends Goal {
    private final TamableAnimal mob;
    private final float startDistance;

    public FollowOwnerGoal(TamableAnimal mob, double speed, float startDistance, float stopDistance) {
        this.mob = mob;
        this.startDistance = startDistance;
    }

    /**
     * Starts even while sitting and never moves the mob, unlike the game's.
     */
    @Override
    public boolean canUse() { return mob.getOwner() != null && mob.distanceToSqr(mob.getOwner()) > startDistance * startDistance; }
}

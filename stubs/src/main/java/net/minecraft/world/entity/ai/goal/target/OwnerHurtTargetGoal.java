// Stand-in for the game's OwnerHurtTargetGoal: when the owner has hurt a mob that is not yet the tamed mob's target, makes it the target, and runs while that target is held and alive.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.Goal;

public class OwnerHurtTargetGoal extends Goal {
    private final TamableAnimal mob;

    public OwnerHurtTargetGoal(TamableAnimal mob) { this.mob = mob; }

    /**
     * Unlike the game, ignores when the owner last hurt it.
     */
    @Override
    public boolean canUse() {
        LivingEntity owner = mob.getOwner();
        return mob.isTame() && owner != null && owner.getLastHurtMob() != null && owner.getLastHurtMob() != mob.getTarget();
    }

    @Override
    public boolean canContinueToUse() { return mob.getTarget() != null && mob.getTarget().isAlive(); }

    @Override
    public void start() { mob.setTarget(mob.<LivingEntity>getOwner().getLastHurtMob()); }
}

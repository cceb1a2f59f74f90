// Stand-in for the game's OwnerHurtByTargetGoal: a plain goal to attack what hurt the owner.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.Goal;

public class OwnerHurtByTargetGoal extends Goal {
    private final TamableAnimal mob;

    public OwnerHurtByTargetGoal(TamableAnimal mob) { this.mob = mob; }

    @Override
    public boolean canUse() {
        LivingEntity owner = mob.getOwner();
        return mob.isTame() && owner != null && owner.getLastHurtMob() != null;
    }
}

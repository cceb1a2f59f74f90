// Stand-in for the game's OwnerHurtTargetGoal: a plain goal to attack what the owner attacked.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.Goal;

public class OwnerHurtTargetGoal extends Goal {
    private final TamableAnimal mob;

    public OwnerHurtTargetGoal(TamableAnimal mob) { this.mob = mob; }

    @Override
    public boolean canUse() {
        LivingEntity owner = mob.getOwner();
        return mob.isTame() && owner != null && owner.getLastHurtMob() != null;
    }
}

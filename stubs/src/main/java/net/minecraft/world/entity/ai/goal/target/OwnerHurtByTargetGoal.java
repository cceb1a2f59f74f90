// Stand-in for the game's OwnerHurtByTargetGoal: a plain goal to attack what hurt the owner; the stand-in keeps no attacker, so it never starts.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.Goal;

public class OwnerHurtByTargetGoal extends Goal {
    public OwnerHurtByTargetGoal(TamableAnimal mob) { }

    @Override
    public boolean canUse() { return false; }
}

// Stand-in for the game's MeleeAttackGoal: a plain goal to fight the mob's target.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class MeleeAttackGoal extends Goal {
    private final Mob mob;

    public MeleeAttackGoal(Mob mob, double speed, boolean followWithoutSight) { this.mob = mob; }

    @Override
    public boolean canUse() { return mob.getTarget() != null && mob.getTarget().isAlive(); }
}

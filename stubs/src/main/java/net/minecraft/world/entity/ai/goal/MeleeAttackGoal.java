// Stand-in for the game's MeleeAttackGoal: fights the mob's target, hitting it when within reach (distance squared 4 or less) at most once every 20 ticks; no path finding.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class MeleeAttackGoal extends Goal {
    private final Mob mob;
    private int cooldown;

    public MeleeAttackGoal(Mob mob, double speed, boolean followWithoutSight) { this.mob = mob; }

    @Override
    public boolean canUse() { return mob.getTarget() != null && mob.getTarget().isAlive(); }

    @Override
    public void tick() {
        LivingEntity target = mob.getTarget();
        if (cooldown > 0) cooldown--;
        // Fixed reach; the game's depends on both hitboxes.
        if (cooldown == 0 && target != null && mob.distanceToSqr(target) <= 4) {
            cooldown = 20;
            mob.doHurtTarget((ServerLevel) mob.level(), target);
        }
    }
}

// Stand-in for the game's LookAtPlayerGoal: a plain goal to look at a nearby player.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookAtPlayerGoal extends Goal {
    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAt, float distance) { }

    @Override
    public boolean canUse() { return true; }
}

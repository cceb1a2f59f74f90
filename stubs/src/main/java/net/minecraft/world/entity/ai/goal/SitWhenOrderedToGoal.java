// Stand-in for the game's SitWhenOrderedToGoal: a plain goal to sit when ordered.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.TamableAnimal;

public class SitWhenOrderedToGoal extends Goal {
    private final TamableAnimal mob;

    public SitWhenOrderedToGoal(TamableAnimal mob) { this.mob = mob; }

    /**
     * Checks only the order; the game also needs a tame mob on the ground.
     */
    @Override
    public boolean canUse() { return mob.isOrderedToSit(); }
}

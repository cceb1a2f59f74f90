// Stand-in for the game's PathNavigation: the point a mob is walking to, if any.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    protected final Mob mob;
    private Vec3 target;

    public PathNavigation(Mob mob) { this.mob = mob; }

    /**
     * Always true; no path is sought.
     */
    public boolean moveTo(double x, double y, double z, double speed) {
        target = new Vec3(x, y, z);
        return true;
    }

    public boolean isDone() { return target == null; }
    public void stop() { target = null; }
}

// Stand-in for the game's HitResult: what a ray hit.
package net.minecraft.world.phys;

public class HitResult {
    private final Type type;

    /**
     * Location is dropped here; the game keeps it.
     */
    public HitResult(Vec3 location, Type type) { this.type = type; }

    public Type getType() { return type; }

    public enum Type { MISS, BLOCK, ENTITY }
}

// Stand-in for the game's Axis: a unit axis that makes rotations about itself.
package com.mojang.math;

/**
 * Only XP and YP exist here; the game also defines XN, YN, ZP and ZN.
 */
public record Axis(float x, float y, float z) {
    public static final Axis XP = new Axis(1, 0, 0);
    public static final Axis YP = new Axis(0, 1, 0);

    public Rotation rotationDegrees(float degrees) { return new Rotation(this, (float) Math.toRadians(degrees)); }

    public record Rotation(Axis axis, float radians) {}
}

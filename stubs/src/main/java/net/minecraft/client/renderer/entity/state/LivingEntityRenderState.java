// Stand-in for the game's LivingEntityRenderState: what a renderer copies from a living entity for one frame.
package net.minecraft.client.renderer.entity.state;

public class LivingEntityRenderState {
    public double x;
    public double y;
    public double z;
    public float yRot;
    public float xRot;
    public float ageInTicks;
    public int lightCoords;
    public int outlineColor;
}

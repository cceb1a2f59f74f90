// Stand-in for the game's OverlayTexture: the overlay value for "no hurt or flash tint".
package net.minecraft.client.renderer.texture;

public final class OverlayTexture {
    /**
     * Zero in this stub; the game's value is pack(0, 10), which is not zero.
     */
    public static final int NO_OVERLAY = 0;
}

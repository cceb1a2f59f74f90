// Stand-in for the game's ItemStackRenderState: a holder for an item's draw data (nothing is drawn here).
package net.minecraft.client.renderer.item;

public class ItemStackRenderState {
}

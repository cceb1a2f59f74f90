// Stand-in for the game's RenderLayerParent: the renderer a layer belongs to.
package net.minecraft.client.renderer.entity;

public interface RenderLayerParent<S, M> {
    M getModel();
}

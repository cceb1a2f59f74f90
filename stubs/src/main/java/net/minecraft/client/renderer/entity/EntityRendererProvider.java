// Stand-in for the game's EntityRendererProvider: makes an entity renderer from the client's baking context.
package net.minecraft.client.renderer.entity;

import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.block.BlockModelResolver;
import net.minecraft.world.entity.LivingEntity;

@FunctionalInterface
public interface EntityRendererProvider<T extends LivingEntity> {
    LivingEntityRenderer<T, ?, ?> create(Context context);

    /**
     * Takes no arguments here; the game constructs it with the client's model set and managers.
     */
    final class Context {
        private final BlockModelResolver blockModelResolver = new BlockModelResolver();

        public ModelPart bakeLayer(ModelLayerLocation layer) { return ModelLayerRegistry.createLayer(layer).bakeRoot(); }

        public BlockModelResolver getBlockModelResolver() { return blockModelResolver; }
    }
}

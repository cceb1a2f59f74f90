// Stand-in for Fabric API's ModelLayerRegistry: layer definition providers by model layer.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public final class ModelLayerRegistry {
    private static final Map<ModelLayerLocation, TexturedLayerDefinitionProvider> LAYERS = new HashMap<>();

    public static void registerModelLayer(ModelLayerLocation layer, TexturedLayerDefinitionProvider provider) {
        LAYERS.put(layer, provider);
    }

    public static LayerDefinition createLayer(ModelLayerLocation layer) {
        TexturedLayerDefinitionProvider provider = LAYERS.get(layer);
        if (provider == null) throw new IllegalArgumentException("No model layer registered for " + layer);
        return provider.createLayerDefinition();
    }

    @FunctionalInterface
    public interface TexturedLayerDefinitionProvider {
        LayerDefinition createLayerDefinition();
    }
}

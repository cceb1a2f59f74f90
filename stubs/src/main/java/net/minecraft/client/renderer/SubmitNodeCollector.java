// Stand-in for the game's SubmitNodeCollector: records, in order, the models and blocks submitted for drawing.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Nodes are only stored in lists for inspection and nothing is drawn, whereas the game's collector
 * queues them for rendering.
 */
public final class SubmitNodeCollector {
    public record ModelNode(ModelPart root, Identifier texture, float[] pose, int light, int overlay, int outlineColor) {}
    public record BlockNode(BlockState state, float[] pose, int light, int overlay, int outlineColor) {}

    private final List<ModelNode> models = new ArrayList<>();
    private final List<BlockNode> blocks = new ArrayList<>();

    public void submitModel(ModelPart root, Identifier texture, PoseStack poseStack, int light, int overlay, int outlineColor) {
        models.add(new ModelNode(root, texture, poseStack.pose(), light, overlay, outlineColor));
    }

    public void submitBlockModel(BlockState state, PoseStack poseStack, int light, int overlay, int outlineColor) {
        blocks.add(new BlockNode(state, poseStack.pose(), light, overlay, outlineColor));
    }

    public List<ModelNode> models() { return models; }
    public List<BlockNode> blocks() { return blocks; }
}

package com.example.stonepet;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

/**
 * The pet's body: one plain block.
 */
public class StoneBlockPetEntityModel extends EntityModel<StoneBlockPetRenderState> {
    /**
     * Kept so setupAnim can shift the body without looking it up by name each frame.
     */
    private final ModelPart body;

    public StoneBlockPetEntityModel(ModelPart root) {
        super(root);
        this.body = root.getChild("body");
    }

    /**
     * The part name "body" must match the getChild lookup in the constructor, or baking the model
     * fails.
     */
    public static LayerDefinition getTexturedModelData() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        // A full 16x16x16 block standing on the ground (y 24 is the feet).
        root.addOrReplaceChild("body",
                CubeListBuilder.create().addBox(-8.0f, -16.0f, -8.0f, 16.0f, 16.0f, 16.0f),
                PartPose.offset(0.0f, 24.0f, 0.0f));
        // 64x32 fits the box texture of one 16-wide cube.
        return LayerDefinition.create(mesh, 64, 32);
    }

    @Override
    public void setupAnim(StoneBlockPetRenderState state) {
        // The base call resets the pose first, so the shift below applies once per frame and does
        // not pile up.
        super.setupAnim(state);
        // Sitting sinks the block a little.
        if (state.isOrderedToSit) {
            // Model y grows downward, so adding 2 lowers the block by 2 pixels.
            body.y += 2.0f;
        }
    }
}

/*
 * Draws the pet from the block model baked for its layer, with a 0.5 shadow radius and a back-core
 * layer on top. Each frame, extractRenderState copies the tame, sit, open and link flags and the
 * link channel from the entity into the render state, so the model and the layer read only that
 * state and never the entity.
 */
package com.example.stonepet;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;

/**
 * Draws the pet's block body and the repeater on its back.
 */
public class StoneBlockPetEntityRenderer
        extends MobRenderer<StoneBlockPetEntity, StoneBlockPetRenderState, StoneBlockPetEntityModel> {

    private static final Identifier TEXTURE =
            Identifier.fromNamespaceAndPath("stonepet", "textures/entity/stone_block_pet.png");

    public StoneBlockPetEntityRenderer(EntityRendererProvider.Context context) {
        super(context, new StoneBlockPetEntityModel(context.bakeLayer(ExampleModClient.STONE_BLOCK_PET_LAYER)), 0.5f);
        this.addLayer(new StoneBlockPetBackCoreFeatureRenderer(this, context.getBlockModelResolver()));
    }

    @Override
    public StoneBlockPetRenderState createRenderState() {
        return new StoneBlockPetRenderState();
    }

    @Override
    public void extractRenderState(StoneBlockPetEntity pet, StoneBlockPetRenderState state, float partialTick) {
        // The superclass fills the shared living-entity fields first; the lines after it only add
        // the pet's own values.
        super.extractRenderState(pet, state, partialTick);
        // What the model and the back-core layer read.
        state.isTame = pet.isTame();
        state.isOrderedToSit = pet.isOrderedToSit();
        state.isOpen = pet.isOpen();
        state.isLinked = pet.isLinked();
        // The channel comes from the synced entity data, so a client-side pet shows the value set
        // on the server.
        state.petChannel = pet.getEntityData().get(StoneBlockPetEntity.PET_CHANNEL);
    }

    @Override
    public Identifier getTextureLocation(StoneBlockPetRenderState state) {
        return TEXTURE;
    }
}

/*
 * Draws a repeater block model on the pet's back to show its state. The repeater is locked when
 * the pet has no link and unlocked when it is linked, with its delay showing channel 1 to 4. It is
 * powered only when the pet is tame and not sitting. All block states are built once in static
 * fields, and each renderer keeps one reusable model render state for the unlinked case and one
 * per channel, which the resolver refreshes on every submit.
 */
package com.example.stonepet;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.block.BlockModelRenderState;
import net.minecraft.client.renderer.block.BlockModelResolver;
import net.minecraft.client.renderer.block.model.BlockDisplayContext;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class StoneBlockPetBackCoreFeatureRenderer
        extends RenderLayer<StoneBlockPetRenderState, StoneBlockPetEntityModel> {

    private static final BlockDisplayContext DISPLAY_CONTEXT = BlockDisplayContext.create();

    // Kein Core verlinkt, nicht im Folgemodus: Powered=false, Locked=true
    private static final BlockState UNLINKED_OFF = Blocks.REPEATER.defaultBlockState()
            .setValue(BlockStateProperties.POWERED, false)
            .setValue(BlockStateProperties.LOCKED, true);

    // Kein Core verlinkt, im Folgemodus: Powered=true, Locked=true
    private static final BlockState UNLINKED_ON = Blocks.REPEATER.defaultBlockState()
            .setValue(BlockStateProperties.POWERED, true)
            .setValue(BlockStateProperties.LOCKED, true);

    // Core verlinkt (Locked=false), nicht im Folgemodus (Powered=false), Verzögerung zeigt Kanal an (1-4)
    private static final BlockState[] LINKED_OFF_STATES = new BlockState[4];

    // Core verlinkt (Locked=false), im Folgemodus (Powered=true), Verzögerung zeigt Kanal an (1-4)
    private static final BlockState[] LINKED_ON_STATES = new BlockState[4];

    static {
        // Index i holds delay i + 1, so channel c maps to index c - 1.
        for (int i = 0; i < 4; i++) {
            LINKED_OFF_STATES[i] = Blocks.REPEATER.defaultBlockState()
                    .setValue(BlockStateProperties.POWERED, false)
                    .setValue(BlockStateProperties.LOCKED, false)
                    .setValue(BlockStateProperties.DELAY, i + 1);

            LINKED_ON_STATES[i] = Blocks.REPEATER.defaultBlockState()
                    .setValue(BlockStateProperties.POWERED, true)
                    .setValue(BlockStateProperties.LOCKED, false)
                    .setValue(BlockStateProperties.DELAY, i + 1);
        }
    }

    private final BlockModelResolver blockModelResolver;
    private final BlockModelRenderState unlinkedModel = new BlockModelRenderState();
    /**
     * One render state per channel, filled in the constructor, so each channel updates its own
     * slot.
     */
    private final BlockModelRenderState[] linkedModels = new BlockModelRenderState[4];

    public StoneBlockPetBackCoreFeatureRenderer(
            RenderLayerParent<StoneBlockPetRenderState, StoneBlockPetEntityModel> renderer,
            BlockModelResolver blockModelResolver) {
        super(renderer);
        this.blockModelResolver = blockModelResolver;
        for (int i = 0; i < 4; i++) {
            linkedModels[i] = new BlockModelRenderState();
        }
    }

    @Override
    public void submit(PoseStack poseStack, SubmitNodeCollector submitNodeCollector,
                       int lightCoords, StoneBlockPetRenderState state, float yRot, float xRot) {

        // Follow mode means tame and not ordered to sit, so an untamed pet is always shown
        // unpowered.
        boolean isFollowMode = state.isTame && !state.isOrderedToSit;
        BlockModelRenderState targetModel;

        if (!state.isLinked) {
            // Kein Core verlinkt: Powered nur im Folgemodus
            BlockState renderState = isFollowMode ? UNLINKED_ON : UNLINKED_OFF;
            blockModelResolver.update(unlinkedModel, renderState, DISPLAY_CONTEXT);
            targetModel = unlinkedModel;
        } else {
            // Core ist verlinkt: Kanal über die Verzögerung, Powered nur im Folgemodus
            int delayIndex = Mth.clamp(state.petChannel - 1, 0, 3);
            // delayIndex is clamped to 0 to 3 just above: channel 3 gives index 2 and delay 3,
            // channel 0 or below falls back to delay 1, and 7 gives delay 4.
            BlockState renderState = isFollowMode ? LINKED_ON_STATES[delayIndex] : LINKED_OFF_STATES[delayIndex];

            blockModelResolver.update(linkedModels[delayIndex], renderState, DISPLAY_CONTEXT);
            targetModel = linkedModels[delayIndex];
        }

        // Pushing and later popping the pose keeps these transforms from reaching later layers
        // drawn with the same stack.
        poseStack.pushPose();

        // Im Sitzen etwas höher
        float sitOffset = state.isOrderedToSit ? 0.12f : 0.0f;

        // Position hinter dem Pet
        poseStack.translate(0.0f, 0.55f + sitOffset, 0.9f);

        // Block um 90 Grad um die X-Achse drehen
        poseStack.mulPose(Axis.XP.rotationDegrees(90.0f));

        // Ausrichtung um die Y-Achse
        poseStack.mulPose(Axis.YP.rotationDegrees(0.0f));

        // Größe anpassen
        poseStack.scale(0.8f, 0.8f, 0.8f);

        // Applied last, so it acts first on the model. It centres the unit block on the origin,
        // then the block is scaled to 0.8, turned 90 degrees about X, and moved 0.55 up (0.67 when
        // sitting) and 0.9 along Z.
        poseStack.translate(-0.5f, -0.5f, -0.5f);

        // Submit des Modells
        targetModel.submit(poseStack, submitNodeCollector, lightCoords,
                OverlayTexture.NO_OVERLAY, state.outlineColor);

        poseStack.popPose();
    }
}

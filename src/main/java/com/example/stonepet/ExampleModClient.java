/*
 * Client-side setup run once at client start: it binds the pet entity type to its renderer and
 * model layer, binds the pet menu type to its screen, and opens a pet list screen whenever the
 * server sends a ledger sync payload.
 */
package com.example.stonepet;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.Identifier;

public class ExampleModClient implements ClientModInitializer {
	/**
	 * Key under which the model's layer definition is registered below; any code that bakes this
	 * model has to use the same key.
	 */
	public static final ModelLayerLocation STONE_BLOCK_PET_LAYER = new ModelLayerLocation(
			Identifier.fromNamespaceAndPath("stonepet", "stone_block_pet"),
			"main"
	);

	@Override
	public void onInitializeClient() {
		EntityRendererRegistry.register(ModEntities.STONE_BLOCK_PET, StoneBlockPetEntityRenderer::new);
		ModelLayerRegistry.registerModelLayer(STONE_BLOCK_PET_LAYER, StoneBlockPetEntityModel::getTexturedModelData);
		MenuScreens.register(ModMenuTypes.STONE_PET_MENU, StoneBlockPetScreen::new);
		// Network handlers run off the main thread, so the screen is opened through execute on the
		// client thread, with no parent screen.
		ClientPlayNetworking.registerGlobalReceiver(SyncPetLedgerPayload.ID, (payload, context) ->
				context.client().execute(() ->
						Minecraft.getInstance().gui.setScreen(new PetListScreen(null, payload.pets()))
				)
		);
	}
}

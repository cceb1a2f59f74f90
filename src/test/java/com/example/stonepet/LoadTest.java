/*
 * Checks that starting a Game runs both entrypoints. The main side must register the entity with
 * its attributes, the menu type, both effects, the tab with its four items, the clientbound ledger
 * payload and the two server receivers. The client side must add the renderer, the model layer,
 * the ledger receiver and a screen factory for the pet menu.
 */
package com.example.stonepet;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import host.Game;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class LoadTest {
    /**
     * Every registry lookup in these tests uses the stonepet namespace.
     */
    static Identifier id(String path) { return Identifier.fromNamespaceAndPath("stonepet", path); }

    @Test
    void mainEntrypointRegistersEverything() {
        Game game = Game.start();
        assertSame(ModEntities.STONE_BLOCK_PET, BuiltInRegistries.ENTITY_TYPE.getValue(id("stone_block_pet")));
        assertSame(ModMenuTypes.STONE_PET_MENU, BuiltInRegistries.MENU.getValue(id("stone_pet_menu")));
        assertInstanceOf(FlashbangEffect.class, BuiltInRegistries.MOB_EFFECT.getValue(id("flashbang")));
        assertInstanceOf(GravitySmashEffect.class, BuiltInRegistries.MOB_EFFECT.getValue(id("gravity_smash")));
        // The tab's display items must be exactly these four items, in this order.
        assertEquals(List.of(ModItems.STONE_PET_CORE, ModItems.GUIDE_BOOK, ModItems.LINK_STONE, ModItems.RECALL_COMPASS),
                BuiltInRegistries.CREATIVE_MODE_TAB.getValue(id("stonepet_tab")).getDisplayItems().stream().map(ItemStack::getItem).toList());
        for (String item : List.of("stone_pet_core", "guide_book", "link_stone", "recall_compass")) {
            assertNotNull(BuiltInRegistries.ITEM.getValue(id(item)), item);
        }
        var pet = ModEntities.STONE_BLOCK_PET.create(game.server.overworld());
        // The attributes are read from a pet that was created but never added to a level, so they
        // come from the registered attribute set alone.
        assertEquals(9999.0, pet.getAttribute(Attributes.MAX_HEALTH).getValue());
        assertEquals(36.0, pet.getAttribute(Attributes.FOLLOW_RANGE).getValue());
        assertTrue(PayloadTypeRegistry.clientboundPlay().types().contains(SyncPetLedgerPayload.ID));
        assertTrue(ServerPlayNetworking.hasReceiver(SetLinkedPosPayload.ID));
        assertTrue(ServerPlayNetworking.hasReceiver(PetCommandPayload.ID));
    }

    @Test
    void clientEntrypointRegistersRendererLayerScreenAndReceiver() {
        Game game = Game.start();
        assertNotNull(EntityRendererRegistry.get(ModEntities.STONE_BLOCK_PET));
        assertNotNull(ModelLayerRegistry.createLayer(ExampleModClient.STONE_BLOCK_PET_LAYER));
        assertTrue(ClientPlayNetworking.hasReceiver(SyncPetLedgerPayload.ID));
        // Creating a screen for the pet menu type must put a StoneBlockPetScreen on the client
        // gui, which proves the factory was registered.
        MenuScreens.create(ModMenuTypes.STONE_PET_MENU, game.client, 1, ModItems.STONE_PET_CORE.getDefaultInstance().getHoverName());
        assertInstanceOf(StoneBlockPetScreen.class, game.client.gui.screen);
    }
}

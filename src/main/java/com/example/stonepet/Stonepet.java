/*
 * Mod entry point that registers entities, items, menu types, creative tabs, default attributes
 * for the pet entity and effects, then the network payloads. One clientbound payload type is
 * registered with its codec. Two serverbound types each get a global receiver that delegates to
 * the payload's own handle method.
 */
package com.example.stonepet;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;

public class Stonepet implements ModInitializer {
    @Override
    public void onInitialize() {
        ModEntities.register();
        ModItems.register();
        ModMenuTypes.register();
        ModCreativeTabs.register();
        // Default attributes for STONE_BLOCK_PET come from StoneBlockPetEntity.createAttributes
        // and are registered after ModEntities.register.
        FabricDefaultAttributeRegistry.register(
                ModEntities.STONE_BLOCK_PET,
                StoneBlockPetEntity.createAttributes()
        );
        ModEffects.register();

        // 注册自定义网络包类型
        PayloadTypeRegistry.clientboundPlay().register(SyncPetLedgerPayload.ID, SyncPetLedgerPayload.CODEC);
        // Each serverbound type is registered with its codec just before its receiver is attached.
        PayloadTypeRegistry.serverboundPlay().register(SetLinkedPosPayload.ID, SetLinkedPosPayload.CODEC);
        ServerPlayNetworking.registerGlobalReceiver(SetLinkedPosPayload.ID, (payload, context) -> SetLinkedPosPayload.handle(payload, context));

        PayloadTypeRegistry.serverboundPlay().register(PetCommandPayload.ID, PetCommandPayload.CODEC);
        ServerPlayNetworking.registerGlobalReceiver(PetCommandPayload.ID, (payload, context) -> PetCommandPayload.handle(payload, context));
    }
}

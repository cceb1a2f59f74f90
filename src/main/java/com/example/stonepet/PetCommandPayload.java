/*
 * Carries a pet command from the client to the server and carries it out there. The client calls
 * sendWarpCommand, which always sends action 0, and CODEC writes the three fields as int, UUID and
 * int in that order. On the server, handle queues its work as a server task. That work looks the
 * UUID up among the sender's own ledger records. For action 0 it discards every entity with that
 * UUID in any level, then spawns a fresh StoneBlockPetEntity at the player with the same UUID and
 * restores it from the record.
 */
package com.example.stonepet;

import java.util.UUID;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.UUIDUtil;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

// Packet carrying a command for a pet; action 0 warps the pet to the player
public record PetCommandPayload(int actionType, UUID petUuid, int targetChannel) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<PetCommandPayload> ID = new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("stonepet", "pet_command"));

    /**
     * Field order here is the wire order, and client and server decode with this same composite,
     * so reordering or adding a field changes the packet layout on both sides.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, PetCommandPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, PetCommandPayload::actionType,
            UUIDUtil.STREAM_CODEC, PetCommandPayload::petUuid,
            ByteBufCodecs.INT, PetCommandPayload::targetChannel,
            PetCommandPayload::new
    );

    @Override public CustomPacketPayload.Type<? extends CustomPacketPayload> type() { return ID; }

    /**
     * Only the warp action is built here; targetChannel is filled with 0, and handle never reads
     * it.
     */
    public static void sendWarpCommand(UUID petUuid) {
        ClientPlayNetworking.send(new PetCommandPayload(0, petUuid, 0));
    }

    public static void handle(PetCommandPayload payload, ServerPlayNetworking.Context context) {
        ServerPlayer player = context.player();
        ServerLevel serverLevel = player.level();
        MinecraftServer server = context.server();

        // The lookup, discard and spawn are queued through execute, so they run as a task on the
        // server, which owns entities and saved data.
        context.server().execute(() -> {
            UUID targetUuid = payload.petUuid();
            // getServerState resolves to the overworld's storage, so the same ledger is read
            // whichever dimension the player is in.
            PetstoneLedgerState state = PetstoneLedgerState.getServerState(server.overworld());

            // Check if the player owns a pet with this UUID
            PetstoneLedgerState.PetRecord targetRecord = null;
            // Only pets listed under the sender's own UUID are accepted, so a packet naming an
            // unknown UUID or another player's pet ends in the not-found message.
            for (PetstoneLedgerState.PetRecord record : state.getPlayerPets(player.getUUID())) {
                if (record.entityUuid.equals(targetUuid)) {
                    targetRecord = record;
                    break;
                }
            }

            if (targetRecord == null) {
                player.sendSystemMessage(Component.translatable("item.stonepet.recall_compass.not_found"));
                return;
            }

            if (payload.actionType() == 0) { // Warp
                // Kill the old entity instantly
                for (ServerLevel level : server.getAllLevels()) {
                    Entity oldEntity = level.getEntity(targetUuid);
                    if (oldEntity instanceof StoneBlockPetEntity oldPet) {
                        oldPet.setRemoveFromLedger(false);
                        oldPet.discard();
                    } else if (oldEntity != null) {
                        oldEntity.discard();
                    }
                }

                // Spawn the new entity at the player's exact position
                StoneBlockPetEntity newPet = new StoneBlockPetEntity(ModEntities.STONE_BLOCK_PET, serverLevel);
                newPet.setPos(player.getX(), player.getY(), player.getZ());
                newPet.setYRot(player.getYRot());
                newPet.setXRot(player.getXRot());
                // The new body takes over the old UUID, keeping the ledger key valid; the loop
                // above has already discarded any entity holding it.
                newPet.setUUID(targetUuid);
                newPet.warpTimestamp = System.currentTimeMillis();

                // Retrieve custom name
                if (targetRecord.customName != null && !targetRecord.customName.isEmpty()) {
                    newPet.setCustomName(Component.literal(targetRecord.customName));
                }

                // Mark the new entity as freshly spawned
                newPet.markAsNewlySpawned();
                // Spawn the entity
                serverLevel.addFreshEntity(newPet);

                // Restore the pet's state from its ledger record
                newPet.restoreFromRecord(player, targetRecord, server);

                player.sendSystemMessage(Component.translatable("item.stonepet.recall_compass.warped"));
            }
        });
    }
}

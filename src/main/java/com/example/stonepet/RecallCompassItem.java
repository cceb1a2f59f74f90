/*
 * On the server, this item copies the player's ledger records into a SyncPetLedgerPayload and
 * sends it to that player's client. Null fields are replaced before sending: the position with 0,
 * 0, 0, the name and block id with empty strings, and the dimension with the overworld id. With no
 * pets the player gets the not-found message and the use fails. On the client the method only
 * returns SUCCESS.
 */
package com.example.stonepet;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public class RecallCompassItem extends Item {
    public RecallCompassItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        if (!level.isClientSide() && player instanceof ServerPlayer serverPlayer) {
            ServerLevel serverLevel = (ServerLevel) level;
            PetstoneLedgerState ledger = PetstoneLedgerState.getServerState(serverLevel);
            List<PetstoneLedgerState.PetRecord> pets = ledger.getPlayerPets(player.getUUID());

            List<SyncPetLedgerPayload.PetInfo> petInfos = new ArrayList<>();
            for (PetstoneLedgerState.PetRecord rec : pets) {
                // Ensure no nulls
                BlockPos safePos = rec.lastKnownPos != null ? rec.lastKnownPos : BlockPos.ZERO;
                String safeName = rec.customName != null ? rec.customName : "";
                String safeBlockId = rec.linkedBlockId != null ? rec.linkedBlockId : "";
                String safeDimension = rec.dimension != null ? rec.dimension : Level.OVERWORLD.identifier().toString();

                petInfos.add(new SyncPetLedgerPayload.PetInfo(
                        rec.entityUuid,
                        safeName,
                        rec.channel,
                        safePos,
                        safeBlockId,
                        safeDimension
                ));
            }

            // petInfos holds one entry per record, so it is empty exactly when the player has no
            // pets; this returns FAIL, while the other paths return SUCCESS.
            if (petInfos.isEmpty()) {
                player.sendSystemMessage(Component.translatable("item.stonepet.recall_compass.not_found"));
                return InteractionResult.FAIL;
            }

            ServerPlayNetworking.send(serverPlayer, new SyncPetLedgerPayload(petInfos));
        }
        return InteractionResult.SUCCESS;
    }
}

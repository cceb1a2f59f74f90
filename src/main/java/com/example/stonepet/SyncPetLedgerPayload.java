/*
 * Carries a list of pet entries in one custom network payload registered under the
 * stonepet:sync_pet_ledger type. PET_INFO_CODEC reads and writes the six fields of each PetInfo,
 * and CODEC applies it to every element of the list. type() returns ID so the networking layer can
 * match the payload to its codec.
 */
package com.example.stonepet;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.UUIDUtil;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record SyncPetLedgerPayload(List<PetInfo> pets) implements CustomPacketPayload {

    public record PetInfo(UUID entityUuid, String customName, int channel, BlockPos pos, String linkedBlockId, String dimension) {
    }

    public static final CustomPacketPayload.Type<SyncPetLedgerPayload> ID =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("stonepet", "sync_pet_ledger"));

    /**
     * Both encoding and decoding follow this field order, and PetInfo::new receives the decoded
     * values in the same order, so any reordering changes the wire layout on both sides at once.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, PetInfo> PET_INFO_CODEC = StreamCodec.composite(
            UUIDUtil.STREAM_CODEC,
            PetInfo::entityUuid,
            ByteBufCodecs.STRING_UTF8,
            PetInfo::customName,
            ByteBufCodecs.INT,
            PetInfo::channel,
            BlockPos.STREAM_CODEC,
            PetInfo::pos,
            ByteBufCodecs.STRING_UTF8,
            PetInfo::linkedBlockId,
            ByteBufCodecs.STRING_UTF8,
            PetInfo::dimension,
            PetInfo::new
    );

    /**
     * The list codec writes the entry count before the entries, so an empty list encodes as a bare
     * count of zero.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SyncPetLedgerPayload> CODEC = StreamCodec.composite(
            PET_INFO_CODEC.apply(ByteBufCodecs.list()),
            SyncPetLedgerPayload::pets,
            SyncPetLedgerPayload::new
    );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return ID;
    }
}

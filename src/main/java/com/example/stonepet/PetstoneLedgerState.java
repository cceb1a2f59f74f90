/*
 * Keeps every player's pets as a map from player UUID to a map from entity UUID to PetRecord,
 * saved as world data. For saving, getFlatEntries flattens the nested maps into FlatEntry values
 * that ENTRY_CODEC writes with UUIDs as strings. Loading goes the other way through the list
 * constructor. updatePet and removePet mark the data dirty so it gets written. getServerState
 * resolves the instance from the overworld's storage, so all levels share one ledger.
 */
package com.example.stonepet;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.datafix.DataFixTypes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

// Save the Info of all Pets in the World "ledger"
public class PetstoneLedgerState extends SavedData {

    /**
     * Every field except entityUuid can be changed, and getPlayerPets returns these same objects,
     * so writing to a returned record changes the ledger's entry directly.
     */
    public static class PetRecord {
        public final UUID entityUuid;
        public String customName;
        public int channel;
        public BlockPos lastKnownPos;
        public String linkedBlockId;
        public String dimension;

        public PetRecord(UUID entityUuid, String customName, int channel, BlockPos lastKnownPos, String linkedBlockId, String dimension) {
            this.entityUuid = entityUuid;
            this.customName = customName;
            this.channel = channel;
            this.lastKnownPos = lastKnownPos;
            this.linkedBlockId = linkedBlockId;
            this.dimension = dimension;
        }
    }

    /**
     * The outer key is the owner and the inner key is the pet's entity UUID, so each pet UUID
     * appears at most once per owner.
     */
    private final Map<UUID, Map<UUID, PetRecord>> ledger = new HashMap<>();

    public PetstoneLedgerState() {

    }

// Flat form of one ledger entry, used by the codec
    public static class FlatEntry {
        public final String customName, playerUuid, entityUuid, linkedBlockId, dimension;
        public final int channel;
        public final BlockPos pos;

        public FlatEntry(String playerUuid, String entityUuid, String customName, int channel, BlockPos pos, String linkedBlockId, String dimension) {
            this.playerUuid = playerUuid;
            this.entityUuid = entityUuid;
            this.customName = customName;
            this.channel = channel;
            this.pos = pos;
            this.linkedBlockId = linkedBlockId;
            this.dimension = dimension;
        }
    }

    /**
     * UUIDs are stored as strings here and parsed back in the list constructor; the field names
     * are the saved keys.
     */
    private static final Codec<FlatEntry> ENTRY_CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.STRING.fieldOf("player_uuid").forGetter(e -> e.playerUuid),
            Codec.STRING.fieldOf("entity_uuid").forGetter(e -> e.entityUuid),
            Codec.STRING.fieldOf("custom_name").forGetter(e -> e.customName),
            Codec.INT.fieldOf("channel").forGetter(e -> e.channel),
            BlockPos.CODEC.fieldOf("pos").forGetter(e -> e.pos),
            Codec.STRING.fieldOf("linked_block_id").forGetter(e -> e.linkedBlockId),
            Codec.STRING.fieldOf("dimension").forGetter(e -> e.dimension)
    ).apply(i, FlatEntry::new));

    /**
     * Rebuilds the nested maps from the saved entries. An entry whose player or entity UUID
     * doesn't parse throws IllegalArgumentException and is skipped, and a later entry with the
     * same pair overwrites an earlier one.
     */
    public PetstoneLedgerState(List<FlatEntry> entries) {
        for (FlatEntry entry : entries) {
            try {
                UUID pUuid = UUID.fromString(entry.playerUuid);
                UUID eUuid = UUID.fromString(entry.entityUuid);
                ledger.computeIfAbsent(pUuid, k -> new HashMap<>())
                        .put(eUuid, new PetRecord(eUuid, entry.customName, entry.channel, entry.pos, entry.linkedBlockId, entry.dimension));
            } catch (IllegalArgumentException ignored) {} // Skip entries with malformed UUIDs
        }
    }

    public static final Codec<PetstoneLedgerState> CODEC = RecordCodecBuilder.create(i -> i.group(
            ENTRY_CODEC.listOf().fieldOf("entries").forGetter(PetstoneLedgerState::getFlatEntries)
    ).apply(i, PetstoneLedgerState::new));

    private List<FlatEntry> getFlatEntries() {
        List<FlatEntry> list = new ArrayList<>();
        for (Map.Entry<UUID, Map<UUID, PetRecord>> pEntry : ledger.entrySet()) {
            String pUuid = pEntry.getKey().toString();
            for (PetRecord rec : pEntry.getValue().values()) {
                list.add(new FlatEntry(pUuid, rec.entityUuid.toString(), rec.customName, rec.channel, rec.lastKnownPos, rec.linkedBlockId, rec.dimension));
            }
        }
        return list;
    }

    /**
     * The no-arg constructor gives an empty ledger when nothing is saved yet; CODEC handles
     * loading and saving.
     */
    public static final SavedDataType<PetstoneLedgerState> TYPE = new SavedDataType<>(
            Identifier.withDefaultNamespace("petstone_ledger"),
            PetstoneLedgerState::new,
            PetstoneLedgerState.CODEC,
            DataFixTypes.LEVEL
    );

// Lowest free channel (1-4) of the player, or -1 if all are taken
    public int getAvailableChannel(UUID playerUuid) {
        // usedChannels has 5 slots so a channel can index it directly and slot 0 stays unused.
        // Channels outside 1 to 4 are ignored. Example: pets on channels 1 and 3 give 2, and with
        // 1 through 4 taken the result is -1.
        Map<UUID, PetRecord> playerPets = ledger.getOrDefault(playerUuid, new HashMap<>());
        boolean[] usedChannels = new boolean[5];
        for (PetRecord rec : playerPets.values()) {
            if (rec.channel >= 1 && rec.channel <= 4) usedChannels[rec.channel] = true;
        }
        for (int i = 1; i <= 4; i++) {
            if (!usedChannels[i]) return i;
        }
        return -1;
    }

    // Add or replace the pet's record in the Ledger
    public void updatePet(UUID playerUuid, UUID entityUuid, String customName, int channel, BlockPos pos, String linkedBlockId, String dimension) {
        // A second call for the same player and pet replaces the record instead of adding another.
        ledger.computeIfAbsent(playerUuid, k -> new HashMap<>())
                .put(entityUuid, new PetRecord(entityUuid, customName, channel, pos, linkedBlockId, dimension));
        this.setDirty(true);
    }
    // Remove the pet from the Ledger
    public void removePet(UUID playerUuid, UUID entityUuid) {
        // An unknown player changes nothing and leaves the data clean; for a known player the data
        // is marked dirty even if the pet wasn't listed, and an emptied inner map stays in the
        // ledger.
        if (ledger.containsKey(playerUuid)) {
            ledger.get(playerUuid).remove(entityUuid);
            this.setDirty(true);
        }
    }
    // Copy of all pet records of the player
    public List<PetRecord> getPlayerPets(UUID playerUuid) {
        // The list is new, but its records are the ledger's own objects; an unknown player gives
        // an empty list.
        return new ArrayList<>(ledger.getOrDefault(playerUuid, new HashMap<>()).values());
    }

    public static PetstoneLedgerState getServerState(ServerLevel level) {
        // The passed level is used only to reach the server. The data lives in the overworld's
        // storage and is created with the no-arg constructor on first use.
        ServerLevel overworld = level.getServer().getLevel(Level.OVERWORLD);
        return overworld.getDataStorage().computeIfAbsent(TYPE);
    }

    /**
     * Returns null when either the player or the pet is absent.
     */
    public PetRecord getPetRecord(UUID playerUuid, UUID entityUuid) {
        Map<UUID, PetRecord> playerPets = ledger.get(playerUuid);
        if (playerPets != null) {
            return playerPets.get(entityUuid);
        }
        return null;
    }
}

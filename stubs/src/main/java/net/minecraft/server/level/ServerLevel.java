// Stand-in for the game's ServerLevel: one dimension of the server, with forced chunks, saved data, particles and sounds.
package net.minecraft.server.level;

import java.util.HashSet;
import java.util.Set;

import com.google.gson.JsonObject;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final Set<ChunkPos> forcedChunks = new HashSet<>();
    private final DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, JsonObject savedData) {
        super(dimension, false);
        this.server = server;
        this.dataStorage = new DimensionDataStorage(savedData);
    }

    public MinecraftServer getServer() { return server; }
    public DimensionDataStorage getDataStorage() { return dataStorage; }
    public ChunkSource getChunkSource() { return new ChunkSource(); }
    public Set<ChunkPos> getForcedChunks() { return forcedChunks; }

    public boolean setChunkForced(int x, int z, boolean forced) {
        // Only the set changes here and no chunk is loaded, while the game also adds a ticket that
        // keeps the chunk loaded.
        return forced ? forcedChunks.add(new ChunkPos(x, z)) : forcedChunks.remove(new ChunkPos(x, z));
    }

    @Override
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        // The update is only written to log and nothing is sent to any client.
        log.add("block " + pos.getX() + " " + pos.getY() + " " + pos.getZ() + " " + newState);
    }

    public void sendParticles(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        // This only writes a log line: no particles reach players, and the position, offsets and
        // speed are ignored.
        log.add("particles " + particle + " x" + count);
    }

    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        log.add("sound " + sound.location());
    }

    public class ChunkSource {
        public boolean hasChunk(int x, int z) { return !unloadedChunks.contains(new ChunkPos(x, z)); }
    }
}

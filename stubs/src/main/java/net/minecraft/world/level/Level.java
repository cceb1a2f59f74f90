// Stand-in for the game's Level: blocks by position (air by default), block entities, entities and loaded chunks, in memory.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;

/**
 * Unlike the game's Level, keeps everything in in-memory maps: an unset position reads as air, and
 * every chunk counts as loaded until setChunkLoaded marks it unloaded. sendBlockUpdated does
 * nothing, so block changes reach no client. Particles and entity events are only written to log,
 * and an entity event goes straight to that entity's own handler instead of being sent to clients.
 */
public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("the_nether"));
    public static final int MIN_Y = -64, MAX_Y = 320;

    private final ResourceKey<Level> dimension;
    private final boolean clientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    protected final Map<UUID, Entity> entities = new LinkedHashMap<>();
    protected final Set<ChunkPos> unloadedChunks = new HashSet<>();
    public final List<String> log = new ArrayList<>();
    public final RandomSource random = RandomSource.create();

    protected Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.clientSide = clientSide;
    }

    public boolean isClientSide() { return clientSide; }
    public ResourceKey<Level> dimension() { return dimension; }
    public RandomSource getRandom() { return random; }
    public DamageSources damageSources() { return new DamageSources(); }
    public Map<BlockPos, BlockState> blocks() { return blocks; }

    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    public FluidState getFluidState(BlockPos pos) { return getBlockState(pos).getFluidState(); }
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        if (old.equals(state)) return false;
        if (state.isAir()) blocks.remove(pos); else blocks.put(pos, state);
        if (old.getBlock() != state.getBlock()) {
            BlockEntity gone = blockEntities.remove(pos);
            if (gone != null) gone.setRemoved();
            BlockEntity be = state.getBlock().newBlockEntity(pos, state);
            if (be != null) {
                be.setLevel(this);
                blockEntities.put(pos, be);
            }
        }
        sendBlockUpdated(pos, old, state, flags);
        return true;
    }

    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    /**
     * Ignores the heightmap type and counts any non-air block, including ones the game's heightmap
     * skips such as tall grass; an empty column gives MIN_Y.
     */
    public int getHeight(Heightmap.Types type, int x, int z) {
        for (int y = MAX_Y; y >= MIN_Y; y--) {
            if (!getBlockState(new BlockPos(x, y, z)).isAir()) return y + 1;
        }
        return MIN_Y;
    }

    public boolean isLoaded(BlockPos pos) { return !unloadedChunks.contains(new ChunkPos(pos.getX() >> 4, pos.getZ() >> 4)); }

    public void setChunkLoaded(int x, int z, boolean loaded) {
        if (loaded) unloadedChunks.remove(new ChunkPos(x, z)); else unloadedChunks.add(new ChunkPos(x, z));
    }

    public Entity getEntity(UUID uuid) { return entities.get(uuid); }
    public List<Entity> getAllEntities() { return new ArrayList<>(entities.values()); }

    public boolean addFreshEntity(Entity entity) {
        if (entities.containsKey(entity.getUUID())) return false;
        entities.put(entity.getUUID(), entity);
        return true;
    }

    public void removeEntity(Entity entity) {
        if (entities.get(entity.getUUID()) == entity) entities.remove(entity.getUUID());
    }

    public List<Player> players() {
        return getEntitiesOfClass(Player.class, null, p -> true);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) { return getEntitiesOfClass(type, box, e -> true); }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities.values()) {
            if (type.isInstance(e) && (box == null || box.intersects(e.getBoundingBox())) && filter.test(type.cast(e))) found.add(type.cast(e));
        }
        return found;
    }

    public Player getNearestPlayer(Entity from, double range) {
        Player nearest = null;
        for (Player p : players()) {
            double d = p.distanceToSqr(from);
            if (d <= range * range && (nearest == null || d < nearest.distanceToSqr(from))) nearest = p;
        }
        return nearest;
    }

    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        log.add("particle " + particle);
    }

    public void broadcastEntityEvent(Entity entity, byte event) {
        log.add("event " + event + " " + entity.getUUID());
        entity.handleEntityEvent(event);
    }

    public void tick() {
        for (Entity e : getAllEntities()) if (!e.isRemoved()) e.tick();
    }
}

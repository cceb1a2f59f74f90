/*
 * Runs a tamable pet that links to one block in the world and takes its behaviour from that block.
 * The block's hardness sets the pet's attack and speed, its tool tags choose on-hit effects, and
 * its item rarity chooses on-hit effects and passive buffs for the owner. Linking stores the
 * position and dimension in fields and synced data, force-loads that chunk, registers a watch with
 * LinkedBlockWatchRegistry, and writes a record to PetstoneLedgerState kept on the overworld. On
 * the server, every 20 ticks, the pet removes same-UUID duplicates by warpTimestamp, retries
 * ledger syncs, applies buffs, refreshes the block's shape flags and runs the teleport fallback.
 * Loading and restoring only set pending flags, so stats and block checks run once the block's
 * chunk is loaded; the client only spawns particles.
 */
package com.example.stonepet;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SpeleothemBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.SpeleothemThickness;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class StoneBlockPetEntity extends TamableAnimal implements MenuProvider {
    private static final EntityDataAccessor<Boolean> IS_OPEN = SynchedEntityData.defineId(StoneBlockPetEntity.class, EntityDataSerializers.BOOLEAN);
    /**
     * Written only in updateLinkedBlockStatus, and true only when the block above is the other
     * part of the same multi-block.
     */
    public static final EntityDataAccessor<Boolean> HAS_BLOCK_ABOVE = SynchedEntityData.defineId(StoneBlockPetEntity.class, EntityDataSerializers.BOOLEAN);
    /**
     * One bit per horizontal neighbour that isConnectedMultiBlock accepts, at 1 <<
     * Direction.ordinal(): NORTH 4, SOUTH 8, WEST 16, EAST 32.
     */
    public static final EntityDataAccessor<Integer> SIDE_DIRECTIONS_MASK = SynchedEntityData.defineId(StoneBlockPetEntity.class, EntityDataSerializers.INT);

    /**
     * Holds BlockPos.ZERO while unlinked, so read it through getLinkedPos, which checks IS_LINKED
     * first.
     */
    public static final EntityDataAccessor<BlockPos> LINKED_BLOCK_POS = SynchedEntityData.defineId(StoneBlockPetEntity.class, EntityDataSerializers.BLOCK_POS);
    public static final EntityDataAccessor<Boolean> IS_LINKED = SynchedEntityData.defineId(StoneBlockPetEntity.class, EntityDataSerializers.BOOLEAN);
    /**
     * Synced copy of the linked block's state; passive buffs and the menu's linked flag read this
     * copy, not the live world.
     */
    public static final EntityDataAccessor<BlockState> LINKED_BLOCK_STATE = SynchedEntityData.defineId(StoneBlockPetEntity.class, EntityDataSerializers.BLOCK_STATE);
    public static final EntityDataAccessor<String> LINKED_DIMENSION = SynchedEntityData.defineId(StoneBlockPetEntity.class, EntityDataSerializers.STRING);

    /**
     * Item form of the linked block, carrying its block entity's components; rarity effects and
     * the ledger's block id are read from it.
     */
    public static final EntityDataAccessor<ItemStack> LINKED_ITEM_STACK = SynchedEntityData.defineId(StoneBlockPetEntity.class, EntityDataSerializers.ITEM_STACK);

    /**
     * Double plants count directly; otherwise the shears' TOOL component decides, either as
     * correct for drops or as mining faster than its default speed. A null state, or shears
     * without the component, gives false.
     */
    private boolean isShearsEffective(BlockState state) {
        if (state == null) return false;
        if (state.getBlock() instanceof net.minecraft.world.level.block.DoublePlantBlock) return true;
        var shears = Items.SHEARS.getDefaultInstance();
        var tool = shears.get(DataComponents.TOOL);
        if (tool == null) return false;
        if (tool.isCorrectForDrops(state)) return true;
        return tool.getMiningSpeed(state) > tool.defaultMiningSpeed();
    }

    /**
     * Red dust at scale 1.0, spawned on the client around tamed pets that are not sitting.
     */
    private static final net.minecraft.core.particles.DustParticleOptions TAME_PARTICLE = 
            new net.minecraft.core.particles.DustParticleOptions(0xFF0000, 1.0f);

    private static final double BASE_ATTACK = 1.5;
    private static final double BASE_SPEED = 0.32;
    private static final double ATTACK_PER_HARD = 1.8;

    /**
     * Stat bounds for applyLinkedBlockStats: speed never drops below MIN_SPEED, and hardness is
     * clamped at 50. Unbreakable blocks report a negative destroy speed and are also treated as
     * 50.
     */
    private static final double MIN_SPEED = 0.18; 
    private static final float HARDNESS_CAP = 50.0f;
    private static final float HARDNESS_UNBREAK = 50.0f;

    /**
     * Server-side copy of the link, null when unlinked; it is the one saved and used for chunk
     * forcing and watches.
     */
    @Nullable private BlockPos linkedBlockPos = null;
    private String linkedDimension = "";
    /**
     * Null when the dimension string is empty or will not parse, and getLinkedServerLevel then
     * falls back to the pet's current level.
     */
    private ResourceKey<Level> cachedDimensionKey = null;
    /**
     * Both flags are consumed in tick. Stats are retried every tick; validation runs once on the
     * next 20-tick pass.
     */
    private boolean pendingStatsApply = false;
    private boolean pendingLinkedValidation = false;
    
    /**
     * Until this is set, by markAsNewlySpawned or the first 20-tick server pass, renames are not
     * pushed to the ledger.
     */
    private boolean hasCheckedLedgerOnLoad = false;
    /**
     * remove() deletes the ledger record only while this is true; duplicate cleanup sets it false
     * so the surviving copy keeps its record.
     */
    private boolean shouldRemoveFromLedger = false;
    /**
     * Set when the save lacked LedgerSaved=true. Tick then syncs the pet and clears this once a
     * sync succeeds.
     */
    private boolean isLegacyPet = false;
    /**
     * Set when syncWithLedger found no owning Player, so the 20-tick pass retries.
     */
    private boolean pendingLedgerSync = false; 
    
    /**
     * When two copies with the same UUID exist, the one with the larger value survives; saved as
     * warp_timestamp.
     */
    public long warpTimestamp = 0L;

    public void setRemoveFromLedger(boolean value) { this.shouldRemoveFromLedger = value; }
    public void markAsNewlySpawned() { this.hasCheckedLedgerOnLoad = true; }

    /**
     * Null, empty or unparsable input clears both the string and the key. Each path writes the
     * result to LINKED_DIMENSION so clients see the same value.
     */
    private void setLinkedDimension(String dimension) {
        if (dimension == null || dimension.isEmpty()) {
            this.linkedDimension = "";
            this.cachedDimensionKey = null;
        } else {
            net.minecraft.resources.Identifier id = net.minecraft.resources.Identifier.tryParse(dimension);
            if (id == null) {
                this.linkedDimension = "";
                this.cachedDimensionKey = null;
            } else {
                this.linkedDimension = dimension;
                this.cachedDimensionKey = ResourceKey.create(Registries.DIMENSION, id);
            }
        }
        this.entityData.set(LINKED_DIMENSION, this.linkedDimension);
    }

    /**
     * Returns the level of the linked dimension, or the pet's own level when no key is set or the
     * server has no such level. Returns null only on the client.
     */
    public ServerLevel getLinkedServerLevel() {
        if (this.level() instanceof ServerLevel serverLevel) {
            if (this.cachedDimensionKey == null) return serverLevel;
            ServerLevel result = serverLevel.getServer().getLevel(this.cachedDimensionKey);
            return result != null ? result : serverLevel;
        }
        return null;
    }

    /**
     * Acts only for a tamed, standing pet whose owner is known and more than 15 blocks away (225
     * squared).
     */
    private void checkWaterTeleportFallback() {
        LivingEntity owner = this.getOwner();
        if (!this.isTame() || this.isInSittingPose() || owner == null) return;
        double distSqr = this.distanceToSqr(owner);
        if (distSqr > 15.0 * 15.0) {
            // Levelへの直接アクセスはServerLevelにキャストしてから行う
            if (!(this.level() instanceof ServerLevel serverLevel)) return;
            
            BlockPos ownerPos = owner.blockPosition();
            boolean isOwnerFlying = false;
            if (owner instanceof Player player) {
                isOwnerFlying = player.getAbilities().flying || player.isFallFlying();
            }
            
            if (isOwnerFlying) {
                // For a flying owner, the heightmap at the owner's x/z, ignoring leaves, gives the
                // ground column to drop the pet onto.
                int groundY = serverLevel.getHeight(net.minecraft.world.level.levelgen.Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, ownerPos.getX(), ownerPos.getZ());
                BlockPos targetGround = new BlockPos(ownerPos.getX(), groundY, ownerPos.getZ());
                if (serverLevel.getBlockState(targetGround.above()).isAir()) {
                    this.teleportTo(targetGround.getX() + 0.5, targetGround.getY(), targetGround.getZ() + 0.5);
                    this.getNavigation().stop();
                }
            } else {
                // Up to 10 random tries within -3..3 blocks horizontally and -1..1 vertically of
                // the owner. The first water block with air above wins, and the pet lands one
                // block above it; if none is found, the pet stays where it is.
                for (int i = 0; i < 10; i++) {
                    int dx = this.random.nextInt(7) - 3;
                    int dy = this.random.nextInt(3) - 1;
                    int dz = this.random.nextInt(7) - 3;
                    BlockPos targetPos = ownerPos.offset(dx, dy, dz);
                    if (serverLevel.getFluidState(targetPos).is(net.minecraft.tags.FluidTags.WATER) && serverLevel.getBlockState(targetPos.above()).isAir()) {
                        this.teleportTo(targetPos.getX() + 0.5, targetPos.getY() + 1.0, targetPos.getZ() + 0.5);
                        this.getNavigation().stop();
                        break;
                    }
                }
            }
        }
    }

    private int hoeBufTimer = 0;
    private int hungerRecoveryTimer = 0;
    private int nearestPlayerCheckTimer = 0;
    private int rareBufTimer = 0;
    private int epicBufTimer = 0;

    /**
     * Persistence keeps the pet from despawning. Ground navigation is allowed to path through
     * doors.
     */
    public StoneBlockPetEntity(EntityType<? extends TamableAnimal> entityType, Level world) {
        super(entityType, world);
        this.setPersistenceRequired();
        if (this.getNavigation() instanceof net.minecraft.world.entity.ai.navigation.GroundPathNavigation groundNav) {
            groundNav.setCanOpenDoors(true);
        }
    }

    /**
     * Starts at 1 and is replaced by a free channel from the ledger on the first link; the ledger
     * sees 0 while unlinked.
     */
    public static final EntityDataAccessor<Integer> PET_CHANNEL = SynchedEntityData.defineId(StoneBlockPetEntity.class, EntityDataSerializers.INT);

    /**
     * A small pick radius widens the pet's targetable box slightly for players aiming at it.
     */
    @Override
    public float getPickRadius() { return 0.15F; }

    /**
     * These defaults are the unlinked state, matching what clearLinkedBlock writes back.
     */
    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(IS_OPEN, false);
        builder.define(LINKED_BLOCK_POS, BlockPos.ZERO);
        builder.define(IS_LINKED, false);
        builder.define(LINKED_BLOCK_STATE, Blocks.AIR.defaultBlockState());
        builder.define(LINKED_DIMENSION, "");
        builder.define(HAS_BLOCK_ABOVE, false);
        builder.define(SIDE_DIRECTIONS_MASK, 0);
        builder.define(LINKED_ITEM_STACK, ItemStack.EMPTY);
        builder.define(PET_CHANNEL, 1); 
    }

    public boolean isOpen() { return this.entityData.get(IS_OPEN); }
    public void setOpen(boolean open) { this.entityData.set(IS_OPEN, open); }
    public boolean isLinked() { return this.entityData.get(IS_LINKED); }
    public String getLinkedDimension() { return this.entityData.get(LINKED_DIMENSION); }

    @Nullable
    public BlockPos getLinkedPos() {
        return isLinked() ? this.entityData.get(LINKED_BLOCK_POS) : null;
    }

    /**
     * Runs only on the server, and only when getOwner() yields a Player. A first link asks the
     * ledger for a free channel, and -1 means the owner's limit is reached: a message is sent and
     * nothing changes. Relinking keeps the current channel. The new block's state and item are
     * captured, the chunk is forced, and stats are applied at once, so both pending flags are
     * cleared. The ledger is synced last.
     */
    public void setLinkedBlock(BlockPos pos) {
        if (this.level().isClientSide()) return;
        
        if (this.getOwner() instanceof Player owner) {
            ServerLevel overworld = ((ServerLevel) this.level()).getServer().overworld();
            PetstoneLedgerState ledger = PetstoneLedgerState.getServerState(overworld);
            UUID ownerUuid = owner.getUUID();
            
            int targetChannel = this.entityData.get(PET_CHANNEL);
            
            if (!isLinked()) {
                targetChannel = ledger.getAvailableChannel(ownerUuid);
                if (targetChannel == -1) {
                    owner.sendSystemMessage(Component.translatable("stonepet.message.link_limit"));
                    return; 
                }
                this.entityData.set(PET_CHANNEL, targetChannel);
            }

            // The old chunk and watch are released before the position and dimension change,
            // because both resolve their level through the dimension key still set for the old
            // link.
            if (this.linkedBlockPos != null) this.stopForcingChunk(this.linkedBlockPos);
            
            this.unregisterLinkedBlockWatch();
            
            this.linkedBlockPos = pos;
            setLinkedDimension(this.level().dimension().identifier().toString());
            this.entityData.set(LINKED_BLOCK_POS, pos);
            this.entityData.set(IS_LINKED, true);
            
            if (!this.level().isClientSide()) {
                BlockState state = this.level().getBlockState(pos);
                this.entityData.set(LINKED_BLOCK_STATE, state);
                // Copying the block entity's components keeps a custom name or rarity, which the
                // rarity effects and ledger name rely on.
                ItemStack trueItem = new ItemStack(state.getBlock());
                BlockEntity be = this.level().getBlockEntity(pos);
                if (be != null) trueItem.applyComponents(be.collectComponents());
                this.entityData.set(LINKED_ITEM_STACK, trueItem);
                this.registerLinkedBlockWatch();
            }

            this.startForcingChunk(pos);
            this.pendingStatsApply = false;
            this.pendingLinkedValidation = false;
            this.applyLinkedBlockStats();
            
            this.syncWithLedger();
        }
    }

    /**
     * Server side only, and only for a tamed pet that has passed its load check; earlier renames
     * reach the ledger through the tick sync.
     */
    @Override
    public void setCustomName(@Nullable Component name) {
        super.setCustomName(name);
        if (!this.level().isClientSide() && this.isTame() && this.hasCheckedLedgerOnLoad) {
            this.syncWithLedger(); 
        }
    }

    /**
     * Releases the watch and chunk while the dimension key still names the linked level, then
     * writes the defaults from defineSynchedData back. Base stats are restored and the ledger is
     * synced, where the channel now reads 0.
     */
    public void clearLinkedBlock() {
        this.unregisterLinkedBlockWatch();
        if (this.linkedBlockPos != null) this.stopForcingChunk(this.linkedBlockPos);
        this.linkedBlockPos = null;
        setLinkedDimension("");
        this.entityData.set(LINKED_BLOCK_POS, BlockPos.ZERO);
        this.entityData.set(IS_LINKED, false);
        this.entityData.set(LINKED_BLOCK_STATE, Blocks.AIR.defaultBlockState());
        this.entityData.set(LINKED_ITEM_STACK, ItemStack.EMPTY);
        this.pendingStatsApply = false;
        this.pendingLinkedValidation = false;
        this.resetStats();
        
        this.syncWithLedger();
    }

    /**
     * The chunk is taken from the block position by arithmetic shift: block (-1, 64, 17) lies in
     * chunk (-1, 1). It is forced in the linked dimension, not the pet's current one.
     */
    private void startForcingChunk(BlockPos pos) {
        ServerLevel targetLevel = this.getLinkedServerLevel();
        if (targetLevel != null && pos != null) {
            net.minecraft.world.level.ChunkPos chunkPos = net.minecraft.core.SectionPos.of(pos).chunk();
            targetLevel.setChunkForced(chunkPos.x(), chunkPos.z(), true);
        }
    }

    private void stopForcingChunk(BlockPos pos) {
        ServerLevel targetLevel = this.getLinkedServerLevel();
        if (targetLevel != null && pos != null) {
            net.minecraft.world.level.ChunkPos chunkPos = net.minecraft.core.SectionPos.of(pos).chunk();
            targetLevel.setChunkForced(chunkPos.x(), chunkPos.z(), false);
        }
    }

    /**
     * The watch and forced chunk are always released. The ledger record goes only when the flag is
     * set, the reason is DISCARDED or KILLED and the owner is a Player, so unloads and dimension
     * changes keep it.
     */
    @Override
    public void remove(Entity.RemovalReason reason) {
        this.unregisterLinkedBlockWatch();
        if (this.linkedBlockPos != null) this.stopForcingChunk(this.linkedBlockPos);
        
        if (!this.level().isClientSide() && this.shouldRemoveFromLedger) {
            boolean isPermanent = reason == Entity.RemovalReason.DISCARDED || reason == Entity.RemovalReason.KILLED;
            if (isPermanent && this.getOwner() instanceof Player owner) {
                ServerLevel serverLevel = (ServerLevel) this.level();
                PetstoneLedgerState ledger = PetstoneLedgerState.getServerState(serverLevel.getServer().overworld());
                ledger.removePet(owner.getUUID(), this.getUUID());
            }
        }
        super.remove(reason);
    }

    private void registerLinkedBlockWatch() {
        if (!this.level().isClientSide() && this.linkedBlockPos != null) {
            ServerLevel targetLevel = this.getLinkedServerLevel();
            if (targetLevel != null) LinkedBlockWatchRegistry.register(this, targetLevel, this.linkedBlockPos);
        }
    }

    private void unregisterLinkedBlockWatch() {
        if (!this.level().isClientSide()) LinkedBlockWatchRegistry.unregister(this);
    }

    /**
     * Air means the block is gone, and the link is cleared with a message to the owner. Any other
     * state re-reads hardness for the stats. The state is stored first, so clearing then
     * overwrites it with air.
     */
    public void onLinkedBlockStateChanged(BlockState state) {
        if (this.level().isClientSide()) return;
        this.entityData.set(LINKED_BLOCK_STATE, state);
        if (state.isAir()) {
            this.clearLinkedBlock();
            if (this.getOwner() instanceof Player p) p.sendSystemMessage(Component.translatable("stonepet.message.block_destroyed"));
        } else {
            this.applyLinkedBlockStats();
        }
    }

    /**
     * Returns false only when the linked chunk is not loaded. Otherwise it returns true, after
     * clearing the link if the block has become air.
     */
    private boolean checkLinkedBlockIntegrity() {
        if (this.level().isClientSide() || this.linkedBlockPos == null) return true;
        ServerLevel targetLevel = this.getLinkedServerLevel();
        if (targetLevel == null) return true;
        int chunkX = this.linkedBlockPos.getX() >> 4;
        int chunkZ = this.linkedBlockPos.getZ() >> 4;
        if (!targetLevel.getChunkSource().hasChunk(chunkX, chunkZ)) return false;
        
        BlockState state = targetLevel.getBlockState(this.linkedBlockPos);
        if (state.isAir()) {
            this.clearLinkedBlock();
            if (this.getOwner() instanceof Player p) p.sendSystemMessage(Component.translatable("stonepet.message.block_destroyed"));
        }
        return true;
    }

    /**
     * Attack is 1.5 + sqrt(hardness) * 1.8, so hardness 1.5 gives about 3.70 and hardness 50 about
     * 14.23. Speed depends on the band: up to 0.3 it is 0.32 + (0.3 - h) * 0.2, so 0 gives 0.38.
     * Up to 30 it is 0.32 - h * 0.0025, so 1.5 gives 0.31625. Above 30 it is 0.21 - sqrt(h - 30) *
     * 0.04.
     */
    private void applyLinkedBlockStats() {
        if (this.level().isClientSide() || this.linkedBlockPos == null) return;
        ServerLevel targetLevel = this.getLinkedServerLevel();
        // Stats are only computed from a loaded block; otherwise pendingStatsApply is set to retry
        // on a later tick.
        if (targetLevel == null || !targetLevel.isLoaded(this.linkedBlockPos)) { this.pendingStatsApply = true; return; }
        
        BlockState state = targetLevel.getBlockState(this.linkedBlockPos);
        float raw = state.getDestroySpeed(targetLevel, this.linkedBlockPos);
        float hardness = raw < 0 ? HARDNESS_UNBREAK : Math.min(raw, HARDNESS_CAP);
        
        double attack = BASE_ATTACK + Math.sqrt(hardness) * ATTACK_PER_HARD;
        
        double speed;
        if (hardness <= 0.3f) speed = BASE_SPEED + (0.3 - hardness) * 0.2;
        else if (hardness <= 30.0f) speed = BASE_SPEED - hardness * 0.0025;
        else speed = 0.21 - Math.sqrt(hardness - 30.0) * 0.04;
        
        // Example: hardness 50 gives 0.21 - sqrt(20) * 0.04 ≈ 0.031, which is raised to 0.18.
        speed = Math.max(MIN_SPEED, speed);

        AttributeInstance attackAttr = this.getAttribute(Attributes.ATTACK_DAMAGE);
        AttributeInstance speedAttr = this.getAttribute(Attributes.MOVEMENT_SPEED);
        if (attackAttr != null) attackAttr.setBaseValue(attack);
        if (speedAttr != null) speedAttr.setBaseValue(speed);
    }

    /**
     * Returns to the same base values createAttributes registers.
     */
    private void resetStats() {
        if (this.level().isClientSide()) return;
        AttributeInstance attackAttr = this.getAttribute(Attributes.ATTACK_DAMAGE);
        AttributeInstance speedAttr = this.getAttribute(Attributes.MOVEMENT_SPEED);
        if (attackAttr != null) attackAttr.setBaseValue(BASE_ATTACK);
        if (speedAttr != null) speedAttr.setBaseValue(BASE_SPEED);
    }

    /**
     * Runs every tick. The flag is cleared before the call, so if the block is still unloaded,
     * applyLinkedBlockStats sets it again for the next tick.
     */
    private void applyPendingStatsIfNeeded() {
        if (this.level().isClientSide() || !this.pendingStatsApply) return;
        this.pendingStatsApply = false;
        this.applyLinkedBlockStats();
    }

    private boolean isAxeBlock(BlockState state) { return state != null && state.is(BlockTags.MINEABLE_WITH_AXE); }
    private boolean isPickaxeBlock(BlockState state) { return state != null && state.is(BlockTags.MINEABLE_WITH_PICKAXE); }
    private boolean isShovelBlock(BlockState state) { return state != null && state.is(BlockTags.MINEABLE_WITH_SHOVEL); }
    private boolean isHoeBlock(BlockState state) { return state != null && state.is(BlockTags.MINEABLE_WITH_HOE); } 
    private boolean isSwordBlock(BlockState state) { return state != null && state.is(BlockTags.SWORD_EFFICIENT); }

    /**
     * A non-air block counts as needing no tool when it has no tool tag and shears are not
     * effective on it.
     */
    private boolean isNoToolBlock(BlockState state) {
        if (state == null || state.isAir()) return false;
        return !isPickaxeBlock(state) && !isAxeBlock(state) && !isShovelBlock(state) && !isHoeBlock(state) && !isSwordBlock(state) && !isShearsEffective(state);
    }

    /**
     * Tells whether the neighbour in checkDir is the other part of the same multi-block, and
     * always false for a different block. Two-tall blocks connect lower-to-up and upper-to-down. A
     * bed's foot connects toward its facing and its head away from it, so a foot facing NORTH
     * matches checkDir NORTH. Chests match any horizontal neighbour of the same block, without
     * checking CHEST_TYPE. Other blocks match only vertical neighbours of the same block.
     */
    private boolean isConnectedMultiBlock(BlockState linkedState, BlockState neighborState, Direction checkDir) {
        if (!linkedState.is(neighborState.getBlock())) return false;
        if (linkedState.hasProperty(BlockStateProperties.DOUBLE_BLOCK_HALF)) {
            DoubleBlockHalf linkedHalf = linkedState.getValue(BlockStateProperties.DOUBLE_BLOCK_HALF);
            if (linkedHalf == DoubleBlockHalf.LOWER && checkDir == Direction.UP) return true;
            if (linkedHalf == DoubleBlockHalf.UPPER && checkDir == Direction.DOWN) return true;
            return false;
        }
        if (linkedState.hasProperty(BlockStateProperties.BED_PART) && linkedState.hasProperty(BlockStateProperties.HORIZONTAL_FACING)) {
            BedPart linkedPart = linkedState.getValue(BlockStateProperties.BED_PART);
            Direction bedFacing = linkedState.getValue(BlockStateProperties.HORIZONTAL_FACING);
            if (linkedPart == BedPart.FOOT && checkDir == bedFacing) return true;
            if (linkedPart == BedPart.HEAD && checkDir == bedFacing.getOpposite()) return true;
            return false;
        }
        if (linkedState.hasProperty(BlockStateProperties.CHEST_TYPE)) {
            if (checkDir == Direction.UP || checkDir == Direction.DOWN) return false;
            return true;
        }
        if (checkDir == Direction.UP || checkDir == Direction.DOWN) return true;
        return false;
    }

    /**
     * Players never push the pet; other entities push it as usual.
     */
    @Override
    public void doPush(Entity entity) {
        if (entity instanceof Player) return;
        super.doPush(entity);
    }

    /**
     * Client ticks only draw particles. Server work runs on every 20th tick, and most of it is
     * skipped once this copy is found to be a duplicate and discarded.
     */
    @Override
    public void tick() {
        super.tick();
        this.applyPendingStatsIfNeeded();
        
        if (!this.level().isClientSide()) {
            if(this.tickCount % 20 == 0) {
                MinecraftServer server = ((ServerLevel)this.level()).getServer();
                
                // Every level is searched for another entity with this UUID. The copy with the
                // older warpTimestamp is discarded without removing the ledger record. Example:
                // this copy at 100 against another at 250 removes this one.
                for (ServerLevel sl : server.getAllLevels()) {
                    Entity other = sl.getEntity(this.getUUID());
                    if (other instanceof StoneBlockPetEntity otherPet && otherPet != this) {
                        
                        if (this.warpTimestamp < otherPet.warpTimestamp) {
                            this.setRemoveFromLedger(false);
                            this.discard();
                            // The discarded copy released the linked chunk, so the survivor forces
                            // its own again.
                            otherPet.startForcingChunk(otherPet.linkedBlockPos);
                            return; 
                        } else if (this.warpTimestamp > otherPet.warpTimestamp) {
                            otherPet.setRemoveFromLedger(false);
                            otherPet.discard();
                            this.startForcingChunk(this.linkedBlockPos);
                        } else {
                            // On equal timestamps the higher runtime id is removed; the other
                            // copy, seeing a lower id on its own pass, keeps itself.
                            if (this.getId() > otherPet.getId()) {
                                this.setRemoveFromLedger(false);
                                this.discard();
                                otherPet.startForcingChunk(otherPet.linkedBlockPos);
                                return; 
                            }
                        }
                    }
                }

                // Retried on each pass while the owner is a Player. isLegacyPet is cleared only
                // when the sync did not leave pendingLedgerSync set.
                if ((this.isLegacyPet || this.pendingLedgerSync) && this.getOwner() instanceof Player) {
                    this.syncWithLedger();
                    if(!this.pendingLedgerSync) this.isLegacyPet = false;
                }
                this.hasCheckedLedgerOnLoad = true;

                // Each call adds 20 ticks to the buff timers. Unlinked or untamed pets reset every
                // timer, so linking again starts each count from zero.
                if (this.isTame() && this.isLinked() && this.linkedBlockPos != null) {
                    BlockState linkedState = this.entityData.get(LINKED_BLOCK_STATE);
                    handlePassiveEffects(linkedState, 20);
                } else {
                    this.hungerRecoveryTimer = 0;
                    this.hoeBufTimer = 0;
                    this.rareBufTimer = 0;
                    this.epicBufTimer = 0;
                }

                // Block status is refreshed before the teleport fallback, and validation runs
                // after it.
                updateLinkedBlockStatus();
                checkWaterTeleportFallback(); 
                if (this.pendingLinkedValidation) {
                    this.pendingLinkedValidation = false;
                    this.checkLinkedBlockIntegrity();
                }
            }
        } else {
            spawnClientParticles();
        }
    }

    /**
     * Timers count ticks. With 20 added per pass, 600 takes 30 passes and 400 takes 20.
     * Sword-efficient blocks feed the owner 1 food with 0.2 saturation when the owner needs food.
     * Hoe blocks give Regeneration for 600 ticks to every player in a box grown by 16 blocks. Rare
     * items give the owner Strength, and epic items give Speed and Resistance. Tag and rarity
     * checks are independent, so one block can trigger both, and each timer restarts when its
     * condition stops holding.
     */
    private void handlePassiveEffects(BlockState state, int increment) {
        if (isSwordBlock(state)) {
            hungerRecoveryTimer += increment;
            if (hungerRecoveryTimer >= 600) {
                hungerRecoveryTimer = 0;
                if (this.getOwner() instanceof Player player && player.getFoodData().needsFood()) {
                    player.getFoodData().eat(1, 0.2f);
                }
            }
        } else hungerRecoveryTimer = 0;

        if (isHoeBlock(state)) {
            hoeBufTimer += increment;
            if (hoeBufTimer >= 400) {
                hoeBufTimer = 0;
                List<Player> nearbyPlayers = this.level().getEntitiesOfClass(Player.class, this.getBoundingBox().inflate(16.0D));
                for (Player p : nearbyPlayers) {
                    p.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 600, 0, false, true));
                }
            }
        } else hoeBufTimer = 0;

        ItemStack linkedStack = this.getEntityData().get(LINKED_ITEM_STACK);
        if (!linkedStack.isEmpty()) {
            // A stack with no RARITY component counts as COMMON.
            Rarity rarity = linkedStack.getOrDefault(DataComponents.RARITY, Rarity.COMMON);

            if (rarity == Rarity.RARE) {
                rareBufTimer += increment;
                if (rareBufTimer >= 400) {
                    rareBufTimer = 0;
                    if (this.getOwner() instanceof Player player) {
                        player.addEffect(new MobEffectInstance(MobEffects.STRENGTH, 600, 0, false, false));
                    }
                }
                epicBufTimer = 0;
            } else if (rarity == Rarity.EPIC) {
                epicBufTimer += increment;
                if (epicBufTimer >= 400) {
                    epicBufTimer = 0;
                    if (this.getOwner() instanceof Player player) {
                        player.addEffect(new MobEffectInstance(MobEffects.SPEED, 600, 0, false, false));
                        player.addEffect(new MobEffectInstance(MobEffects.RESISTANCE, 600, 0, false, false));
                    }
                }
                rareBufTimer = 0;
            } else {
                rareBufTimer = 0;
                epicBufTimer = 0;
            }
        } else {
            rareBufTimer = 0;
            epicBufTimer = 0;
        }
    }

    /**
     * Red dust appears every 10 ticks around a tamed, standing pet, inside a 0.9-block box. A
     * reverse-portal particle appears above the head once every 20 calls while any player is
     * within 24 blocks, even when sitting.
     */
    private void spawnClientParticles() {
        if (!this.isTame()) return;
        if (!this.isInSittingPose()) {
            if (this.tickCount % 10 == 0) {
                this.level().addParticle(TAME_PARTICLE, this.getX() + (this.random.nextDouble() - 0.5) * 0.9, 
                                         this.getY() + this.random.nextDouble() * 0.9, this.getZ() + (this.random.nextDouble() - 0.5) * 0.9, 0, 0, 0);
            }
        }
        nearestPlayerCheckTimer++;
        if (nearestPlayerCheckTimer < 20) return;
        nearestPlayerCheckTimer = 0;
        Player nearest = this.level().getNearestPlayer(this, 24.0);
        if (nearest != null) {
            this.level().addParticle(ParticleTypes.REVERSE_PORTAL, this.getX(), this.getY() + this.getBbHeight() + 0.3, 
                                     this.getZ(), (this.random.nextDouble() - 0.5) * 0.1, this.random.nextDouble() * 0.3, (this.random.nextDouble() - 0.5) * 0.1);
        }
    }

    /**
     * Waits while the linked block is unloaded; the link is cleared only if no level can be
     * resolved.
     */
    private void updateLinkedBlockStatus() {
        BlockPos linkedPos = getLinkedPos();
        ServerLevel targetLevel = getLinkedServerLevel();
        if (this.isLinked() && linkedPos != null) {
            if (targetLevel == null || !targetLevel.isLoaded(linkedPos)) {
                if (targetLevel == null) this.clearLinkedBlock();
                return;
            }
            BlockState currentState = targetLevel.getBlockState(linkedPos);
            BlockState savedState = this.entityData.get(LINKED_BLOCK_STATE);
            
            // The item stack is rebuilt when empty, as after a load, because it is not saved with
            // the entity, and when it no longer matches the block at the linked position.
            if (!this.entityData.get(LINKED_ITEM_STACK).is(currentState.getBlock().asItem())) {
                ItemStack trueItem = new ItemStack(currentState.getBlock());
                BlockEntity be = targetLevel.getBlockEntity(linkedPos);
                if (be != null) trueItem.applyComponents(be.collectComponents());
                this.entityData.set(LINKED_ITEM_STACK, trueItem);
            }

            // A removed or different block goes to onLinkedBlockStateChanged. Property changes
            // within the same block, such as a door opening, do not.
            if (currentState.isAir() || !currentState.is(savedState.getBlock())) {
                this.onLinkedBlockStateChanged(currentState);
                return;
            }
            BlockPos abovePos = linkedPos.above();
            BlockState aboveState = targetLevel.getBlockState(abovePos);
            
            // Only a lower half of a two-tall block, an upward-pointing SpeleothemBlock that is
            // not its TIP, or bamboo checks the block above.
            boolean mustHaveTop = false;
            if (currentState.hasProperty(BlockStateProperties.DOUBLE_BLOCK_HALF)) {
                if (currentState.getValue(BlockStateProperties.DOUBLE_BLOCK_HALF) == DoubleBlockHalf.LOWER) {
                    mustHaveTop = true;
                }
            } else if (currentState.hasProperty(SpeleothemBlock.THICKNESS) && currentState.hasProperty(BlockStateProperties.VERTICAL_DIRECTION)) {
                if (currentState.getValue(BlockStateProperties.VERTICAL_DIRECTION) == Direction.UP && 
                    currentState.getValue(SpeleothemBlock.THICKNESS) != SpeleothemThickness.TIP) {
                    mustHaveTop = true;
                }
            } else if (currentState.is(Blocks.BAMBOO)) {
                mustHaveTop = true;
            }

            boolean above = mustHaveTop && isConnectedMultiBlock(currentState, aboveState, Direction.UP);
            if (above != this.entityData.get(HAS_BLOCK_ABOVE)) this.entityData.set(HAS_BLOCK_ABOVE, above);
            // Example: a chest with the same chest on its east and west sides gives 32 | 16 = 48.
            int mask = 0;
            for (Direction dir : Direction.Plane.HORIZONTAL) {
                BlockPos sidePos = linkedPos.relative(dir);
                if (isConnectedMultiBlock(currentState, targetLevel.getBlockState(sidePos), dir)) mask |= (1 << dir.ordinal());
            }
            if (mask != this.entityData.get(SIDE_DIRECTIONS_MASK)) this.entityData.set(SIDE_DIRECTIONS_MASK, mask);
        } else {
            // Unlinked pets report no neighbours.
            if (this.entityData.get(HAS_BLOCK_ABOVE)) this.entityData.set(HAS_BLOCK_ABOVE, false);
            if (this.entityData.get(SIDE_DIRECTIONS_MASK) != 0) this.entityData.set(SIDE_DIRECTIONS_MASK, 0);
        }
    }

    /**
     * After a landed hit on a living target, the pet hops (vertical velocity 0.3), swings and
     * applies its block effects. If the owner's last hurt mob is alive and different, the target
     * is dropped so the target goals can choose the owner's.
     */
    @Override
    public boolean doHurtTarget(ServerLevel level, Entity target) {
        boolean hit = super.doHurtTarget(level, target);
        if (hit && target instanceof LivingEntity livingTarget) {
            this.setDeltaMovement(this.getDeltaMovement().x, 0.3, this.getDeltaMovement().z);
            this.swing(InteractionHand.MAIN_HAND);
            applyLinkedBlockEffect(level, livingTarget);
            if (this.getOwner() instanceof LivingEntity owner) {
                LivingEntity ownerTarget = owner.getLastHurtMob();
                if (ownerTarget != null && ownerTarget != livingTarget) {
                    if (ownerTarget.isAlive()) this.setTarget(null);
                }
            }
        }
        return hit;
    }

    /**
     * Tool category comes from the live block in the linked level; rarity comes from the synced
     * item stack. Epic applies levitation for 3 s and GRAVITY_SMASH for 10 s, not again while
     * GRAVITY_SMASH lasts. Rare applies Wither II for 10 s. Uncommon, or the ominous banner key,
     * heals a hurt owner 1 HP. The first tool match applies: axe knockback, pickaxe +2.5 damage,
     * shovel Slowness II for 60 s and +1.5 damage, shears Slowness VII for 3 s, or no-tool
     * glowing, FLASHBANG and a small lift for mobs.
     */
    private void applyLinkedBlockEffect(ServerLevel level, LivingEntity target) {
        if (linkedBlockPos == null) return;
        ServerLevel linkedLevel = this.getLinkedServerLevel();
        if (linkedLevel == null) return;
        BlockState state = linkedLevel.getBlockState(linkedBlockPos);
        LivingEntity owner = this.getOwner();

        ItemStack linkedStack = this.getEntityData().get(LINKED_ITEM_STACK);
        if (!linkedStack.isEmpty()) {
            Rarity rarity = linkedStack.getOrDefault(DataComponents.RARITY, Rarity.COMMON);
            boolean isOminousBanner = false;

            Component itemName = linkedStack.get(DataComponents.ITEM_NAME);
            if (itemName != null && itemName.getContents() instanceof TranslatableContents translatable && 
                "block.minecraft.ominous_banner".equals(translatable.getKey())) {
                isOminousBanner = true;
            }

            if (rarity == Rarity.EPIC) {
                if (!target.hasEffect(ModEffects.GRAVITY_SMASH)) {
                    target.addEffect(new MobEffectInstance(MobEffects.LEVITATION, 60, 0, false, false));
                    target.addEffect(new MobEffectInstance(ModEffects.GRAVITY_SMASH, 200, 0, false, false));
                }
            } else if (rarity == Rarity.RARE) {
                target.addEffect(new MobEffectInstance(MobEffects.WITHER, 200, 1));
            } else if (rarity == Rarity.UNCOMMON || isOminousBanner) {
                if (owner instanceof Player player && player.getHealth() < player.getMaxHealth()) {
                    player.heal(1.0f);
                    level.sendParticles(ParticleTypes.HEART, player.getX(), player.getY() + 1.0, player.getZ(), 1, 0.2, 0.2, 0.2, 0.0);
                }
            }
        }

        if (isAxeBlock(state)) {
            Vec3 knockback = target.position().subtract(this.position()).normalize().scale(0.5);
            target.setDeltaMovement(target.getDeltaMovement().add(knockback.x, 0.5, knockback.z));
        } else if (isPickaxeBlock(state)) {
            target.hurtServer(level, level.damageSources().mobAttack(this), 2.5f);
        } else if (isShovelBlock(state)) {
            target.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 1200, 1, false, true));
            target.hurtServer(level, level.damageSources().mobAttack(this), 1.5f);
        } else if (isShearsEffective(state)) {
            target.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 60, 6, false, true));
        } else if (isNoToolBlock(state)) {
            target.addEffect(new MobEffectInstance(MobEffects.GLOWING, 200, 0));
            target.addEffect(new MobEffectInstance(ModEffects.FLASHBANG, 200, 0));
            if (target instanceof Mob mob) {
                mob.setDeltaMovement(mob.getDeltaMovement().add(0, 0.15, 0));
            }
        }
    }

    /**
     * Component.translatable shows the key text itself when no translation exists for it.
     */
    @Override
    public Component getDisplayName() {
        return this.hasCustomName() ? this.getCustomName() : Component.translatable("ペットストーン");
    }

    /**
     * Seven live values are computed on each get. Coordinates are split into a high part
     * (arithmetic shift) and a low 16 bits: x = -70000 gives hi -2 and lo 61072, and (-2 << 16) +
     * 61072 returns -70000. The linked flag comes from the synced block state not being air, not
     * from IS_LINKED.
     */
    private StoneBlockPetMenu createPetMenu(int syncId, Inventory playerInventory) {
        SimpleContainerData data = new SimpleContainerData(7) {
            @Override
            public int get(int index) {
                BlockPos pos = StoneBlockPetEntity.this.getLinkedPos();
                switch (index) {
                    case StoneBlockPetMenu.DATA_LINKED_X_HI: return pos != null ? pos.getX() >> 16 : 0;
                    case StoneBlockPetMenu.DATA_LINKED_X_LO: return pos != null ? pos.getX() & 0xFFFF : 0;
                    case StoneBlockPetMenu.DATA_LINKED_Y_HI: return pos != null ? pos.getY() >> 16 : 0;
                    case StoneBlockPetMenu.DATA_LINKED_Y_LO: return pos != null ? pos.getY() & 0xFFFF : 0;
                    case StoneBlockPetMenu.DATA_LINKED_Z_HI: return pos != null ? pos.getZ() >> 16 : 0;
                    case StoneBlockPetMenu.DATA_LINKED_Z_LO: return pos != null ? pos.getZ() & 0xFFFF : 0;
                    case StoneBlockPetMenu.DATA_IS_LINKED: return !StoneBlockPetEntity.this.getEntityData().get(LINKED_BLOCK_STATE).isAir() ? 1 : 0;
                    default: return 0;
                }
            }
            // Writes go to the base storage, but get never reads it, so written values do not
            // change what get returns.
            @Override
            public void set(int index, int value) { super.set(index, value); }
        };
        return new StoneBlockPetMenu(syncId, playerInventory, this, data);
    }

    @Override
    public AbstractContainerMenu createMenu(int syncId, Inventory playerInventory, Player player) {
        return createPetMenu(syncId, playerInventory);
    }

    /**
     * Max health 9999 and follow range 36 go with the base speed and attack that resetStats
     * restores.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
            .add(Attributes.MAX_HEALTH, 9999.0)
            .add(Attributes.MOVEMENT_SPEED, BASE_SPEED)
            .add(Attributes.ATTACK_DAMAGE, BASE_ATTACK)
            .add(Attributes.FOLLOW_RANGE, 36.0);
    }

    /**
     * Sitting also drops the current target and stops any path at once.
     */
    @Override
    public void setOrderedToSit(boolean sitting) {
        super.setOrderedToSit(sitting);
        if (sitting) {
            this.setTarget(null);
            this.getNavigation().stop();
        }
    }

    /**
     * Every movement and look goal here also requires a tamed pet that is not sitting, so untamed
     * pets only float and handle sit orders. Target goals pick whatever the owner hurts first,
     * then whatever hurt the owner.
     */
    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(1, new FloatGoal(this));
        this.goalSelector.addGoal(2, new SitWhenOrderedToGoal(this));
        this.goalSelector.addGoal(3, new MeleeAttackGoal(this, 1.0, true) {
            @Override
            public boolean canUse() { return isTame() && !isOrderedToSit() && super.canUse(); }
            @Override
            public boolean canContinueToUse() {
                // The target is dropped when the owner is over 15 blocks away (225 squared) or has
                // hurt a different mob that is still alive.
                if (isOrderedToSit()) return false;
                LivingEntity owner = StoneBlockPetEntity.this.getOwner();
                if (owner != null && StoneBlockPetEntity.this.distanceToSqr(owner) > 225.0) {
                    StoneBlockPetEntity.this.setTarget(null);
                    return false;
                }
                LivingEntity currentTarget = StoneBlockPetEntity.this.getTarget();
                if (owner instanceof Player player) {
                    LivingEntity ownerTarget = player.getLastHurtMob();
                    if (ownerTarget != null && ownerTarget != currentTarget) {
                        if (ownerTarget.isAlive()) {
                            StoneBlockPetEntity.this.setTarget(null);
                            return false;
                        }
                    }
                }
                return super.canContinueToUse();
            }
        });
        // Speed modifier 1.12; following starts beyond 5 blocks and stops within 3.
        this.goalSelector.addGoal(4, new FollowOwnerGoal(this, 1.12, 5.0F, 3.0F) {
            @Override
            public boolean canUse() { return isTame() && !isOrderedToSit() && super.canUse(); }
        });
        this.goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 0.5) {
            @Override
            public boolean canUse() { return isTame() && !isOrderedToSit() && super.canUse(); }
        });
        this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 2.5f) {
            @Override
            public boolean canUse() { return isTame() && !isOrderedToSit() && super.canUse(); }
        });
        this.goalSelector.addGoal(7, new RandomLookAroundGoal(this) {
            @Override
            public boolean canUse() { return isTame() && !isOrderedToSit() && super.canUse(); }
        });
        this.targetSelector.addGoal(1, new net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal(this));
        this.targetSelector.addGoal(2, new net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal(this));
    }

    private static final SoundEvent[] AMBIENT_SOUNDS = {
        net.minecraft.sounds.SoundEvents.STONE_HIT, net.minecraft.sounds.SoundEvents.STONE_BREAK, net.minecraft.sounds.SoundEvents.STONE_STEP
    };

    @Override protected SoundEvent getAmbientSound() { return AMBIENT_SOUNDS[this.random.nextInt(AMBIENT_SOUNDS.length)]; }
    @Override protected SoundEvent getHurtSound(net.minecraft.world.damagesource.DamageSource source) { return net.minecraft.sounds.SoundEvents.STONE_HIT; }
    @Override protected SoundEvent getDeathSound() { return net.minecraft.sounds.SoundEvents.STONE_BREAK; }

    /**
     * Damage through hurtServer is always refused, and the pet also reports itself invulnerable.
     */
    @Override
    public boolean hurtServer(ServerLevel level, net.minecraft.world.damagesource.DamageSource source, float amount) { return false; }
    @Override
    public boolean isInvulnerable() { return true; }
    /**
     * The redstone block is also the taming item mobInteract accepts.
     */
    @Override
    public boolean isFood(ItemStack stack) { return stack.is(Items.REDSTONE_BLOCK); }
    @Nullable
    @Override
    public AgeableMob getBreedOffspring(ServerLevel world, AgeableMob entity) { return null; }

    /**
     * For the owner, sneaking with the main hand toggles sitting on the server; both sides return
     * SUCCESS, and the off hand passes so one click is not handled twice. A non-sneaking owner
     * with an empty main hand opens the menu on the server, and holding an item passes. An untamed
     * pet given a redstone block uses one, unless the player is in creative mode, is tamed and
     * stands up. Entity event 7 plays the taming hearts.
     */
    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack itemInHand = player.getItemInHand(hand);
        if (this.isTame() && this.isOwnedBy(player)) {
            if (player.isShiftKeyDown()) {
                if (hand == InteractionHand.MAIN_HAND) {
                    if (!this.level().isClientSide()) {
                        this.setOrderedToSit(!this.isOrderedToSit());
                    }
                    return InteractionResult.SUCCESS;
                }
                return InteractionResult.PASS;
            }
            if (hand == InteractionHand.MAIN_HAND && !this.level().isClientSide()) {
                if (!player.getMainHandItem().isEmpty()) return InteractionResult.PASS;
                // This menu title differs from getDisplayName; both paths build the same menu.
                player.openMenu(new net.minecraft.world.SimpleMenuProvider((syncId, inv, p) -> createPetMenu(syncId, inv),
                    Component.translatable("item.stonepet.stone_pet_core")));
                return InteractionResult.SUCCESS;
            }
        } else if (!this.isTame() && itemInHand.is(Items.REDSTONE_BLOCK)) {
            if (!player.getAbilities().instabuild) itemInHand.shrink(1);
            this.tame(player);
            this.setOrderedToSit(false);
            this.level().broadcastEntityEvent(this, (byte) 7);
            return InteractionResult.SUCCESS;
        }
        return super.mobInteract(player, hand);
    }

    /**
     * LedgerSaved marks records already synced. Link fields are written only with a position, and
     * LinkedState is always written.
     */
    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        output.putLong("warp_timestamp", this.warpTimestamp);
        output.putBoolean("LedgerSaved", !isLegacyPet);
        output.putInt("pet_channel", this.entityData.get(PET_CHANNEL)); 
        if (this.linkedBlockPos != null) {
            output.putInt("pet_x", this.linkedBlockPos.getX());
            output.putInt("pet_y", this.linkedBlockPos.getY());
            output.putInt("pet_z", this.linkedBlockPos.getZ());
            output.putBoolean("pet_is_linked", true);
            output.putString("pet_dimension", this.linkedDimension);
        } else output.putBoolean("pet_is_linked", false);
        output.store("LinkedState", BlockState.CODEC, this.entityData.get(LINKED_BLOCK_STATE));
    }

    /**
     * -9999 marks a missing x, and a link is restored only with pet_is_linked and an x present. A
     * missing dimension defaults to the overworld. The chunk is forced and the watch registered at
     * once, while stats and validation wait for tick because the block may not be loaded yet.
     */
    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        this.warpTimestamp = input.getLongOr("warp_timestamp", 0L);
        boolean isSaved = input.getBooleanOr("LedgerSaved", false);
        if (!isSaved) this.isLegacyPet = true;
        
        this.entityData.set(PET_CHANNEL, input.getIntOr("pet_channel", 1));
        int x = input.getIntOr("pet_x", -9999);
        int y = input.getIntOr("pet_y", -9999);
        int z = input.getIntOr("pet_z", -9999);
        boolean isLinked = input.getBooleanOr("pet_is_linked", false);
        if (isLinked && x != -9999) {
            this.linkedBlockPos = new BlockPos(x, y, z);
            setLinkedDimension(input.getStringOr("pet_dimension", Level.OVERWORLD.identifier().toString()));
            this.entityData.set(LINKED_BLOCK_POS, this.linkedBlockPos);
            this.entityData.set(IS_LINKED, true);
            this.pendingStatsApply = true;
            this.pendingLinkedValidation = true;
            registerLinkedBlockWatch();
            this.startForcingChunk(this.linkedBlockPos);
        }
        // Read after the link fields, so the saved state replaces the air default until the live
        // block is checked.
        input.read("LinkedState", BlockState.CODEC).ifPresent(state -> this.entityData.set(LINKED_BLOCK_STATE, state));
    }

    /**
     * Needs an owning Player; without one it sets pendingLedgerSync for tick to retry. The block
     * id prefers the translation key of the custom or item name, then plain custom-name text, then
     * the item's description id, then the block's when the stack is empty. Unlinked pets report
     * channel 0 and their own position and dimension.
     */
    public void syncWithLedger() {
        if (this.level().isClientSide()) return;

        if (this.getOwner() instanceof Player owner) {
            ServerLevel serverLevel = (ServerLevel) this.level();
            PetstoneLedgerState ledger = PetstoneLedgerState.getServerState(serverLevel.getServer().overworld());
            String name = this.hasCustomName() ? this.getCustomName().getString() : "";
            int channel = this.isLinked() ? this.entityData.get(PET_CHANNEL) : 0;
            
            String blockId = "";
            if (this.isLinked()) {
                ItemStack trueItem = this.entityData.get(LINKED_ITEM_STACK);
                if (!trueItem.isEmpty()) {
                    Component itemName = trueItem.get(DataComponents.ITEM_NAME);
                    Component customName = trueItem.get(DataComponents.CUSTOM_NAME);
                    Component activeName = customName != null ? customName : itemName;
                    
                    if (activeName != null && activeName.getContents() instanceof TranslatableContents translatable) {
                        blockId = translatable.getKey();
                    } else if (customName != null) {
                        blockId = customName.getString(); 
                    } else {
                         blockId = trueItem.getItem().getDescriptionId();
                    }
                } else if (this.entityData.get(LINKED_BLOCK_STATE) != null) {
                    blockId = this.entityData.get(LINKED_BLOCK_STATE).getBlock().getDescriptionId(); 
                }
            }
            
            BlockPos pos = this.isLinked() ? this.linkedBlockPos : this.blockPosition();
            String dim = this.isLinked() ? this.linkedDimension : this.level().dimension().identifier().toString();
            
            ledger.updatePet(owner.getUUID(), this.getUUID(), name, channel, pos, blockId, dim);
            this.pendingLedgerSync = false; 
        } else {
            this.pendingLedgerSync = true; 
        }
    }

    /**
     * The ledger is updated right after taming so the new pet is recorded.
     */
    @Override
    public void tame(Player player) {
        super.tame(player);
        this.syncWithLedger();
    }

    /**
     * Calls super.tame so this class's tame does not sync before the link is rebuilt; one sync
     * runs at the end. A link is restored only with a channel above 0, a non-empty block id and a
     * position, and the dimension falls back to the current level. The state is read now if
     * loaded, otherwise validation is deferred. Stats always wait for the next tick, and the item
     * stack is rebuilt by the next status pass.
     */
    public void restoreFromRecord(Player owner, PetstoneLedgerState.PetRecord record, MinecraftServer server) {
        super.tame(owner);
        if (record.channel > 0) this.entityData.set(PET_CHANNEL, record.channel);
        
        boolean hasLink = record.channel > 0 && record.linkedBlockId != null && !record.linkedBlockId.isEmpty() && record.lastKnownPos != null;
        
        if (hasLink) {
            BlockPos pos = record.lastKnownPos;
            String dim = record.dimension != null && !record.dimension.isEmpty() ? record.dimension : this.level().dimension().identifier().toString();
            this.linkedBlockPos = pos;
            this.entityData.set(LINKED_BLOCK_POS, pos);
            this.setLinkedDimension(dim);
            this.entityData.set(IS_LINKED, true);
            this.startForcingChunk(pos);
            ServerLevel linkedLevel = this.getLinkedServerLevel();
            if (linkedLevel != null && linkedLevel.isLoaded(pos)) {
                this.entityData.set(LINKED_BLOCK_STATE, linkedLevel.getBlockState(pos));
            } else {
                this.pendingLinkedValidation = true;
            }
            this.pendingStatsApply = true;
            this.registerLinkedBlockWatch();
        }
        this.syncWithLedger();
    }
}

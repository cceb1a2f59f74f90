// Stand-in for the game's TamableAnimal: owner, tame and sitting state, saved with the entity.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * Stores the owner, tame state and sit order, and saves them with the entity.
 */
public abstract class TamableAnimal extends AgeableMob {
    private boolean tame;
    private boolean orderedToSit;
    private UUID ownerUUID;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) { super(type, level); }

    public abstract boolean isFood(ItemStack stack);

    public boolean isTame() { return tame; }
    public void setTame(boolean tame) { this.tame = tame; }
    public UUID getOwnerUUID() { return ownerUUID; }
    public void setOwnerUUID(UUID owner) { this.ownerUUID = owner; }
    public boolean isOrderedToSit() { return orderedToSit; }
    public void setOrderedToSit(boolean sitting) { this.orderedToSit = sitting; }
    /**
     * The pose simply mirrors the sit order here; the game keeps the sitting pose as a separate
     * synced flag.
     */
    public boolean isInSittingPose() { return orderedToSit; }

    public void tame(Player player) {
        setTame(true);
        setOwnerUUID(player.getUUID());
    }

    // Generic so that the mod's `getOwner() instanceof LivingEntity` patterns compile on Java 17.
    @SuppressWarnings("unchecked")
    public <T extends Entity> T getOwner() {
        return ownerUUID != null && level().getEntity(ownerUUID) instanceof LivingEntity owner ? (T) owner : null;
    }

    public boolean isOwnedBy(LivingEntity entity) { return entity.getUUID().equals(ownerUUID); }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        if (ownerUUID != null) output.putString("Owner", ownerUUID.toString());
        output.putBoolean("Sitting", orderedToSit);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        String owner = input.getStringOr("Owner", null);
        ownerUUID = owner == null ? null : UUID.fromString(owner);
        tame = ownerUUID != null;
        orderedToSit = input.getBooleanOr("Sitting", false);
    }
}

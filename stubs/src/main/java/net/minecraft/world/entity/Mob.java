// Stand-in for the game's Mob: navigation, target, goal selectors (target goals, then goals, run each server tick), melee hits and simple falling motion.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * Runs the target goals and then the goals on each server tick, then moves the mob by a simple
 * fall.
 */
public abstract class Mob extends LivingEntity {
    public final GoalSelector goalSelector = new GoalSelector();
    public final GoalSelector targetSelector = new GoalSelector();
    private final PathNavigation navigation;
    private LivingEntity target;
    private boolean persistenceRequired;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.navigation = new GroundPathNavigation(this);
        registerGoals();
    }

    public static AttributeSupplier.Builder createMobAttributes() {
        return createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16);
    }

    protected void registerGoals() { }

    public PathNavigation getNavigation() { return navigation; }
    public LivingEntity getTarget() { return target; }
    public void setTarget(LivingEntity target) { this.target = target; }
    public void setPersistenceRequired() { persistenceRequired = true; }

    public InteractionResult interact(Player player, InteractionHand hand) { return mobInteract(player, hand); }
    protected InteractionResult mobInteract(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    public boolean doHurtTarget(ServerLevel level, Entity target) {
        // Only damage is dealt here; the game's attack also applies knockback and enchantment
        // effects.
        boolean hit = target.hurtServer(level, damageSources().mobAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
        if (hit) setLastHurtMob(target);
        return hit;
    }

    @Override
    public void tick() {
        super.tick();
        if (level().isClientSide() || isRemoved()) return;
        targetSelector.tick();
        goalSelector.tick();
        // Gravity, landing and friction here are simple: only blocks straight below are checked
        // and there is no wall collision, unlike the game's movement.
        Vec3 motion = getDeltaMovement().add(0, onGround() && getDeltaMovement().y <= 0 ? 0 : -0.08, 0);
        double nx = getX() + motion.x, ny = getY() + motion.y, nz = getZ() + motion.z;
        boolean landed = false;
        for (int y = (int) Math.floor(getY() - 1.0E-3); motion.y <= 0 && !landed && y >= Math.floor(ny - 1.0E-3); y--) {
            BlockState below = level().getBlockState(BlockPos.containing(nx, y, nz));
            landed = !below.isAir() && below.getFluidState().tags().isEmpty();
            if (landed) ny = y + 1;
        }
        if (landed) motion = new Vec3(motion.x * 0.6, 0, motion.z * 0.6);
        setOnGround(landed);
        setPos(nx, ny, nz);
        setDeltaMovement(motion.scale(0.98));
    }
}

// Stand-in for the game's LivingEntity: health, attributes, effects (ticked through each effect's own hooks), hands and motion.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * Tracks health, attributes and effects in local maps; effect ticks call each effect's own hooks,
 * but damage and effect handling are much simpler than the game's.
 */
public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final ItemStack[] hands = {ItemStack.EMPTY, ItemStack.EMPTY};
    private float health;
    private float yHeadRot;
    private LivingEntity lastHurtMob;
    public boolean swinging;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.getSupplier(type);
        if (supplier != null) supplier.values().forEach((a, v) -> attributes.put(a, new AttributeInstance(v)));
        this.health = getMaxHealth();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.MOVEMENT_SPEED);
    }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) { return attributes.get(attribute.value()); }

    public double getAttributeValue(Holder<Attribute> attribute) {
        AttributeInstance instance = getAttribute(attribute);
        // A missing attribute yields its default value here, whereas the game throws when the
        // type's supplier lacks it.
        return instance == null ? attribute.value().defaultValue() : instance.getValue();
    }

    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = Math.max(0, Math.min(health, getMaxHealth())); }
    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    public void heal(float amount) { setHealth(health + amount); }
    public float getYHeadRot() { return yHeadRot; }
    public void setYHeadRot(float rot) { this.yHeadRot = rot; }
    public LivingEntity getLastHurtMob() { return lastHurtMob; }
    public void setLastHurtMob(Entity target) { if (target instanceof LivingEntity living) lastHurtMob = living; }
    public boolean isFallFlying() { return false; }
    public void swing(InteractionHand hand) { swinging = true; }
    public void stopUsingItem() { }

    public ItemStack getItemInHand(InteractionHand hand) { return hands[hand.ordinal()]; }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { hands[hand.ordinal()] = stack; }
    public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }

    protected SoundEvent getAmbientSound() { return null; }
    protected SoundEvent getHurtSound(DamageSource source) { return null; }
    protected SoundEvent getDeathSound() { return null; }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (isInvulnerable() || !isAlive()) return false;
        setHealth(health - amount);
        // Death removes the entity at once here; the game first applies armor and invulnerability
        // time, and keeps a dead mob around for its death animation.
        if (health <= 0) remove(RemovalReason.KILLED);
        return true;
    }

    public boolean addEffect(MobEffectInstance instance) {
        MobEffect effect = instance.getEffect().value();
        // A new instance simply replaces the old one here; the game merges them, keeping the
        // longer or stronger effect, and scales the modifiers by amplifier.
        removeEffect(instance.getEffect());
        effects.put(effect, instance);
        for (MobEffect.Modifier m : effect.modifiers()) {
            AttributeInstance attribute = getAttribute(m.attribute());
            if (attribute != null) attribute.addTransientModifier(m.modifier());
        }
        return true;
    }

    public boolean hasEffect(Holder<MobEffect> effect) { return effects.containsKey(effect.value()); }
    public MobEffectInstance getEffect(Holder<MobEffect> effect) { return effects.get(effect.value()); }
    public Collection<MobEffectInstance> getActiveEffects() { return effects.values(); }

    public boolean removeEffect(Holder<MobEffect> effect) {
        MobEffectInstance removed = effects.remove(effect.value());
        if (removed == null) return false;
        for (MobEffect.Modifier m : effect.value().modifiers()) {
            AttributeInstance attribute = getAttribute(m.attribute());
            if (attribute != null) attribute.removeModifier(m.modifier().id());
        }
        return true;
    }

    @Override
    public void tick() {
        super.tick();
        if (!(level() instanceof ServerLevel serverLevel)) return;
        for (MobEffectInstance instance : new ArrayList<>(effects.values())) {
            if (getEffect(instance.getEffect()) != instance) continue;
            MobEffect effect = instance.getEffect().value();
            if (effect.shouldApplyEffectTickThisTick(instance.getDuration(), instance.getAmplifier())
                    && !effect.applyEffectTick(serverLevel, this, instance.getAmplifier())) {
                removeEffect(instance.getEffect());
                continue;
            }
            if (getEffect(instance.getEffect()) != instance) continue;
            instance.setDuration(instance.getDuration() - 1);
            if (instance.getDuration() <= 0) removeEffect(instance.getEffect());
        }
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        output.putDouble("Health", health);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        health = (float) input.getDoubleOr("Health", health);
    }
}

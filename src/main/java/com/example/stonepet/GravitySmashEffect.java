/*
 * Harmful three-phase effect driven by the instance's remaining duration: above 140 ticks the
 * entity is held in place horizontally, at exactly 140 it is slammed downward, and below that it
 * waits for the entity to land, then knocks back nearby non-player mobs, shows an explosion, plays
 * a sound and removes itself.
 */
package com.example.stonepet;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

public class GravitySmashEffect extends MobEffect {
	public GravitySmashEffect() {
		super(MobEffectCategory.HARMFUL, 0x800080);
	}

	@Override
	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
		return true;
	}

	@Override
	public boolean applyEffectTick(ServerLevel level, LivingEntity entity, int amplifier) {
		// The tick hook is not given the instance, so its duration is read by finding this effect
		// among the active ones.
		for (MobEffectInstance instance : entity.getActiveEffects()) {
			if (instance.getEffect().value() != this) continue;

			int remainingTicks = instance.getDuration();

			if (remainingTicks > 140) {
				if (entity instanceof Mob mob) {
					mob.getNavigation().stop();
					mob.setTarget(null);
				}

				entity.setDeltaMovement(0.0, entity.getDeltaMovement().y, 0.0);
				// hurtMarked makes the server send the changed velocity to clients.
				entity.hurtMarked = true;
			} else if (remainingTicks == 140) {
				entity.setDeltaMovement(entity.getDeltaMovement().add(0.0, -3.0, 0.0));
				entity.hurtMarked = true;
				// A fall distance of 15 makes the landing deal fall damage as from a 15-block
				// drop.
				entity.fallDistance = 15.0f;
			} else {
				// If the entity never lands, this branch keeps waiting until the effect runs out.
				if (entity.onGround()) {
					List<LivingEntity> nearbyEntities = level.getEntitiesOfClass(
							LivingEntity.class,
							entity.getBoundingBox().inflate(4.0)
					);

					for (LivingEntity target : nearbyEntities) {
						if (target == entity || target instanceof Player) continue;
						if (target.getType().getDescriptionId().contains("stone_block_pet")) continue;

						double dx = target.getX() - entity.getX();
						double dz = target.getZ() - entity.getZ();
						double distance = Math.sqrt(dx * dx + dz * dz);
						// Distance is horizontal only; zero is skipped so the direction division
						// below never divides by it.
						if (distance <= 0.0 || distance > 4.0) continue;

						// Push falls off linearly: at 2 blocks strength is 0.5, giving a 0.5
						// outward push and 0.25 upward; at 4 blocks it is zero.
						double strength = 1.0 - (distance / 4.0);
						target.setDeltaMovement(target.getDeltaMovement().add(
								(dx / distance) * strength,
								0.5 * strength,
								(dz / distance) * strength
						));
						target.hurtMarked = true;
					}

					level.sendParticles(
							ParticleTypes.EXPLOSION,
							entity.getX(),
							entity.getY(),
							entity.getZ(),
							3,
							1.0,
							0.0,
							1.0,
							0.1
					);
					level.playSound(
							null,
							entity.blockPosition(),
							SoundEvents.MACE_SMASH_GROUND_HEAVY,
							SoundSource.PLAYERS,
							1.0f,
							1.0f
					);
					// Removing the effect makes the shockwave fire once; the break below then
					// stops iterating the active effects right after they change.
					entity.removeEffect(instance.getEffect());
				}
			}
			break;
		}

		return true;
	}
}

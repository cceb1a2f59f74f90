/*
 * Harmful effect that disorients mobs: while active it cuts follow range to zero, and every other
 * tick it halts pathing, drops the target and jerks the head and body at random, and hostile mobs
 * may then hit players touching them.
 */
package com.example.stonepet;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;

public class FlashbangEffect extends MobEffect {
	public FlashbangEffect() {
		super(MobEffectCategory.HARMFUL, 0xFFFFFF);
		// ADD_MULTIPLIED_TOTAL scales the final value by (1 + amount), so -1.0 multiplies follow
		// range by zero while the effect lasts.
		this.addAttributeModifier(
				Attributes.FOLLOW_RANGE,
				Identifier.fromNamespaceAndPath("stonepet", "flashbang"),
				-1.0,
				AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
		);
	}

	@Override
	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
		// Ticks only on even remaining durations, so the body below runs every second tick.
		return duration % 2 == 0;
	}

	@Override
	public boolean applyEffectTick(ServerLevel level, LivingEntity entity, int amplifier) {
		if (entity instanceof Mob mob) {
			mob.getNavigation().stop();
			mob.setTarget(null);
			mob.stopUsingItem();

			if (mob.getRandom().nextFloat() < 0.3F) {
				mob.swing(InteractionHand.MAIN_HAND);
			}

			// Yaw gets a random offset in [-30, 30) degrees, applied to body and head alike; pitch
			// is replaced, not offset, by a value in [-20, 20).
			float yawJitter = (mob.getRandom().nextFloat() - 0.5F) * 60.0F;
			mob.setYRot(mob.getYRot() + yawJitter);
			mob.setYHeadRot(mob.getYHeadRot() + yawJitter);
			mob.setXRot((mob.getRandom().nextFloat() - 0.5F) * 40.0F);

			// About a 10% chance per applied tick; mobs with attack damage of 1.0 or less never do
			// this, and only players inside the bounding box grown by 0.2 blocks take the fixed
			// 2.0 damage.
			if (mob instanceof Enemy && mob.getRandom().nextFloat() < 0.1F) {
				AttributeInstance attackDamage = mob.getAttribute(Attributes.ATTACK_DAMAGE);
				if (attackDamage != null && attackDamage.getValue() > 1.0) {
					level.getEntitiesOfClass(
									Player.class,
									mob.getBoundingBox().inflate(0.2D),
									player -> !player.isCreative() && !player.isSpectator()
							)
							.forEach(player -> player.hurtServer(level, mob.damageSources().mobAttack(mob), 2.0F));
				}
			}
		}

		return true;
	}
}

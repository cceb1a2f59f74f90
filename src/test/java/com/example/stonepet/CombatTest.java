/*
 * Checks a linked pet's hits and its combat behaviour. The block it is linked to decides the hit's
 * extra effect. The pet attacks whatever its owner last hurt unless it sits. Flashbang and gravity
 * smash play out over later ticks. hit clears the previous pet's link, links a new pet to the
 * given block one column further along, spawns a zombie and makes the pet strike it once, checking
 * the damage against the attack attribute.
 */
package com.example.stonepet;

import static org.junit.jupiter.api.Assertions.*;

import host.Game;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class CombatTest {
    Game game = Game.start();
    ServerLevel level = game.server.overworld();
    StoneBlockPetEntity pet;
    int next;

    Zombie hit(Block block) {
        // Clearing the old link frees its channel; without it, later calls would find all four
        // channels taken and the link would fail.
        if (pet != null) pet.clearLinkedBlock();
        pet = Pets.linked(game, new BlockPos(++next, 64, 8), block);
        Zombie zombie = EntityType.ZOMBIE.create(level);
        zombie.setPos(next + 0.5, 64, -5);
        level.addFreshEntity(zombie);
        assertTrue(pet.doHurtTarget(level, zombie));
        // Zombies start at 20 health; the 4.01 tolerance leaves room for block effects that add
        // damage on top of the attack value.
        assertEquals(20 - pet.getAttribute(Attributes.ATTACK_DAMAGE).getValue(), zombie.getHealth(), 4.01);
        return zombie;
    }

    @Test
    void theLinkedBlocksToolDecidesTheHitsEffect() {
        // Expected effects by block: the log lifts the target with 0.5 upward motion, dirt slows
        // it for 1200 ticks, cobweb and tall grass give slowness amplifier 6, glass adds glowing
        // and flashbang, and hay adds nothing.
        assertEquals(0.5, hit(Blocks.OAK_LOG).getDeltaMovement().y);
        Zombie struck = hit(Blocks.STONE);
        // With the stone link, base damage is 1.5 + √1.5 × 1.8 ≈ 3.70. The hit removes that plus
        // 2.5 more, leaving 20 − 2.5 − 3.70 ≈ 13.80.
        assertEquals(20 - 2.5 - (1.5 + Math.sqrt(1.5) * 1.8), struck.getHealth(), 1e-4);
        assertEquals(1200, hit(Blocks.DIRT).getEffect(MobEffects.SLOWNESS).getDuration());
        assertEquals(6, hit(Blocks.COBWEB).getEffect(MobEffects.SLOWNESS).getAmplifier());
        assertEquals(6, hit(Blocks.TALL_GRASS).getEffect(MobEffects.SLOWNESS).getAmplifier());
        Zombie blinded = hit(Blocks.GLASS);
        assertTrue(blinded.hasEffect(MobEffects.GLOWING) && blinded.hasEffect(ModEffects.FLASHBANG));
        assertTrue(hit(Blocks.HAY_BLOCK).getActiveEffects().isEmpty());
    }

    @Test
    void thePetHitsWhatItsOwnerHurtUnlessItSits() {
        pet = Pets.linked(game, new BlockPos(1, 64, 8), Blocks.GLASS);
        Zombie zombie = EntityType.ZOMBIE.create(level), next = EntityType.ZOMBIE.create(level);
        zombie.setPos(3.5, 64, 0.5);
        next.setPos(2.5, 64, 1.5);
        level.addFreshEntity(zombie);
        level.addFreshEntity(next);
        // Marks the zombie as the owner's last target; one tick is enough for the pet to strike
        // it.
        game.player.setLastHurtMob(zombie);
        game.tick(1);
        assertTrue(zombie.getHealth() < 20 && zombie.hasEffect(ModEffects.FLASHBANG));
        pet.setOrderedToSit(true);
        game.player.setLastHurtMob(next);
        // Once the pet sits, 40 ticks pass and the second zombie must keep its full 20 health.
        game.tick(40);
        assertEquals(20, next.getHealth());
    }

    @Test
    void theLinkedBlocksRarityAddsWitherSmashOrHealing() {
        // Beacon gives wither amplifier 1. The skeleton skull heals the owner by 1, from 10 to 11.
        // The dragon egg adds levitation and gravity smash.
        assertEquals(1, hit(Blocks.BEACON).getEffect(MobEffects.WITHER).getAmplifier());
        game.player.setHealth(10);
        hit(Blocks.SKELETON_SKULL);
        assertEquals(11, game.player.getHealth());
        Zombie smashed = hit(Blocks.DRAGON_EGG);
        assertTrue(smashed.hasEffect(MobEffects.LEVITATION) && smashed.hasEffect(ModEffects.GRAVITY_SMASH));
        smashed.removeEffect(MobEffects.LEVITATION);
        // Gravity smash is still active, so a second hit must not add levitation again.
        pet.doHurtTarget(level, smashed);
        assertFalse(smashed.hasEffect(MobEffects.LEVITATION), "no second smash while the first lasts");
    }

    @Test
    void flashbangBlindsAndHostileMobsFlail() {
        Zombie zombie = hit(Blocks.GLASS);
        zombie.setTarget(game.player);
        zombie.getNavigation().moveTo(0, 64, 0, 1);
        game.player.setPos(zombie.getX(), 64, zombie.getZ());
        // Fixing the seed makes the zombie's random flailing repeat the same way on every run.
        zombie.getRandom().setSeed(1);
        game.tick(100);
        assertNull(zombie.getTarget());
        assertTrue(zombie.getNavigation().isDone());
        // During flashbang the follow range is 0; 100 ticks later it is back to the zombie's usual
        // 35.
        assertEquals(0, zombie.getAttribute(Attributes.FOLLOW_RANGE).getValue());
        assertTrue(game.player.getHealth() < 20, "a flailing hostile mob hurts the player beside it");
        game.tick(100);
        assertEquals(35, zombie.getAttribute(Attributes.FOLLOW_RANGE).getValue());
    }

    @Test
    void gravitySmashHoldsDrivesDownAndShocksOnLanding() {
        Zombie zombie = EntityType.ZOMBIE.create(level);
        zombie.setPos(0.5, 64, -5);
        level.addFreshEntity(zombie);
        Zombie near = EntityType.ZOMBIE.create(level);
        near.setPos(2.5, 64, -5);
        level.addFreshEntity(near);
        pet = Pets.tamed(game);
        pet.setPos(0.5, 64, -6);
        // 144 ticks of gravity smash. Within 2 ticks horizontal motion is zeroed, and by tick 5
        // fall distance is 15. On the next tick the effect ends: the zombie 2 blocks away is
        // pushed along +x, the pet is left still, and the heavy mace smash sound is logged.
        zombie.addEffect(new MobEffectInstance(ModEffects.GRAVITY_SMASH, 144, 0));
        zombie.setDeltaMovement(1, 0.5, 1);
        game.tick(2);
        assertEquals(0, zombie.getDeltaMovement().x);
        game.tick(3);
        assertEquals(15, zombie.fallDistance);
        assertTrue(zombie.hasEffect(ModEffects.GRAVITY_SMASH));
        game.tick(1);
        assertFalse(zombie.hasEffect(ModEffects.GRAVITY_SMASH));
        assertTrue(near.getDeltaMovement().x > 0);
        assertEquals(0, pet.getDeltaMovement().x);
        assertTrue(level.log.contains("sound minecraft:item.mace.smash_ground_heavy"));
    }
}

/*
 * Tests how a tamed pet linked to a block position takes its attack, speed, upkeep, shape flags
 * and passive boons from that block. Each test starts a fresh Game and works mostly in the
 * overworld at POS. Pets.linked places the block before linking the pet. Changes made through
 * setBlock are checked without ticking, while writes straight into blocks() skip setBlock, so
 * those checks tick first and rely on the pet's own periodic check.
 */
package com.example.stonepet;

import static org.junit.jupiter.api.Assertions.*;

import host.Game;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SpeleothemBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.SpeleothemThickness;
import org.junit.jupiter.api.Test;

class LinkedBlockTest {
    /**
     * Lies in chunk 0,0 and inside the host's stone floor (x and z from -16 to 15 at y 63), so a
     * block here rests on stone and is affected by toggling that chunk.
     */
    static final BlockPos POS = new BlockPos(5, 64, 5);
    Game game = Game.start();
    ServerLevel level = game.server.overworld();

    @Test
    void hardnessSetsAttackAndSpeed() {
        StoneBlockPetEntity pet = Pets.linked(game, POS, Blocks.OBSIDIAN);
        // Obsidian's hardness of 50 gives 1.5 + sqrt(50) × 1.8, about 1.5 + 7.071 × 1.8 = 14.23
        // attack, and a speed of 0.18.
        assertEquals(1.5 + Math.sqrt(50) * 1.8, pet.getAttribute(Attributes.ATTACK_DAMAGE).getBaseValue(), 1e-6);
        assertEquals(0.18, pet.getAttribute(Attributes.MOVEMENT_SPEED).getBaseValue(), 1e-6);
        // Bedrock's hardness is -1 (unbreakable), and it is expected to count as 50, so attack
        // stays at the obsidian value.
        level.setBlock(POS, Blocks.BEDROCK.defaultBlockState(), 3);
        assertEquals(1.5 + Math.sqrt(50) * 1.8, pet.getAttribute(Attributes.ATTACK_DAMAGE).getBaseValue(), 1e-6, "unbreakable counts 50");
        // Speed falls as hardness rises, but not in a straight line: tall grass (0) expects 0.38,
        // glass (0.3) 0.32, oak log (2) 0.315 and obsidian (50) 0.18.
        level.setBlock(POS, Blocks.TALL_GRASS.defaultBlockState(), 3);
        assertEquals(0.38, pet.getAttribute(Attributes.MOVEMENT_SPEED).getBaseValue(), 1e-6);
        level.setBlock(POS, Blocks.GLASS.defaultBlockState(), 3);
        assertEquals(0.32, pet.getAttribute(Attributes.MOVEMENT_SPEED).getBaseValue(), 1e-6);
        level.setBlock(POS, Blocks.OAK_LOG.defaultBlockState(), 3);
        assertEquals(0.315, pet.getAttribute(Attributes.MOVEMENT_SPEED).getBaseValue(), 1e-6);
    }

    @Test
    void upkeepFollowsTheLinkedBlock() {
        StoneBlockPetEntity pet = Pets.linked(game, POS, Blocks.DIRT);
        // Putting obsidian straight into the block map bypasses setBlock, so the new speed can
        // only come from the pet's own check during the 20 ticks.
        level.blocks().put(POS, Blocks.OBSIDIAN.defaultBlockState());
        game.tick(20);
        assertEquals(0.18, pet.getAttribute(Attributes.MOVEMENT_SPEED).getBaseValue(), 1e-6);

        // Unloading chunk 0,0, which holds POS, and then removing the block checks that the pet
        // keeps its link rather than treating an unloaded position as destroyed.
        level.setChunkLoaded(0, 0, false);
        level.blocks().remove(POS);
        game.tick(20);
        assertTrue(pet.isLinked(), "an unloaded linked position waits");
        // Once the chunk is loaded again, the empty position counts as destroyed: the link drops
        // and the owner receives the message.
        level.setChunkLoaded(0, 0, true);
        game.tick(20);
        assertFalse(pet.isLinked());
        assertEquals("Your pet's linked block was destroyed.", Pets.last(game.player));
    }

    /**
     * Links a new pet to state's block at POS with top above it and ticks 20 so the pet reads
     * both. It unlinks the pet before reading, then reports true if HAS_BLOCK_ABOVE was set or POS
     * is air afterwards.
     */
    boolean above(BlockState state, BlockState top) {
        level.setBlock(POS.above(), top, 3);
        StoneBlockPetEntity pet = Pets.linked(game, POS, state.getBlock());
        // Pets.linked only places the default state, so the exact state, such as a downward
        // dripstone tip, is written over it afterwards.
        level.setBlock(POS, state, 3);
        game.tick(20);
        pet.clearLinkedBlock();
        return pet.getEntityData().get(StoneBlockPetEntity.HAS_BLOCK_ABOVE) || level.getBlockState(POS).isAir();
    }

    @Test
    void multiBlocksSetTheAboveFlagAndSideMask() {
        BlockState door = Blocks.OAK_DOOR.defaultBlockState();
        // A lower door half with its upper half above counts as having a block above.
        assertTrue(above(door, door.setValue(BlockStateProperties.DOUBLE_BLOCK_HALF, DoubleBlockHalf.UPPER)));
        BlockState drip = Blocks.POINTED_DRIPSTONE.defaultBlockState().setValue(SpeleothemBlock.THICKNESS, SpeleothemThickness.BASE);
        assertTrue(above(drip, drip));
        // The same dripstone is stacked above, but the linked piece points down, so the flag must
        // stay off.
        assertFalse(above(drip.setValue(BlockStateProperties.VERTICAL_DIRECTION, Direction.DOWN), drip));
        assertTrue(above(Blocks.BAMBOO.defaultBlockState(), Blocks.BAMBOO.defaultBlockState()));
        // Stacked plain blocks do not set the flag, which shows that only multi-part shapes count.
        assertFalse(above(Blocks.STONE.defaultBlockState(), Blocks.STONE.defaultBlockState()));

        // The neighbours are placed before linking, so the first 20-tick refresh already sees
        // them.
        level.setBlock(POS.relative(Direction.EAST), Blocks.CHEST.defaultBlockState(), 3);
        level.setBlock(POS.relative(Direction.NORTH), Blocks.RED_BED.defaultBlockState(), 3);
        StoneBlockPetEntity pet = Pets.linked(game, POS, Blocks.CHEST);
        game.tick(20);
        // The mask keeps one bit per Direction ordinal: a chest at POS marks only the EAST chest
        // and ignores the bed to the north.
        assertEquals(1 << Direction.EAST.ordinal(), pet.getEntityData().get(StoneBlockPetEntity.SIDE_DIRECTIONS_MASK));
        level.setBlock(POS, Blocks.RED_BED.defaultBlockState(), 3);
        game.tick(20);
        // After the block turns into a bed, only the bed to the NORTH is marked.
        assertEquals(1 << Direction.NORTH.ordinal(), pet.getEntityData().get(StoneBlockPetEntity.SIDE_DIRECTIONS_MASK));
    }

    @Test
    void duplicateCopiesKeepTheNewestWarpThenTheLowerId() {
        StoneBlockPetEntity pet = Pets.tamed(game);
        ServerLevel nether = game.server.getLevel(Level.NETHER);
        StoneBlockPetEntity copy = ModEntities.STONE_BLOCK_PET.create(nether);
        copy.setUUID(pet.getUUID());
        // This copy shares the pet's UUID in the nether, and its warpTimestamp of 5 is newer than
        // the original's, so the original must be removed.
        copy.warpTimestamp = 5;
        nether.addFreshEntity(copy);
        game.tick(20);
        assertTrue(pet.isRemoved());
        assertFalse(copy.isRemoved());
        StoneBlockPetEntity later = ModEntities.STONE_BLOCK_PET.create(level);
        later.setUUID(copy.getUUID());
        // This copy ties with the surviving one at 5, and the tie must keep the existing copy and
        // remove the new one.
        later.warpTimestamp = 5;
        level.addFreshEntity(later);
        game.tick(20);
        assertTrue(later.isRemoved());
        assertFalse(copy.isRemoved());
        // The ledger keeps the owner's record for that UUID after duplicates are removed.
        assertNotNull(PetstoneLedgerState.getServerState(level).getPetRecord(game.player.getUUID(), pet.getUUID()));
    }

    @Test
    void farPetsJoinTheOwnerInWaterOrUnderFlight() {
        StoneBlockPetEntity pet = Pets.tamed(game);
        // (10, 64, 30) is about 31 blocks from the owner, far enough to trigger joining.
        pet.setPos(10, 64, 30);
        game.player.getAbilities().flying = true;
        game.player.setPos(0.5, 90, 0.5);
        game.tick(20);
        // A flying owner at y 90 pulls the pet to ground level below them: block (0, 64, 0) on the
        // stone floor.
        assertEquals(new BlockPos(0, 64, 0), pet.blockPosition());

        game.player.getAbilities().flying = false;
        game.player.setPos(0.5, 64, 0.5);
        // A 7×7 patch of water replaces the floor around the owner, so the pet must still end up
        // near the owner, standing on a block at y 63.
        for (int x = -3; x <= 3; x++) for (int z = -3; z <= 3; z++) level.setBlock(new BlockPos(x, 63, z), Blocks.WATER.defaultBlockState(), 3);
        pet.setPos(10, 64, 30);
        // Ticks in steps of 20, at most five times, until the squared distance is under 50 (about
        // 7 blocks).
        for (int i = 0; i < 5 && pet.distanceToSqr(game.player) >= 50; i++) game.tick(20);
        assertEquals(63, pet.blockPosition().getY() - 1);
        assertTrue(pet.distanceToSqr(game.player) < 50);
    }

    @Test
    void passiveBoonsComeFromTheBlocksToolAndRarity() {
        // Food starts at 10 so that a single point gained from the cobweb-linked pet over 600
        // ticks shows as 11.
        game.player.getFoodData().setFoodLevel(10);
        Pets.linked(game, POS, Blocks.COBWEB);
        var blocks = java.util.List.of(Blocks.HAY_BLOCK, Blocks.BEACON, Blocks.DRAGON_EGG);
        // These are three tamed pets, still unlinked, one for each block; they are linked only
        // after the first 600 ticks.
        var pets = blocks.stream().map(b -> Pets.tamed(game)).toList();
        game.tick(600);
        assertEquals(11, game.player.getFoodData().getFoodLevel());
        for (int i = 0; i < 3; i++) {
            level.setBlock(new BlockPos(6 + i, 64, 6 + i), blocks.get(i).defaultBlockState(), 3);
            pets.get(i).setLinkedBlock(new BlockPos(6 + i, 64, 6 + i));
        }
        var effects = java.util.List.of(MobEffects.REGENERATION, MobEffects.STRENGTH, MobEffects.SPEED, MobEffects.RESISTANCE);
        game.tick(20);
        // Linking restarts a wait: 20 ticks after linking none of the four effects are present,
        // and after 400 all of them are.
        assertTrue(effects.stream().noneMatch(game.player::hasEffect), "boons wait 400 ticks after linking");
        game.tick(380);
        assertTrue(effects.stream().allMatch(game.player::hasEffect));
    }
}

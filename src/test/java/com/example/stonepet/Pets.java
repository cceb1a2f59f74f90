/*
 * Helpers shared by the tests. tamed spawns a pet at (2.5, 64, 0.5), two blocks from the owner,
 * and tames it to game.player; linked also places the block's default state and links the pet to
 * it; messages and last read the player's chat as strings.
 */
package com.example.stonepet;

import java.util.List;

import host.Game;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;

final class Pets {
    static StoneBlockPetEntity tamed(Game game) {
        StoneBlockPetEntity pet = ModEntities.STONE_BLOCK_PET.create(game.server.overworld());
        pet.setPos(2.5, 64, 0.5);
        game.server.overworld().addFreshEntity(pet);
        pet.tame(game.player);
        return pet;
    }

    static StoneBlockPetEntity linked(Game game, BlockPos pos, Block block) {
        StoneBlockPetEntity pet = tamed(game);
        pet.level().setBlock(pos, block.defaultBlockState(), 3);
        pet.setLinkedBlock(pos);
        return pet;
    }

    static List<String> messages(Player player) {
        return player.messages.stream().map(c -> c.getString()).toList();
    }

    /**
     * Throws if the player has received no messages.
     */
    static String last(Player player) {
        return player.messages.get(player.messages.size() - 1).getString();
    }
}

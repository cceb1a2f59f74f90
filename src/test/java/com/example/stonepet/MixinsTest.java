/*
 * Exercises the game hooks behind remote use of a linked block. The chest test walks
 * StonePetAccessFlag through its states: off after the pet's menu closes unused, on while a chest
 * opened through the pet's access button is in use, kept when only the pet's own menu closes, and
 * off again so the normal reach check closes the chest. The other tests check that a remote screen
 * that fails becomes a chat message, and that block changes reach the pet without any ticks.
 */
package com.example.stonepet;

import static org.junit.jupiter.api.Assertions.*;

import host.Game;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundOpenScreenPacket;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import org.junit.jupiter.api.Test;

class MixinsTest {
    @Test
    void remoteChestStaysOpenWhileTheAccessFlagIsOn() {
        Game game = Game.start();
        // far is roughly 280 blocks from the player at (0.5, 64, 0.5), well beyond container
        // reach, so only the flag can keep the chest valid.
        BlockPos far = new BlockPos(200, 64, 200);
        StoneBlockPetEntity pet = Pets.linked(game, far, Blocks.CHEST);
        BlockEntity chest = game.server.overworld().getBlockEntity(far);
        game.player.interactOn(pet, InteractionHand.MAIN_HAND);
        // Opening and closing the pet's menu without pressing the button must leave the flag off
        // and the chest out of reach.
        game.player.closeContainer();
        assertFalse(StonePetAccessFlag.isActive(game.player));
        assertFalse(Container.stillValidBlockEntity(chest, game.player));

        game.player.interactOn(pet, InteractionHand.MAIN_HAND);
        // The access button is clicked through the client's game mode, and the test ticks three
        // times before expecting the chest menu in place of the pet's.
        game.client.gameMode.handleInventoryButtonClick(game.player.containerMenu.containerId, StoneBlockPetMenu.BUTTON_ACCESS_BLOCK);
        game.tick(3);
        assertInstanceOf(ChestMenu.class, game.player.containerMenu);
        assertTrue(Container.stillValidBlockEntity(chest, game.player));

        game.player.closeContainer();
        assertFalse(StonePetAccessFlag.isActive(game.player));
        game.player.interactOn(pet, InteractionHand.MAIN_HAND);
        // The flag is set by hand while the pet's menu is open, to show that closing that menu
        // alone does not clear it.
        StonePetAccessFlag.activate(game.player);
        game.player.closeContainer();
        assertTrue(StonePetAccessFlag.isActive(game.player), "closing the pet's own menu keeps the flag");

        game.player.openMenu((MenuProvider) chest);
        // With the chest open and the flag cleared, one tick must close the chest menu and return
        // to the player's inventory menu.
        StonePetAccessFlag.deactivate(game.player);
        game.tick(1);
        assertSame(game.player.inventoryMenu, game.player.containerMenu, "out of reach without the flag");
    }

    @Test
    void failingMenuScreenTellsThePlayerInsteadOfCrashing() {
        Game game = Game.start();
        MenuType<ChestMenu> odd = new MenuType<>((id, inv) -> new ChestMenu(id, inv, new SimpleContainer(27)), FeatureFlags.DEFAULT_FLAGS);
        // A screen factory that always throws stands in for a block whose screen cannot be built
        // on the client.
        MenuScreens.register(odd, (menu, inv, title) -> { throw new IllegalStateException("no screen"); });
        game.client.getConnection().handleOpenScreen(new ClientboundOpenScreenPacket(5, odd, Component.literal("Odd Block")));
        // The error becomes a chat message that ends with the menu title in parentheses.
        assertEquals("This block cannot be opened from afar (Odd Block)", Pets.last(game.client.player));

        // With no client player there is nobody to tell, so the failure must propagate as a
        // RuntimeException.
        game.client.player = null;
        assertThrows(RuntimeException.class,
                () -> game.client.getConnection().handleOpenScreen(new ClientboundOpenScreenPacket(6, odd, Component.literal("Odd Block"))));
    }

    @Test
    void blockChangeReachesThePetAtOnce() {
        Game game = Game.start();
        BlockPos pos = new BlockPos(4, 64, 4);
        StoneBlockPetEntity pet = Pets.linked(game, pos, Blocks.DIRT);
        double dirtAttack = pet.getAttribute(Attributes.ATTACK_DAMAGE).getBaseValue();
        game.server.overworld().setBlock(pos, Blocks.OBSIDIAN.defaultBlockState(), 3);
        // No ticks are run, so a higher attack right after setBlock shows that the change reached
        // the pet at once.
        assertTrue(pet.getAttribute(Attributes.ATTACK_DAMAGE).getBaseValue() > dirtAttack);

        game.server.overworld().setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
        // Replacing the block with air unlinks the pet and sends the destroyed message straight
        // away.
        assertFalse(pet.isLinked());
        assertEquals("Your pet's linked block was destroyed.", Pets.last(game.player));
    }
}

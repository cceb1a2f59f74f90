/*
 * Checks that a linked block's menu opens through the pet from far away. access makes a pet linked
 * to a block at FAR, opens the pet with an empty hand, presses the access button and ticks twice,
 * then returns whatever menu the player has open. The tests cover crafting, anvil, chest and
 * custom menus, a block that is used in place, and the failures for an unloaded chunk, a missing
 * block and no link. They also check the per-player remote-access flag.
 */
package com.example.stonepet;

import static org.junit.jupiter.api.Assertions.*;

import host.Game;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.LoomMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import org.junit.jupiter.api.Test;

class AccessTest {
    /**
     * 300 blocks out on both axes is far past normal reach, so any menu that opens here must come
     * through the pet.
     */
    static final BlockPos FAR = new BlockPos(300, 64, 300);
    Game game = Game.start();
    ServerLevel level = game.server.overworld();

    AbstractContainerMenu access(Block block) {
        StoneBlockPetEntity pet = Pets.linked(game, FAR, block);
        game.player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        game.player.interactOn(pet, InteractionHand.MAIN_HAND);
        // The click goes through the client's game mode, like a real button press, and the two
        // ticks after it let it take effect before the menu is read.
        game.client.gameMode.handleInventoryButtonClick(game.player.containerMenu.containerId, StoneBlockPetMenu.BUTTON_ACCESS_BLOCK);
        game.tick(2);
        return game.player.containerMenu;
    }

    @Test
    void linkedBlocksOpenFromAfarAndRemoteGridsGiveTheirItemsBack() {
        AbstractContainerMenu crafting = access(Blocks.CRAFTING_TABLE);
        assertInstanceOf(CraftingMenu.class, crafting);
        // Slot 4 is a grid slot, since slot 0 of a crafting menu is the result. Closing must give
        // the three redstone blocks back to the player and clear the access flag.
        crafting.slots.get(4).set(new ItemStack(Items.REDSTONE_BLOCK, 3));
        game.player.closeContainer();
        assertEquals(3, game.player.getInventory().countItem(Items.REDSTONE_BLOCK));
        assertTrue(crafting.slots.get(4).getItem().isEmpty());
        assertFalse(StonePetAccessFlag.isActive(game.player));

        assertInstanceOf(AnvilMenu.class, access(Blocks.CHIPPED_ANVIL));
        game.player.closeContainer();
        // Empties FAR so the next link can place a chest there.
        level.setBlock(FAR, Blocks.AIR.defaultBlockState(), 3);
        AbstractContainerMenu chest = access(Blocks.CHEST);
        assertInstanceOf(ChestMenu.class, chest);
        assertTrue(StonePetAccessFlag.isActive(game.player));
        // While the flag is set, the chest menu stays valid despite the 300-block distance.
        assertTrue(chest.stillValid(game.player));
        chest.slots.get(0).set(new ItemStack(Items.SHEARS));
        Container box = (Container) level.getBlockEntity(FAR);
        // The container reference is kept from before the break. This lets the test confirm that
        // the shears stay in the broken chest's container and do not go to the player when the
        // menu closes.
        level.setBlock(FAR, Blocks.AIR.defaultBlockState(), 3);
        assertFalse(chest.stillValid(game.player), "a broken chest's menu is no longer valid");
        game.player.closeContainer();
        assertTrue(box.getItem(0).is(Items.SHEARS));
        assertEquals(0, game.player.getInventory().countItem(Items.SHEARS));
    }

    @Test
    void otherBlocksOpenTheirStateMenuOrAreUsedEmptyHanded() {
        // An anonymous block whose menu provider gives a loom menu. It shows that a block's own
        // provider is used, not only the known vanilla menus.
        Block loomLike = new Block(1) {
            @Override
            public MenuProvider getMenuProvider(BlockState state, Level level, BlockPos pos) {
                return new SimpleMenuProvider((id, inv, p) -> new LoomMenu(id, inv, null), Component.literal("Custom"));
            }
        };
        assertInstanceOf(LoomMenu.class, access(loomLike));
        game.player.closeContainer();
        level.setBlock(FAR, Blocks.AIR.defaultBlockState(), 3);
        // A door has no menu, so the pet's menu stays open and the door is used empty-handed
        // instead, which opens it.
        assertInstanceOf(StoneBlockPetMenu.class, access(Blocks.OAK_DOOR));
        assertTrue(level.getBlockState(FAR).getValue(BlockStateProperties.OPEN));
    }

    @Test
    void unloadedOrMissingBlocksAreReportedAndNoLinkDoesNothing() {
        StoneBlockPetEntity pet = Pets.linked(game, FAR, Blocks.STONE);
        StoneBlockPetMenu menu = (StoneBlockPetMenu) pet.createMenu(1, game.player.getInventory(), game.player);
        // Chunk coordinates come from shifting by 4: 300 >> 4 = 18, so chunk (18, 18) is marked
        // unloaded.
        level.setChunkLoaded(FAR.getX() >> 4, FAR.getZ() >> 4, false);
        // An unloaded chunk returns true with a message, a missing block returns false with a
        // message, and no link returns false and leaves the flag unset.
        assertTrue(menu.clickMenuButton(game.player, StoneBlockPetMenu.BUTTON_ACCESS_BLOCK));
        assertEquals("The linked block is too far away or not loaded.", Pets.last(game.player));
        level.setChunkLoaded(FAR.getX() >> 4, FAR.getZ() >> 4, true);
        level.blocks().remove(FAR);
        assertFalse(menu.clickMenuButton(game.player, StoneBlockPetMenu.BUTTON_ACCESS_BLOCK));
        assertEquals("The linked block could not be found.", Pets.last(game.player));
        pet.clearLinkedBlock();
        assertFalse(menu.clickMenuButton(game.player, StoneBlockPetMenu.BUTTON_ACCESS_BLOCK));
        assertFalse(StonePetAccessFlag.isActive(game.player));
    }
}

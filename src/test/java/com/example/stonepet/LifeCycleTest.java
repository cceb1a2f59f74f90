/*
 * Drives a pet through its whole life in the game world and its screens. The core summons it, a
 * redstone block tames it, shift-clicks toggle sitting, and the menu screen links it by typed
 * coordinates, clears the link or collects it back into items. Other tests cover the link stone
 * and the four-channel limit. click, typeCoords and drawn act on the open screen like a player
 * would. Ledger records are checked after each step that changes them.
 */
package com.example.stonepet;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.UUID;

import host.Game;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class LifeCycleTest {
    Game game = Game.start();
    ServerLevel level = game.server.overworld();

    /**
     * Picks the first visible widget with that label and clicks one pixel inside it; orElseThrow
     * fails the test if no such button exists.
     */
    void click(String label) {
        AbstractWidget w = game.client.gui.screen.children().stream()
                .filter(b -> b.visible && b.getMessage().getString().equals(label)).findFirst().orElseThrow();
        game.client.gui.screen.mouseClicked(new MouseButtonEvent(w.getX() + 1, w.getY() + 1, 0), false);
    }

    /**
     * For each of the first three edit boxes in the screen's child order, this clears the box,
     * focuses it with a click and types each character. The screen's own input handling therefore
     * runs, and the tick afterwards lets the change apply.
     */
    void typeCoords(String... values) {
        List<AbstractWidget> fields = game.client.gui.screen.children().stream().filter(w -> w instanceof EditBox).toList();
        for (int i = 0; i < 3; i++) {
            ((EditBox) fields.get(i)).setValue("");
            game.client.gui.screen.mouseClicked(new MouseButtonEvent(fields.get(i).getX() + 1, fields.get(i).getY() + 1, 0), false);
            for (char c : values[i].toCharArray()) game.client.gui.screen.charTyped(new CharacterEvent(c, 0));
        }
        game.tick(1);
    }

    String drawn() {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        game.client.gui.screen.extractRenderState(graphics, 0, 0, 0);
        return graphics.texts.toString();
    }

    @Test
    void coreSummonsOnTheBlockLookedAtAndIsUsedUp() {
        // Pitch 90 looks straight down, so the pet appears on the block below at (0, 64, 0) and
        // one of the two cores is used up.
        game.player.setXRot(90);
        game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.STONE_PET_CORE, 2));
        ModItems.STONE_PET_CORE.use(level, game.player, InteractionHand.MAIN_HAND);
        StoneBlockPetEntity pet = (StoneBlockPetEntity) level.getAllEntities().get(1);
        assertEquals(new BlockPos(0, 64, 0), pet.blockPosition());
        assertEquals(1, game.player.getMainHandItem().getCount());

        // In instabuild mode, looking straight up from y 80 places the pet at the player's own
        // block (5, 80, 5), and the stack stays at 1.
        game.player.getAbilities().instabuild = true;
        game.player.setXRot(-90);
        game.player.setPos(5.5, 80, 5.5);
        ModItems.STONE_PET_CORE.use(level, game.player, InteractionHand.MAIN_HAND);
        assertEquals(new BlockPos(5, 80, 5), level.getAllEntities().get(2).blockPosition());
        assertEquals(1, game.player.getMainHandItem().getCount());
    }

    @Test
    void redstoneTamesShiftSitsAndEmptyHandOpensTheMenu() {
        StoneBlockPetEntity pet = ModEntities.STONE_BLOCK_PET.create(level);
        pet.setPos(3.5, 64, 3.5);
        level.addFreshEntity(pet);
        game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.REDSTONE_BLOCK));
        game.player.interactOn(pet, InteractionHand.MAIN_HAND);
        assertTrue(pet.isOwnedBy(game.player));
        assertTrue(game.player.getMainHandItem().isEmpty());
        // Entity event 7 is the vanilla taming-success event.
        assertTrue(level.log.contains("event 7 " + pet.getUUID()));
        // Taming writes a ledger record with channel 0 for no link, the pet's block position and
        // its dimension.
        PetstoneLedgerState.PetRecord record = PetstoneLedgerState.getServerState(level).getPetRecord(game.player.getUUID(), pet.getUUID());
        assertEquals(0, record.channel);
        assertEquals(new BlockPos(3, 64, 3), record.lastKnownPos);
        assertEquals("minecraft:overworld", record.dimension);

        // Each shift-click toggles sitting; a plain empty-handed click then opens the pet screen.
        game.player.setShiftKeyDown(true);
        game.player.interactOn(pet, InteractionHand.MAIN_HAND);
        assertTrue(pet.isOrderedToSit());
        game.player.interactOn(pet, InteractionHand.MAIN_HAND);
        assertFalse(pet.isOrderedToSit());
        game.player.setShiftKeyDown(false);
        game.player.interactOn(pet, InteractionHand.MAIN_HAND);
        assertInstanceOf(StoneBlockPetScreen.class, game.client.gui.screen);
    }

    @Test
    void screenLinksTheTypedBlockAndShowsIt() {
        StoneBlockPetEntity pet = Pets.tamed(game);
        level.setBlock(new BlockPos(-20, 70, -300), Blocks.OBSIDIAN.defaultBlockState(), 3);
        game.player.interactOn(pet, InteractionHand.MAIN_HAND);
        // "7x" is not a whole number, so Link does nothing. Then -21 has no block and gets a
        // message. Finally -20, 70, -300 hits the placed obsidian and links.
        typeCoords("-20", "7x", "-300");
        click("Link");
        assertFalse(pet.isLinked(), "Link is inactive while a field is not a whole number");
        typeCoords("-21", "70", "-300");
        click("Link");
        assertEquals("There is no block at that position.", Pets.last(game.player));
        typeCoords("-20", "70", "-300");
        click("Link");
        game.tick(1);
        assertEquals(new BlockPos(-20, 70, -300), pet.getLinkedPos());
        assertEquals(1, pet.getEntityData().get(StoneBlockPetEntity.PET_CHANNEL));
        // -20 >> 4 = -2 and -300 >> 4 = -19 (rounding down from -18.75), so chunk (-2, -19) is
        // force-loaded, and a watcher is registered at the block.
        assertTrue(level.getForcedChunks().contains(new ChunkPos(-2, -19)));
        assertTrue(LinkedBlockWatchRegistry.hasWatcherAt(level, new BlockPos(-20, 70, -300)));
        assertEquals(1, PetstoneLedgerState.getServerState(level).getPetRecord(game.player.getUUID(), pet.getUUID()).channel);
        assertTrue(drawn().contains("X:-20 Y:70 Z:-300"));
        ((StoneBlockPetMenu) game.player.containerMenu).linkFromCoords(game.player, -20, 70, -300);
        assertEquals("This pet is already linked to a block. Clear the link first.", Pets.last(game.player));

        // Three more links fill channels 2 to 4, so the fifth pet's Link click must add exactly
        // the one "channels in use" message.
        for (int i = 0; i < 3; i++) Pets.linked(game, new BlockPos(i, 64, 9), Blocks.STONE);
        StoneBlockPetEntity fifth = Pets.tamed(game);
        game.player.interactOn(fifth, InteractionHand.MAIN_HAND);
        int before = game.player.messages.size();
        typeCoords("-20", "70", "-300");
        click("Link");
        assertEquals(List.of("All four link channels are in use."), Pets.messages(game.player).subList(before, game.player.messages.size()));
        assertFalse(fifth.isLinked());
    }

    @Test
    void clearResetsTheLinkAndCollectReturnsTheCore() {
        StoneBlockPetEntity pet = Pets.linked(game, new BlockPos(40, 64, 40), Blocks.OBSIDIAN);
        pet.setCustomName(Component.literal("Rocky"));
        game.player.interactOn(pet, InteractionHand.MAIN_HAND);
        // After "Clear" and "Yes" the link is gone. Stats return to 1.5 damage and 0.32 speed, no
        // chunks stay forced, and the ledger channel is back to 0.
        click("Clear");
        click("Yes");
        assertFalse(pet.isLinked());
        assertEquals(1.5, pet.getAttribute(Attributes.ATTACK_DAMAGE).getBaseValue());
        assertEquals(0.32, pet.getAttribute(Attributes.MOVEMENT_SPEED).getBaseValue());
        assertTrue(level.getForcedChunks().isEmpty());
        assertEquals(0, PetstoneLedgerState.getServerState(level).getPetRecord(game.player.getUUID(), pet.getUUID()).channel);
        assertEquals("Link cleared.", Pets.last(game.player));

        ServerPlayer stranger = new ServerPlayer(level);
        level.addFreshEntity(stranger);
        // A menu built for a player who does not own the pet must refuse Collect and leave the pet
        // in the world.
        assertFalse(new StoneBlockPetMenu(9, stranger.getInventory(), pet, new SimpleContainerData(7))
                .clickMenuButton(stranger, StoneBlockPetMenu.BUTTON_COLLECT));
        assertFalse(pet.isRemoved());

        // Collect removes the pet and closes the screen. It puts an item carrying the name Rocky
        // in slot 0 and a redstone block in slot 1, and deletes the ledger record.
        click("Collect");
        click("Yes");
        assertTrue(pet.isRemoved());
        assertNull(game.client.gui.screen);
        assertEquals("Rocky", game.player.getInventory().getItem(0).get(DataComponents.CUSTOM_NAME).getString());
        assertTrue(game.player.getInventory().getItem(1).is(Items.REDSTONE_BLOCK));
        assertNull(PetstoneLedgerState.getServerState(level).getPetRecord(game.player.getUUID(), pet.getUUID()));
    }

    @Test
    void linkStoneSelectsAPetThenLinksABlock() {
        // The link stone needs a selected pet. Using it on the ground first, or selecting a wild
        // pet, only sends a message.
        game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.LINK_STONE));
        BlockPos ground = new BlockPos(1, 63, 1);
        UseOnContext onGround = new UseOnContext(game.player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(ground), Direction.UP, ground, false));
        ModItems.LINK_STONE.useOn(onGround);
        assertEquals("No pet selected. Use the Link Stone on your pet first.", Pets.last(game.player));
        StoneBlockPetEntity wild = ModEntities.STONE_BLOCK_PET.create(level);
        level.addFreshEntity(wild);
        game.player.interactOn(wild, InteractionHand.MAIN_HAND);
        assertEquals("This is not your pet.", Pets.last(game.player));

        StoneBlockPetEntity pet = Pets.tamed(game);
        game.player.interactOn(pet, InteractionHand.MAIN_HAND);
        ModItems.LINK_STONE.useOn(onGround);
        assertEquals("Pet linked to the block at 1, 63, 1.", Pets.last(game.player));
        assertEquals(ground, pet.getLinkedPos());

        for (int i = 0; i < 3; i++) Pets.linked(game, new BlockPos(i, 64, 9), Blocks.STONE);
        StoneBlockPetEntity fifth = Pets.tamed(game);
        game.player.interactOn(fifth, InteractionHand.MAIN_HAND);
        ModItems.LINK_STONE.useOn(onGround);
        // The first pet plus three more fill all four channels, so a fifth selected pet is
        // refused; once it is discarded the selection reports it as unavailable.
        assertEquals("You can only have four linked pets.", Pets.last(game.player));
        fifth.discard();
        ModItems.LINK_STONE.useOn(onGround);
        assertEquals("The selected pet is not available.", Pets.last(game.player));
    }

    @Test
    void channelsRunOneToFourAndRelinkingKeepsTheChannel() {
        StoneBlockPetEntity first = Pets.linked(game, new BlockPos(0, 64, 9), Blocks.STONE);
        for (int i = 1; i < 4; i++) Pets.linked(game, new BlockPos(i, 64, 9), Blocks.STONE);
        PetstoneLedgerState ledger = PetstoneLedgerState.getServerState(level);
        // -1 means no channel is free, so the fifth link fails. Relinking the first pet to dirt
        // keeps channel 1, clearing it frees channel 1 again, and a player with no pets also gets
        // 1.
        assertEquals(-1, ledger.getAvailableChannel(game.player.getUUID()));
        StoneBlockPetEntity fifth = Pets.linked(game, new BlockPos(5, 64, 9), Blocks.STONE);
        assertFalse(fifth.isLinked());
        assertEquals("All four link channels are in use.", Pets.last(game.player));

        level.setBlock(new BlockPos(7, 64, 9), Blocks.DIRT.defaultBlockState(), 3);
        first.setLinkedBlock(new BlockPos(7, 64, 9));
        assertEquals(1, first.getEntityData().get(StoneBlockPetEntity.PET_CHANNEL));
        first.clearLinkedBlock();
        assertEquals(1, ledger.getAvailableChannel(game.player.getUUID()));
        assertEquals(1, ledger.getAvailableChannel(UUID.randomUUID()));
    }

    @Test
    void coordinatesSurviveTheSixteenBitSplit() {
        // Menu data values sync as shorts, so a coordinate is split into high and low 16-bit
        // halves. -30,000,000 needs more than 16 bits and checks that the sign survives joining
        // them back.
        SimpleContainerData data = new SimpleContainerData(7);
        StoneBlockPetMenu menu = new StoneBlockPetMenu(1, game.player.getInventory(), data);
        for (int value : new int[] {-5, -30_000_000}) {
            StoneBlockPetMenu.setCoord(data, StoneBlockPetMenu.DATA_LINKED_Y_HI, StoneBlockPetMenu.DATA_LINKED_Y_LO, value);
            assertEquals(value, menu.getLinkedY());
        }
    }
}

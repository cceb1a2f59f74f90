/*
 * Client-side checks for the guide book and the repeater drawn on the pet's back. The guide book
 * must open a paged screen only when used on the client. The repeater's lock, power and delay must
 * show the pet's link, sitting and channel. page joins every text the current screen draws. drawn
 * builds the registered renderer, extracts and submits one frame, and returns the first block
 * state sent to the collector.
 */
package com.example.stonepet;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.level.block.state.properties.BlockStateProperties.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import host.Game;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.BookViewScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;

class ClientTest {
    Game game = Game.start();

    String page() {
        var g = new GuiGraphicsExtractor();
        game.client.gui.screen.extractRenderState(g, 0, 0, 0);
        return String.join(" ", g.texts);
    }

    BlockState drawn(StoneBlockPetEntity pet) {
        var r = (StoneBlockPetEntityRenderer) EntityRendererRegistry.get(ModEntities.STONE_BLOCK_PET).create(new EntityRendererProvider.Context());
        var s = r.createRenderState();
        r.extractRenderState(pet, s, 0);
        var c = new SubmitNodeCollector();
        r.submit(s, new PoseStack(), c);
        // The first block submitted is the repeater on the pet's back.
        return c.blocks().get(0).state();
    }

    static BlockState repeater(boolean locked, boolean powered, int delay) {
        // Only lock, power and delay are set; every other property keeps the repeater's default,
        // so a stray property change in the renderer makes the equality fail.
        return Blocks.REPEATER.defaultBlockState().setValue(LOCKED, locked).setValue(POWERED, powered).setValue(DELAY, delay);
    }

    @Test
    void guideBookShowsTranslatedPagesOnClient() {
        ModItems.GUIDE_BOOK.use(game.server.overworld(), game.player, MAIN_HAND);
        // Used on the server level, the book must open no screen.
        assertNull(game.client.gui.screen);
        ModItems.GUIDE_BOOK.use(game.client.level, game.client.player, MAIN_HAND);
        var book = assertInstanceOf(BookViewScreen.class, game.client.gui.screen);
        assertTrue(page().contains("1 / 10 Stone Pet Guide. Use a Stone Pet Core"));
        var next = book.children().stream().filter(w -> w.getMessage().getString().equals(">")).findFirst().orElseThrow();
        // Clicks one pixel inside the ">" button to turn to page 2.
        book.mouseClicked(new MouseButtonEvent(next.getX() + 1, next.getY() + 1, 0), false);
        assertTrue(page().contains("2 / 10 Feed your pet a redstone block"));
    }

    @Test
    void repeaterShowsLinkChannelAndFollowMode() {
        var pet = Pets.tamed(game);
        // An unlinked tamed pet shows a locked, powered repeater with delay 1, and sitting turns
        // the power off. In the loop, linked pets get channels 1 to 4 in turn, shown unlocked with
        // delay equal to the channel.
        assertEquals(repeater(true, true, 1), drawn(pet));
        pet.setOrderedToSit(true);
        assertEquals(repeater(true, false, 1), drawn(pet));
        for (int ch = 1; ch <= 4; ch++) {
            pet = Pets.linked(game, new BlockPos(ch, 64, 5), Blocks.STONE);
            assertEquals(repeater(false, true, ch), drawn(pet));
            pet.setOrderedToSit(true);
            assertEquals(repeater(false, false, ch), drawn(pet));
        }
    }
}

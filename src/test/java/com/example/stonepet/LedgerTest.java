/*
 * Checks the per-player pet ledger through the compass listing, warping, saving and reloading,
 * legacy pets, codec decoding and link restoring. move shifts the player between levels.
 * netherRocky makes a tamed pet named Rocky in the Nether, linked to bedrock at far, then returns
 * the player to the overworld. compass uses the recall compass and returns the drawn text. record
 * reads a pet's entry through the Nether level's ledger.
 */
package com.example.stonepet;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.UUID;

import com.google.gson.JsonParser;
import host.Game;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class LedgerTest {
    Game game = Game.start();
    ServerLevel level = game.server.overworld(), nether = game.server.getLevel(Level.NETHER);
    BlockPos far = new BlockPos(-3, 70, 8);

    void move(ServerLevel to) {
        // The player leaves the old level's entity list before joining the new one, so it is never
        // listed in both.
        game.player.level().removeEntity(game.player);
        game.player.setLevel(to);
        to.addFreshEntity(game.player);
    }

    StoneBlockPetEntity netherRocky() {
        move(nether);
        var pet = ModEntities.STONE_BLOCK_PET.create(nether);
        pet.setCustomName(Component.literal("Rocky"));
        nether.addFreshEntity(pet);
        pet.tame(game.player);
        nether.setBlock(far, Blocks.BEDROCK.defaultBlockState(), 3);
        pet.setLinkedBlock(far);
        move(level);
        return pet;
    }

    String compass() {
        ModItems.RECALL_COMPASS.use(game.server.overworld(), game.player, InteractionHand.MAIN_HAND);
        var g = new GuiGraphicsExtractor();
        game.client.gui.screen.extractRenderState(g, 0, 0, 0);
        return g.texts.toString();
    }

    PetstoneLedgerState.PetRecord record(StoneBlockPetEntity pet) {
        return PetstoneLedgerState.getServerState(game.server.getLevel(Level.NETHER)).getPetRecord(game.player.getUUID(), pet.getUUID());
    }

    void click(int x, int y) { game.client.gui.screen.mouseClicked(new MouseButtonEvent(x, y, 0), false); }

    @Test
    void compassListsThePets() {
        ModItems.RECALL_COMPASS.use(level, game.player, InteractionHand.MAIN_HAND);
        // With no pets, the compass only sends a message and opens no screen.
        assertEquals("No pet found.", Pets.last(game.player));
        assertNull(game.client.gui.screen);
        netherRocky();
        Pets.tamed(game);
        var drawn = compass();
        // Rocky's line names the bedrock's translation key and its Nether position; the freshly
        // tamed overworld pet's line reads an unknown block.
        assertTrue(drawn.contains("Rocky, Linked to: block.minecraft.bedrock (-3, 70, 8)")
                && drawn.contains("Stone Pet, Linked to: Unknown block (2, 64, 0)"));
    }

    @Test
    void warpHereBringsThePetAndItsLink() {
        var old = netherRocky();
        // Twenty ticks pass before the rename, so the later check shows the ledger picked up the
        // new name.
        game.tick(20);
        move(nether);
        old.setCustomName(Component.literal("Boulder"));
        move(level);
        compass();
        var list = game.client.gui.screen;
        var entry = ((ObjectSelectionList<?>) list.children().get(0)).children().get(0);
        // A click 150 pixels into the first row is expected to warp that pet.
        click(entry.getContentX() + 150, entry.getContentY() + 1);
        var pet = (StoneBlockPetEntity) level.getEntity(old.getUUID());
        // Warping removes the old entity and adds one with the same UUID at the player. The
        // expected list checks its name in both the entity and the ledger, its kept Nether link
        // and channel 1, and the warp message.
        assertTrue(old.isRemoved() && game.client.gui.screen == null && pet.warpTimestamp > 0 && pet.isOwnedBy(game.player));
        assertEquals(List.of(game.player.blockPosition(), "Boulder", "Boulder", far, "minecraft:the_nether", 1, "Your pet has been warped to you."),
                List.of(pet.blockPosition(), pet.getName().getString(), record(pet).customName, pet.getLinkedPos(), pet.getLinkedDimension(), record(pet).channel, Pets.last(game.player)));
        // An unknown UUID reports that no pet was found.
        PetCommandPayload.sendWarpCommand(UUID.randomUUID());
        assertEquals("No pet found.", Pets.last(game.player));
        // A list screen with no pets whose parent is the earlier screen; the click near its bottom
        // centre must return to that parent.
        game.client.gui.setScreen(new PetListScreen(list, List.of()));
        click(list.width / 2, list.height - 20);
        assertSame(list, game.client.gui.screen);
    }

    @Test
    void savedWorldKeepsPetsAndLegacyPetsSyncLater() {
        var stone = Pets.linked(game, far, Blocks.OBSIDIAN);
        var rocky = netherRocky();
        rocky.warpTimestamp = 42;
        var listed = compass();
        var save = game.save();
        // The restart uses a deep copy so the original save can be edited later for the legacy
        // case.
        game = Game.start(save.deepCopy());
        assertEquals(listed, compass());
        ServerLevel loaded = game.server.getLevel(Level.NETHER);
        var pet = (StoneBlockPetEntity) loaded.getEntity(rocky.getUUID());
        // Rocky's channel is 2 because the obsidian pet took channel 1 first; the warp timestamp
        // survives the save.
        assertEquals(List.of(far, "minecraft:the_nether", 2, 42L), List.of(pet.getLinkedPos(), pet.getLinkedDimension(),
                pet.getEntityData().get(StoneBlockPetEntity.PET_CHANNEL), pet.warpTimestamp));
        // far's chunk is (-3 >> 4, 8 >> 4) = (-1, 0), and it is still force-loaded after the
        // reload.
        assertTrue(loaded.getForcedChunks().contains(new ChunkPos(-1, 0)));
        loaded.setChunkLoaded(-1, 0, false);
        game.tick(1);
        loaded.setChunkLoaded(-1, 0, true);
        game.tick(1);
        // The base damage, 1.5 + √50 × 1.8 ≈ 14.23, only has to hold after the chunk with the
        // linked block has loaded again.
        assertEquals(1.5 + Math.sqrt(50) * 1.8, pet.getAttribute(Attributes.ATTACK_DAMAGE).getBaseValue(), 1e-6, "stats wait for the chunk");
        // Removing the ledger data and the pet's LedgerSaved tag makes Rocky a legacy pet with no
        // ledger entry.
        save.getAsJsonObject("data").remove("minecraft:petstone_ledger");
        save.getAsJsonObject("entities").getAsJsonArray("minecraft:the_nether").get(0).getAsJsonObject().remove("LedgerSaved");
        game = Game.start(save);
        game.tick(20);
        // The legacy pet is added back only once its owner is in the same level; the second 20
        // ticks then restore channel 2.
        assertNull(record(rocky)); // owner is away
        move(game.server.getLevel(Level.NETHER));
        game.tick(20);
        assertEquals(2, record(rocky).channel);
        // The obsidian pet kept its LedgerSaved tag, so no entry is recreated for it.
        assertNull(record(stone)); // not legacy
    }

    @Test
    void ledgerSkipsBadUuidsAndTheLastSameEntryWins() {
        // Four entries share one template: a valid one on channel 1, one with player "x", one with
        // entity "pet", and a valid one for the same pair on channel 4. The two bad UUIDs are
        // skipped and the later duplicate replaces the first, leaving [4].
        String p = UUID.randomUUID() + "", e = UUID.randomUUID() + "", entry = "{'player_uuid':'%s','entity_uuid':'%s',"
                + "'custom_name':'','channel':%d,'pos':[1,2,3],'linked_block_id':'','dimension':''}";
        var ledger = PetstoneLedgerState.CODEC.decode(JsonParser.parseString("{'entries':[" + String.join(",",
                entry.formatted(p, e, 1), entry.formatted("x", e, 2), entry.formatted(p, "pet", 3), entry.formatted(p, e, 4)) + "]}"));
        assertEquals(List.of(4), ledger.getPlayerPets(UUID.fromString(p)).stream().map(r -> r.channel).toList());
    }

    BlockPos restored(int ch, String id, BlockPos pos) {
        var pet = ModEntities.STONE_BLOCK_PET.create(level);
        level.addFreshEntity(pet);
        pet.restoreFromRecord(game.player, new PetstoneLedgerState.PetRecord(pet.getUUID(), "", ch, pos, id, null), game.server);
        return pet.getLinkedPos();
    }

    @Test
    void restoringALinkNeedsChannelBlockIdAndPosition() {
        // A restore links nothing when the channel is 0, the block id is empty or the position is
        // null; only the full record links.
        assertNull(restored(0, "stone", far));
        assertNull(restored(3, "", far));
        assertNull(restored(3, "stone", null));
        assertEquals(far, restored(3, "stone", far));
    }
}

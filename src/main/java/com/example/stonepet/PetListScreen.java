/*
 * Client screen that lists the pets sent by the server, one row per PetInfo, each row with its own
 * warp button. init builds a scrolling list below the title plus a Back button that returns to
 * parentScreen. Clicking a row's button sends a warp command for that pet's UUID and closes the
 * GUI. Each frame a row draws the name or a default label, then the linked block and position, and
 * places its button at a fixed offset.
 */
package com.example.stonepet;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

// GUI to select a pet from the ledger
public class PetListScreen extends Screen {
    private final Screen parentScreen;
    private final List<SyncPetLedgerPayload.PetInfo> allPets;
    private PetListWidget listWidget;

    /**
     * allPets is kept by reference and read on every init, so when the screen is rebuilt, for
     * example after a resize, the rows come from the same list.
     */
    public PetListScreen(Screen parentScreen, List<SyncPetLedgerPayload.PetInfo> allPets) {
        super(Component.translatable("stonepet.gui.select_warp_target"));
        this.parentScreen = parentScreen;
        this.allPets = allPets;
    }

    @Override
    protected void init() { // Build the GUI Elements
        super.init();
        // List of pets
        int listHeight = this.height - 64; // Leave space at top for the title and on the bottom for the Back button
        // The list starts at y 32 and each row is 36 pixels tall, which fits text at offsets 5 and
        // 18 plus the 16-pixel button.
        this.listWidget = new PetListWidget(this.minecraft, this.width, listHeight, 32, 36);

        for (SyncPetLedgerPayload.PetInfo pet : allPets) {
            this.listWidget.addPetEntry(new PetEntry(pet));
        }

        this.addRenderableWidget(listWidget);

        // Back Button
        this.addRenderableWidget(Button.builder(Component.translatable("stonepet.gui.back"), button -> {
            if (this.minecraft != null) {
                this.minecraft.gui.setScreen(this.parentScreen);
            }
        }).bounds(this.width / 2 - 100, this.height - 28, 200, 20).build());
    }

    /**
     * Thin subclass so the screen can add rows, since addEntry is protected in the selection list.
     */
    class PetListWidget extends ObjectSelectionList<PetEntry> {
        public PetListWidget(Minecraft minecraft, int width, int height, int y, int itemHeight) {
            super(minecraft, width, height, y, itemHeight);
        }

        public void addPetEntry(PetEntry entry) {
            this.addEntry(entry);
        }
    }

    class PetEntry extends ObjectSelectionList.Entry<PetEntry> {
        private final SyncPetLedgerPayload.PetInfo pet;
        private final Button actionButton;

        public PetEntry(SyncPetLedgerPayload.PetInfo pet) {
            this.pet = pet;

            Component btnText = Component.translatable("stonepet.gui.warp_here");

            // The button is built once per row with bounds at 0, 0; its real position is set in
            // extractContent every frame from the row's content origin.
            this.actionButton = Button.builder(btnText, button -> {
                // Send Command: This will warp the pet directly to the player
                PetCommandPayload.sendWarpCommand(pet.entityUuid());
                Minecraft.getInstance().gui.setScreen(null); // Close GUI after triggering the pet
            }).bounds(0, 0, 70, 16).build();
        }

        // Full width List with pet entries
        @Override
        public void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float partialTick) {
            int currentX = getContentX();
            int currentY = getContentY();

            // Only a channel above 0 counts as linked; when unlinked, or when the block id is null
            // or empty, the unknown-block text is shown, and otherwise the id itself is used as a
            // translation key.
            boolean isLinked = pet.channel() > 0;
            MutableComponent blockComponent = Component.translatable("stonepet.gui.unknown_block");
            if (isLinked && pet.linkedBlockId() != null && !pet.linkedBlockId().isEmpty()) {
                blockComponent = Component.translatable(pet.linkedBlockId());
            }

            Component line1 = (pet.customName() != null && !pet.customName().isEmpty())
                    ? Component.literal(pet.customName())
                    : Component.translatable("entity.stonepet.stone_block_pet");

            graphics.text(Minecraft.getInstance().font, line1, currentX + 5, currentY + 5, 0xFFFFFFFF, false);

            String posStr;
            // A Y of -9999 is shown with the unknown-location text; any other position prints as
            // coordinates, e.g. 10, 64, -3 becomes "10, 64, -3".
            if (pet.pos().getY() == -9999) {
                posStr = Component.translatable("stonepet.gui.unknown_location").getString();
            } else {
                posStr = pet.pos().getX() + ", " + pet.pos().getY() + ", " + pet.pos().getZ();
            }

            // Linked to Block name + Position
            Component line2 = Component.translatable("stonepet.gui.linked_to")
                    .append(blockComponent)
                    .append(Component.literal(" (" + posStr + ")"));

            graphics.text(Minecraft.getInstance().font, line2, currentX + 1, currentY + 18, 0xFFAAAAAA, false);

            // Warp Button on the right hand side
            this.actionButton.setX(currentX + 146);
            // X was set just above to content x plus 146, which puts the button to the right of
            // the text.
            this.actionButton.setY(currentY);
            this.actionButton.extractRenderState(graphics, mouseX, mouseY, partialTick);
        }

        @Override
        public Component getNarration() {
            // Uses the same name fallback as the first drawn line of the row.
            return (pet.customName() != null && !pet.customName().isEmpty())
                    ? Component.literal(pet.customName())
                    : Component.translatable("entity.stonepet.stone_block_pet");
        }

        @Override
        public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
            // The row's button is not a screen widget, so clicks are passed to it first; only if
            // it doesn't take the click does the row's own selection handling run.
            return this.actionButton.mouseClicked(event, doubleClick) || super.mouseClicked(event, doubleClick);
        }
    }
}

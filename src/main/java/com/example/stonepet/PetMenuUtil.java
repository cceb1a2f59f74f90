package com.example.stonepet;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class PetMenuUtil {

    /**
     * Moves every non-player, non-fake slot's item back to the player, leaving those slots empty.
     */
    public static void returnItems(AbstractContainerMenu menu, Player player) {
        for (Slot slot : menu.slots) {
            if (slot.container != player.getInventory() && !slot.isFake()) {
                ItemStack stack = slot.getItem();
                if (!stack.isEmpty()) {
                    // The slot is emptied before the stack is handed over so the item is not
                    // present in two places.
                    slot.set(ItemStack.EMPTY); // Leert den Slot

                    if (player.isAlive()) {
                        player.getInventory().placeItemBackInInventory(stack); // Legt den Stack ins Inventar zurück
                    } else {
                        // A dead player gets the stack dropped into the world instead of
                        // inventory.
                        player.drop(stack, false); // Dropt den Stack, wenn der Spieler nicht mehr lebt
                    }
                }
            }
        }
    }
}

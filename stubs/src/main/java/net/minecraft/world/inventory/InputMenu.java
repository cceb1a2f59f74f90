// Stand-in helper for the game's workstation menus: their own input (and result) slots, then the player's inventory.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class InputMenu extends AbstractContainerMenu {
    protected InputMenu(MenuType<?> type, int containerId, Inventory inventory, int ownSlots) {
        super(type, containerId);
        addSlots(new SimpleContainer(ownSlots));
        addSlots(inventory);
    }

    /**
     * Always true; the game checks block distance.
     */
    @Override public boolean stillValid(Player player) { return true; }
    @Override public ItemStack quickMoveStack(Player player, int index) { return ItemStack.EMPTY; }
}

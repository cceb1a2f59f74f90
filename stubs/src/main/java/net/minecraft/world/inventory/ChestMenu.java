// Stand-in for the game's ChestMenu: a container's slots, valid while the container is.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ChestMenu extends AbstractContainerMenu {
    private final Container container;

    public ChestMenu(int containerId, Inventory inventory, Container container) {
        super(MenuType.GENERIC_9x3, containerId);
        this.container = container;
        addSlots(container);
        addSlots(inventory);
    }

    @Override public boolean stillValid(Player player) { return container.stillValid(player); }
    /**
     * Moves nothing, unlike the game's chest menu, which shifts the stack between chest and
     * inventory.
     */
    @Override public ItemStack quickMoveStack(Player player, int index) { return ItemStack.EMPTY; }
}

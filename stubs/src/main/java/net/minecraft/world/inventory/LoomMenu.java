// Stand-in for the game's LoomMenu: its banner, dye and pattern slots and result.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

public class LoomMenu extends InputMenu {
    public LoomMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
        super(MenuType.LOOM, containerId, inventory, 4);
    }
}

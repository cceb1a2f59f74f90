// Stand-in for the game's GrindstoneMenu: its two inputs and result.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

public class GrindstoneMenu extends InputMenu {
    public GrindstoneMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
        super(MenuType.GRINDSTONE, containerId, inventory, 3);
    }
}

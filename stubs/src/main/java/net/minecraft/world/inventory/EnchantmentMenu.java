// Stand-in for the game's EnchantmentMenu: its item and lapis slots.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

public class EnchantmentMenu extends InputMenu {
    public EnchantmentMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
        super(MenuType.ENCHANTMENT, containerId, inventory, 2);
    }
}

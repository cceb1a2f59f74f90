// Stand-in for the game's ContainerLevelAccess: where a menu's block is; NULL means nowhere.
package net.minecraft.world.inventory;

public interface ContainerLevelAccess {
    ContainerLevelAccess NULL = new ContainerLevelAccess() { };
}

// Stand-in for the game's ContainerData: integer slots a menu synchs to the client.
package net.minecraft.world.inventory;

public interface ContainerData {
    int get(int index);
    void set(int index, int value);
    int getCount();
}

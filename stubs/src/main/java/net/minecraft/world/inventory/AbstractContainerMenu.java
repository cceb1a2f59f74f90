// Stand-in for the game's AbstractContainerMenu: slots, synched data, button clicks and removal.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;
    private final MenuType<?> menuType;
    private final List<ContainerData> data = new ArrayList<>();
    private Runnable synchronizer;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() { return menuType; }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    protected void addSlots(Container container) {
        for (int i = 0; i < container.getContainerSize(); i++) addSlot(new Slot(container, i));
    }

    protected void addDataSlots(ContainerData data) { this.data.add(data); }

    public int dataCount() {
        int count = 0;
        for (ContainerData d : data) count += d.getCount();
        return count;
    }

    public int getData(int index) {
        for (ContainerData d : data) {
            if (index < d.getCount()) return d.get(index);
            index -= d.getCount();
        }
        throw new IndexOutOfBoundsException();
    }

    public void setData(int index, int value) {
        for (ContainerData d : data) {
            if (index < d.getCount()) {
                d.set(index, value);
                return;
            }
            index -= d.getCount();
        }
    }

    public boolean clickMenuButton(Player player, int id) { return false; }
    public abstract boolean stillValid(Player player);
    public abstract ItemStack quickMoveStack(Player player, int index);
    /**
     * Does nothing, where the game's menu hands any carried stack back to the player.
     */
    public void removed(Player player) { }
    public void setSynchronizer(Runnable synchronizer) { this.synchronizer = synchronizer; }
    /**
     * Just runs the callback; the game compares slots and data with the last sent state and sends
     * only the changes.
     */
    public void broadcastChanges() { if (synchronizer != null) synchronizer.run(); }
}

// Stand-in for the game's ServerPlayer: opens menus (shown on the joined client), re-checks them each tick and closes them.
package net.minecraft.server.level;

import java.util.OptionalInt;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.game.ClientboundOpenScreenPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ServerPlayer extends Player {
    private int containerCounter;

    public ServerPlayer(ServerLevel level) { super(level); }

    @Override public ServerLevel level() { return (ServerLevel) super.level(); }
    public MinecraftServer getServer() { return level().getServer(); }

    private LocalPlayer client() {
        Minecraft mc = Minecraft.getInstance();
        return mc != null && mc.player != null && mc.player.getUUID().equals(getUUID()) ? mc.player : null;
    }

    @Override
    public OptionalInt openMenu(MenuProvider provider) {
        if (containerMenu != inventoryMenu) closeContainer();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null) return OptionalInt.empty();
        containerMenu = menu;
        // Only the data slots are copied, and only to a local client menu with the same id. The
        // game's synchronizer also sends slot items and the carried stack.
        menu.setSynchronizer(() -> {
            LocalPlayer client = client();
            if (client == null || client.containerMenu.containerId != menu.containerId) return;
            for (int i = 0; i < menu.dataCount(); i++) client.containerMenu.setData(i, menu.getData(i));
        });
        if (client() != null && menu.getType() != null) {
            // The packet goes straight to the local client's handler instead of over a network
            // connection, and only when that client is this player.
            Minecraft.getInstance().getConnection().handleOpenScreen(new ClientboundOpenScreenPacket(menu.containerId, menu.getType(), provider.getDisplayName()));
        }
        menu.broadcastChanges();
        return OptionalInt.of(menu.containerId);
    }

    @Override
    public void tick() {
        super.tick();
        doTick();
    }

    public void doTick() {
        if (!this.containerMenu.stillValid(this)) {
            this.closeContainer();
            this.containerMenu = this.inventoryMenu;
        }
        this.containerMenu.broadcastChanges();
    }

    @Override
    public void closeContainer() {
        LocalPlayer client = client();
        if (client != null) client.clientSideCloseContainer();
        doCloseContainer();
    }

    public void doCloseContainer() {
        this.containerMenu.removed(this);
        this.containerMenu = this.inventoryMenu;
    }
}

// Stand-in for the game's MultiPlayerGameMode: sends a menu button click to the server player's open menu.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;

public class MultiPlayerGameMode {
    private final Minecraft minecraft;

    public MultiPlayerGameMode(Minecraft minecraft) { this.minecraft = minecraft; }

    public void handleInventoryButtonClick(int containerId, int buttonId) {
        // Runs the click on the server player directly; the game sends a packet.
        ServerPlayer player = minecraft.serverPlayer();
        if (player.containerMenu.containerId == containerId && player.containerMenu.stillValid(player)
                && player.containerMenu.clickMenuButton(player, buttonId)) {
            player.containerMenu.broadcastChanges();
        }
    }
}

// Stand-in for the game's Minecraft client: screen, player, level, game mode and the single-player server it joined.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static Minecraft instance;

    public final Gui gui;
    public final Font font = new Font();
    public final MultiPlayerGameMode gameMode = new MultiPlayerGameMode(this);
    private final ClientPacketListener connection = new ClientPacketListener(this);
    private final MinecraftServer server;
    public ClientLevel level = new ClientLevel(Level.OVERWORLD);
    public LocalPlayer player;

    public Minecraft(MinecraftServer server) {
        instance = this;
        this.server = server;
        this.gui = new Gui(this);
        this.player = new LocalPlayer(this, level);
    }

    public static Minecraft getInstance() { return instance; }
    public ClientPacketListener getConnection() { return connection; }
    /**
     * Tasks run at once on the calling thread, whereas the game queues tasks from other threads
     * for its main thread.
     */
    public void execute(Runnable task) { task.run(); }

    public ServerPlayer serverPlayer() {
        for (ServerLevel level : server.getAllLevels()) {
            if (level.getEntity(player.getUUID()) instanceof ServerPlayer sp) return sp;
        }
        throw new IllegalStateException("The client's player has not joined the server");
    }
}

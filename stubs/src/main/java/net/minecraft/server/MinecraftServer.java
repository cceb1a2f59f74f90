// Stand-in for the game's MinecraftServer: an overworld and a nether, run on the caller's thread.
package net.minecraft.server;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();

    public MinecraftServer(JsonObject savedData) {
        levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD, savedData));
        levels.put(Level.NETHER, new ServerLevel(this, Level.NETHER, new JsonObject()));
    }

    public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }
    public ServerLevel getLevel(ResourceKey<Level> key) { return levels.get(key); }
    public Collection<ServerLevel> getAllLevels() { return levels.values(); }
    /**
     * Runs the task at once on the caller's thread, while the game queues it when it is called off
     * the server thread.
     */
    public void execute(Runnable task) { task.run(); }

    public void tick() {
        for (ServerLevel level : getAllLevels()) level.tick();
    }
}

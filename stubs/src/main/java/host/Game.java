// Host stand-in: a single-player game, a server with an overworld and a nether, one player joined from the client, saved as JSON (saved data, blocks, entities).
package host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public final class Game {
    private static Game current;
    public final MinecraftServer server;
    public final ServerPlayer player;
    public final Minecraft client;

    private Game(JsonObject save) {
        server = new MinecraftServer(save.has("data") ? save.getAsJsonObject("data") : new JsonObject());
        JsonObject blocks = save.has("blocks") ? save.getAsJsonObject("blocks") : new JsonObject();
        for (ServerLevel level : server.getAllLevels()) {
            // Each level gets a flat stone floor at y 63 from -16 to 15 on x and z, laid before
            // any saved blocks, unlike the game, which generates terrain.
            for (int x = -16; x < 16; x++) for (int z = -16; z < 16; z++) level.setBlock(new BlockPos(x, 63, z), Blocks.STONE.defaultBlockState(), 3);
            if (!blocks.has(level.dimension().identifier().toString())) continue;
            for (JsonElement b : blocks.getAsJsonArray(level.dimension().identifier().toString()))
                level.setBlock(BlockPos.CODEC.decode(b.getAsJsonObject().get("pos")), BlockState.CODEC.decode(b.getAsJsonObject().get("state")), 3);
        }
        player = new ServerPlayer(server.overworld());
        if (save.has("player")) player.setUUID(java.util.UUID.fromString(save.get("player").getAsString()));
        player.setPos(0.5, 64, 0.5);
        server.overworld().addFreshEntity(player);
        client = new Minecraft(server);
        client.player.setUUID(player.getUUID());
        client.player.setPos(0.5, 64, 0.5);
        JsonObject entities = save.has("entities") ? save.getAsJsonObject("entities") : new JsonObject();
        for (ServerLevel level : server.getAllLevels()) {
            if (!entities.has(level.dimension().identifier().toString())) continue;
            for (JsonElement e : entities.getAsJsonArray(level.dimension().identifier().toString())) {
                JsonObject saved = e.getAsJsonObject();
                Entity entity = BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.parse(saved.get("id").getAsString())).create(level);
                entity.load(new ValueInput(saved));
                level.addFreshEntity(entity);
            }
        }
    }

    public static Game start() { return start(new JsonObject()); }

    public static Game start(JsonObject save) {
        Loader.runEntrypoints();
        current = new Game(save);
        return current;
    }

    public static Game current() { return current; }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
            if (client.gui.screen != null) client.gui.screen.tick();
        }
    }

    /**
     * Writes saved data, the block map and every non-player entity as one JSON tree, where the
     * game stores its levels as NBT region and data files.
     */
    public JsonObject save() {
        JsonObject save = new JsonObject();
        save.add("data", server.overworld().getDataStorage().save().deepCopy());
        save.addProperty("player", player.getUUID().toString());
        JsonObject entities = new JsonObject(), blocks = new JsonObject();
        for (ServerLevel level : server.getAllLevels()) {
            JsonArray list = new JsonArray(), blockList = new JsonArray();
            level.blocks().forEach((pos, state) -> {
                JsonObject b = new JsonObject();
                b.add("pos", BlockPos.CODEC.encode(pos));
                b.add("state", BlockState.CODEC.encode(state));
                blockList.add(b);
            });
            blocks.add(level.dimension().identifier().toString(), blockList);
            for (Entity entity : level.getAllEntities()) {
                if (entity instanceof Player) continue;
                ValueOutput out = new ValueOutput();
                out.putString("id", BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()).toString());
                entity.saveWithoutId(out);
                list.add(out.map());
            }
            entities.add(level.dimension().identifier().toString(), list);
        }
        save.add("entities", entities);
        save.add("blocks", blocks);
        return save;
    }
}

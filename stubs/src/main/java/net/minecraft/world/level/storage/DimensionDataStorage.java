// Stand-in for the game's DimensionDataStorage: saved data of one level, written and read through each type's codec.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

/**
 * Reads and writes one in-memory JSON object with no data fixing; save stores only dirty entries
 * and returns that same object.
 */
public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    private final Map<String, SavedDataType<?>> types = new HashMap<>();
    private final JsonObject disk;

    public DimensionDataStorage(JsonObject disk) { this.disk = disk; }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedDataType<T> type) {
        String id = type.id().toString();
        T data = (T) cache.get(id);
        if (data == null) {
            JsonElement saved = disk.get(id);
            data = saved != null ? type.codec().decode(saved) : type.constructor().get();
            cache.put(id, data);
            types.put(id, type);
        }
        return data;
    }

    @SuppressWarnings("unchecked")
    public JsonObject save() {
        cache.forEach((id, data) -> {
            if (!data.isDirty()) return;
            disk.add(id, ((SavedDataType<SavedData>) types.get(id)).codec().encode(data));
            data.setDirty(false);
        });
        return disk;
    }
}

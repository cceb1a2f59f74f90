// Stand-in for the game's ValueInput: entity save data read from a map (a JSON object), with defaults.
package net.minecraft.world.level.storage;

import java.util.Optional;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

public record ValueInput(JsonObject map) {
    /**
     * A mistyped value can throw here; the game returns the fallback.
     */
    public int getIntOr(String key, int fallback) { return map.has(key) ? map.get(key).getAsInt() : fallback; }
    public long getLongOr(String key, long fallback) { return map.has(key) ? map.get(key).getAsLong() : fallback; }
    public double getDoubleOr(String key, double fallback) { return map.has(key) ? map.get(key).getAsDouble() : fallback; }
    public boolean getBooleanOr(String key, boolean fallback) { return map.has(key) ? map.get(key).getAsBoolean() : fallback; }
    public String getStringOr(String key, String fallback) { return map.has(key) ? map.get(key).getAsString() : fallback; }
    public <T> Optional<T> read(String key, Codec<T> codec) { return map.has(key) ? Optional.of(codec.decode(map.get(key))) : Optional.empty(); }
}

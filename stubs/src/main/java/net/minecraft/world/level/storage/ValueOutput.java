// Stand-in for the game's ValueOutput: entity save data written into a map (a JSON object).
package net.minecraft.world.level.storage;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

public record ValueOutput(JsonObject map) {
    public ValueOutput() { this(new JsonObject()); }

    public void putInt(String key, int value) { map.addProperty(key, value); }
    public void putLong(String key, long value) { map.addProperty(key, value); }
    public void putDouble(String key, double value) { map.addProperty(key, value); }
    public void putBoolean(String key, boolean value) { map.addProperty(key, value); }
    public void putString(String key, String value) { map.addProperty(key, value); }
    public <T> void store(String key, Codec<T> codec, T value) { map.add(key, codec.encode(value)); }
}

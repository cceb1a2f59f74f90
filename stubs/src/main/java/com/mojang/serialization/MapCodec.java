// Stand-in for DataFixerUpper's MapCodec: one named member of a JSON object.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

public final class MapCodec<T> {
    private final String name;
    private final Codec<T> codec;

    MapCodec(String name, Codec<T> codec) {
        this.name = name;
        this.codec = codec;
    }

    public <O> RecordCodecBuilder<O, T> forGetter(Function<O, T> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }

    public void encode(T value, JsonObject into) {
        try {
            into.add(name, codec.encode(value));
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("Field '" + name + "': " + e.getMessage(), e);
        }
    }

    public T decode(JsonObject from) {
        JsonElement json = from.get(name);
        if (json == null || json.isJsonNull())
            throw new IllegalArgumentException("Missing field '" + name + "'");
        try {
            return codec.decode(json);
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("Field '" + name + "': " + e.getMessage(), e);
        }
    }
}

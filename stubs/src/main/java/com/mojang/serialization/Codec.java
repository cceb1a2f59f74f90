// Stand-in for DataFixerUpper's Codec: encodes to and decodes from Gson's JSON tree.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

public interface Codec<T> {
    Codec<String> STRING = of(JsonPrimitive::new, JsonElement::getAsString);
    Codec<Integer> INT = of(JsonPrimitive::new, JsonElement::getAsInt);

    JsonElement encode(T value);
    T decode(JsonElement json);

    static <T> Codec<T> of(Function<T, JsonElement> encoder, Function<JsonElement, T> decoder) {
        return new Codec<>() {
            // A null value throws here, whereas the library's codecs report failures through a
            // DataResult instead of throwing.
            @Override public JsonElement encode(T value) { return encoder.apply(Objects.requireNonNull(value, "cannot encode null")); }
            @Override public T decode(JsonElement json) { return decoder.apply(json); }
        };
    }

    default Codec<List<T>> listOf() {
        return of(list -> {
            JsonArray array = new JsonArray();
            list.forEach(value -> array.add(encode(value)));
            return array;
        }, json -> {
            List<T> list = new ArrayList<>();
            json.getAsJsonArray().forEach(element -> list.add(decode(element)));
            return list;
        });
    }

    default MapCodec<T> fieldOf(String name) { return new MapCodec<>(name, this); }
}

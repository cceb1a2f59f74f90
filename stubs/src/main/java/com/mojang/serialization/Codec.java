// Stand-in for DataFixerUpper's Codec: encodes to and decodes from Gson's JSON tree.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public interface Codec<T> {
    JsonElement encode(T value);

    T decode(JsonElement json);

    Codec<String> STRING = new Codec<>() {
        @Override
        public JsonElement encode(String value) {
            if (value == null) throw new IllegalArgumentException("Cannot encode a null string");
            return new JsonPrimitive(value);
        }

        @Override
        public String decode(JsonElement json) {
            if (json == null || !json.isJsonPrimitive() || !json.getAsJsonPrimitive().isString())
                throw new IllegalArgumentException("Expected a JSON string, got " + json);
            return json.getAsString();
        }
    };

    Codec<Integer> INT = new Codec<>() {
        @Override
        public JsonElement encode(Integer value) {
            if (value == null) throw new IllegalArgumentException("Cannot encode a null int");
            return new JsonPrimitive(value);
        }

        @Override
        public Integer decode(JsonElement json) {
            if (json == null || !json.isJsonPrimitive() || !json.getAsJsonPrimitive().isNumber())
                throw new IllegalArgumentException("Expected a JSON number, got " + json);
            BigDecimal number = json.getAsBigDecimal();
            try {
                return number.intValueExact();
            } catch (ArithmeticException e) {
                throw new IllegalArgumentException("Expected an int, got " + number, e);
            }
        }
    };

    default Codec<List<T>> listOf() {
        Codec<T> element = this;
        return new Codec<>() {
            @Override
            public JsonElement encode(List<T> value) {
                if (value == null) throw new IllegalArgumentException("Cannot encode a null list");
                JsonArray array = new JsonArray();
                for (T item : value) array.add(element.encode(item));
                return array;
            }

            @Override
            public List<T> decode(JsonElement json) {
                if (json == null || !json.isJsonArray())
                    throw new IllegalArgumentException("Expected a JSON array, got " + json);
                List<T> list = new ArrayList<>();
                for (JsonElement item : json.getAsJsonArray()) list.add(element.decode(item));
                return list;
            }
        };
    }

    default MapCodec<T> fieldOf(String name) {
        return new MapCodec<>(name, this);
    }
}

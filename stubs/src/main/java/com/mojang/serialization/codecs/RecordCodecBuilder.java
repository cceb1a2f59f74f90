// Stand-in for DataFixerUpper's RecordCodecBuilder: a JSON object codec built from named fields.
package com.mojang.serialization.codecs;

import java.util.List;
import java.util.function.Function;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

public record RecordCodecBuilder<O, F>(MapCodec<F> field, Function<O, F> getter) {
    public static <O> Codec<O> create(Function<Instance<O>, ? extends Codec<O>> builder) { return builder.apply(new Instance<>()); }

    private F read(JsonObject json) {
        JsonElement value = json.get(field.name());
        // A missing field throws here; the library's record codecs return an error DataResult
        // instead.
        if (value == null) throw new IllegalArgumentException("Missing field " + field.name());
        return field.codec().decode(value);
    }

    private void write(O record, JsonObject json) { json.add(field.name(), field.codec().encode(getter.apply(record))); }

    private static <O> Codec<O> record(List<RecordCodecBuilder<O, ?>> fields, Function<JsonObject, O> constructor) {
        return Codec.of(record -> {
            JsonObject json = new JsonObject();
            fields.forEach(f -> f.write(record, json));
            return json;
        }, json -> constructor.apply(json.getAsJsonObject()));
    }

    /**
     * Only groups of one and seven fields exist in this stub, while the library's Instance offers
     * groups of one to sixteen.
     */
    public static final class Instance<O> {
        public <F1> P1<O, F1> group(RecordCodecBuilder<O, F1> f1) { return new P1<>(f1); }

        public <F1, F2, F3, F4, F5, F6, F7> P7<O, F1, F2, F3, F4, F5, F6, F7> group(RecordCodecBuilder<O, F1> f1,
                RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3, RecordCodecBuilder<O, F4> f4,
                RecordCodecBuilder<O, F5> f5, RecordCodecBuilder<O, F6> f6, RecordCodecBuilder<O, F7> f7) {
            return new P7<>(f1, f2, f3, f4, f5, f6, f7);
        }
    }

    public interface Function7<T1, T2, T3, T4, T5, T6, T7, R> {
        R apply(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5, T6 t6, T7 t7);
    }

    public record P1<O, F1>(RecordCodecBuilder<O, F1> f1) {
        public Codec<O> apply(Instance<O> instance, Function<F1, O> constructor) {
            return record(List.of(f1), json -> constructor.apply(f1.read(json)));
        }
    }

    public record P7<O, F1, F2, F3, F4, F5, F6, F7>(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2,
            RecordCodecBuilder<O, F3> f3, RecordCodecBuilder<O, F4> f4, RecordCodecBuilder<O, F5> f5,
            RecordCodecBuilder<O, F6> f6, RecordCodecBuilder<O, F7> f7) {
        public Codec<O> apply(Instance<O> instance, Function7<F1, F2, F3, F4, F5, F6, F7, O> constructor) {
            return record(List.of(f1, f2, f3, f4, f5, f6, f7), json -> constructor.apply(f1.read(json), f2.read(json),
                    f3.read(json), f4.read(json), f5.read(json), f6.read(json), f7.read(json)));
        }
    }
}

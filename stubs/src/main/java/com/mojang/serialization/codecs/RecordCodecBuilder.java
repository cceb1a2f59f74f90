// Stand-in for DataFixerUpper's RecordCodecBuilder: builds a JSON object codec from named fields.
package com.mojang.serialization.codecs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> field;
    private final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> field, Function<O, F> getter) {
        this.field = field;
        this.getter = getter;
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    private void encodeInto(O record, JsonObject out) {
        field.encode(getter.apply(record), out);
    }

    private F decodeFrom(JsonObject in) {
        return field.decode(in);
    }

    public static final class Instance<O> {
        private Instance() {
        }

        public <F1> P1<O, F1> group(RecordCodecBuilder<O, F1> f1) {
            return new P1<>(f1);
        }

        public <F1, F2, F3, F4, F5, F6, F7> P7<O, F1, F2, F3, F4, F5, F6, F7> group(
                RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3,
                RecordCodecBuilder<O, F4> f4, RecordCodecBuilder<O, F5> f5, RecordCodecBuilder<O, F6> f6,
                RecordCodecBuilder<O, F7> f7) {
            return new P7<>(f1, f2, f3, f4, f5, f6, f7);
        }
    }

    @FunctionalInterface
    public interface Function7<T1, T2, T3, T4, T5, T6, T7, R> {
        R apply(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5, T6 t6, T7 t7);
    }

    public static final class P1<O, F1> {
        private final RecordCodecBuilder<O, F1> f1;

        private P1(RecordCodecBuilder<O, F1> f1) {
            this.f1 = f1;
        }

        public Codec<O> apply(Instance<O> instance, Function<F1, O> constructor) {
            return new RecordCodec<>(List.of(f1), in -> constructor.apply(f1.decodeFrom(in)));
        }
    }

    public static final class P7<O, F1, F2, F3, F4, F5, F6, F7> {
        private final RecordCodecBuilder<O, F1> f1;
        private final RecordCodecBuilder<O, F2> f2;
        private final RecordCodecBuilder<O, F3> f3;
        private final RecordCodecBuilder<O, F4> f4;
        private final RecordCodecBuilder<O, F5> f5;
        private final RecordCodecBuilder<O, F6> f6;
        private final RecordCodecBuilder<O, F7> f7;

        private P7(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3,
                   RecordCodecBuilder<O, F4> f4, RecordCodecBuilder<O, F5> f5, RecordCodecBuilder<O, F6> f6,
                   RecordCodecBuilder<O, F7> f7) {
            this.f1 = f1;
            this.f2 = f2;
            this.f3 = f3;
            this.f4 = f4;
            this.f5 = f5;
            this.f6 = f6;
            this.f7 = f7;
        }

        public Codec<O> apply(Instance<O> instance, Function7<F1, F2, F3, F4, F5, F6, F7, O> constructor) {
            return new RecordCodec<>(List.of(f1, f2, f3, f4, f5, f6, f7), in -> constructor.apply(
                    f1.decodeFrom(in), f2.decodeFrom(in), f3.decodeFrom(in), f4.decodeFrom(in),
                    f5.decodeFrom(in), f6.decodeFrom(in), f7.decodeFrom(in)));
        }
    }

    private static final class RecordCodec<O> implements Codec<O> {
        private final List<RecordCodecBuilder<O, ?>> fields;
        private final Function<JsonObject, O> constructor;

        private RecordCodec(List<RecordCodecBuilder<O, ?>> fields, Function<JsonObject, O> constructor) {
            this.fields = fields;
            this.constructor = constructor;
        }

        @Override
        public JsonElement encode(O value) {
            if (value == null) throw new IllegalArgumentException("Cannot encode a null record");
            JsonObject out = new JsonObject();
            for (RecordCodecBuilder<O, ?> field : fields) field.encodeInto(value, out);
            return out;
        }

        @Override
        public O decode(JsonElement json) {
            if (json == null || !json.isJsonObject())
                throw new IllegalArgumentException("Expected a JSON object, got " + json);
            return constructor.apply(json.getAsJsonObject());
        }
    }
}

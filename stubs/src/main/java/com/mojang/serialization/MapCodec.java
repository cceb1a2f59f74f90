// Stand-in for DataFixerUpper's MapCodec: one named member of a JSON object.
package com.mojang.serialization;

import java.util.function.Function;

import com.mojang.serialization.codecs.RecordCodecBuilder;

public record MapCodec<T>(String name, Codec<T> codec) {
    public <O> RecordCodecBuilder<O, T> forGetter(Function<O, T> getter) { return new RecordCodecBuilder<>(this, getter); }
}

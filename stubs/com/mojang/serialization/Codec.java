// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package com.mojang.serialization;

import java.util.List;

/** Only the shape the project's codecs need: nothing in the stand-in saves a world. */
public class Codec<A> {
    public static final Codec<Integer> INT = new Codec<>();
    public static final Codec<Double> DOUBLE = new Codec<>();
    public static final Codec<Long> LONG = new Codec<>();
    public static final Codec<Float> FLOAT = new Codec<>();
    public static final Codec<Boolean> BOOL = new Codec<>();
    public static final Codec<String> STRING = new Codec<>();

    public Codec<List<A>> listOf() {
        return new Codec<>();
    }

    public MapCodec<A> fieldOf(String name) {
        return new MapCodec<>();
    }

    public MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return new MapCodec<>();
    }
}

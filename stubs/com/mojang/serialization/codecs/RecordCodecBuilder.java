// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.function.BiFunction;
import java.util.function.Function;

/** Builds codecs of the right type only: the stand-in encodes nothing. */
public final class RecordCodecBuilder<O, F> {
    /**
     * Runs the builder so its field codecs get built, but drops the result and returns an empty
     * Codec, while DataFixerUpper wraps the built builder as a working codec.
     */
    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        builder.apply(new Instance<>());
        return new Codec<>();
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        builder.apply(new Instance<>());
        return new MapCodec<>();
    }

    public interface F3<A, B, C, R> { R apply(A a, B b, C c); }
    public interface F4<A, B, C, D, R> { R apply(A a, B b, C c, D d); }
    public interface F5<A, B, C, D, E, R> { R apply(A a, B b, C c, D d, E e); }
    public interface F6<A, B, C, D, E, G, R> { R apply(A a, B b, C c, D d, E e, G g); }
    public interface F7<A, B, C, D, E, G, H, R> { R apply(A a, B b, C c, D d, E e, G g, H h); }
    public interface F8<A, B, C, D, E, G, H, I, R> { R apply(A a, B b, C c, D d, E e, G g, H h, I i); }
    public interface F9<A, B, C, D, E, G, H, I, J, R> { R apply(A a, B b, C c, D d, E e, G g, H h, I i, J j); }

    public static final class Instance<O> {
        /**
         * These overloads stop at nine fields, while DataFixerUpper's group goes up to sixteen.
         */
        public <A> P1<O, A> group(RecordCodecBuilder<O, A> a) { return new P1<>(); }
        public <A, B> P2<O, A, B> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) { return new P2<>(); }
        public <A, B, C> P3<O, A, B, C> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) { return new P3<>(); }
        public <A, B, C, D> P4<O, A, B, C, D> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c,
                RecordCodecBuilder<O, D> d) { return new P4<>(); }
        public <A, B, C, D, E> P5<O, A, B, C, D, E> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c,
                RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e) { return new P5<>(); }
        public <A, B, C, D, E, G> P6<O, A, B, C, D, E, G> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c,
                RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e, RecordCodecBuilder<O, G> g) { return new P6<>(); }
        public <A, B, C, D, E, G, H> P7<O, A, B, C, D, E, G, H> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c,
                RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e, RecordCodecBuilder<O, G> g, RecordCodecBuilder<O, H> h) { return new P7<>(); }
        public <A, B, C, D, E, G, H, I> P8<O, A, B, C, D, E, G, H, I> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c,
                RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e, RecordCodecBuilder<O, G> g, RecordCodecBuilder<O, H> h, RecordCodecBuilder<O, I> i) { return new P8<>(); }
        public <A, B, C, D, E, G, H, I, J> P9<O, A, B, C, D, E, G, H, I, J> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c,
                RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e, RecordCodecBuilder<O, G> g, RecordCodecBuilder<O, H> h, RecordCodecBuilder<O, I> i,
                RecordCodecBuilder<O, J> j) { return new P9<>(); }
    }

    /**
     * The constructor function f is never called in this stub, so no object is ever rebuilt from
     * data, unlike a real decode, which applies it to the fields read.
     */
    public static final class P1<O, A> { public <R> RecordCodecBuilder<O, R> apply(Instance<O> i, Function<A, R> f) { return new RecordCodecBuilder<>(); } }
    public static final class P2<O, A, B> { public <R> RecordCodecBuilder<O, R> apply(Instance<O> i, BiFunction<A, B, R> f) { return new RecordCodecBuilder<>(); } }
    public static final class P3<O, A, B, C> { public <R> RecordCodecBuilder<O, R> apply(Instance<O> i, F3<A, B, C, R> f) { return new RecordCodecBuilder<>(); } }
    public static final class P4<O, A, B, C, D> { public <R> RecordCodecBuilder<O, R> apply(Instance<O> i, F4<A, B, C, D, R> f) { return new RecordCodecBuilder<>(); } }
    public static final class P5<O, A, B, C, D, E> { public <R> RecordCodecBuilder<O, R> apply(Instance<O> i, F5<A, B, C, D, E, R> f) { return new RecordCodecBuilder<>(); } }
    public static final class P6<O, A, B, C, D, E, G> { public <R> RecordCodecBuilder<O, R> apply(Instance<O> i, F6<A, B, C, D, E, G, R> f) { return new RecordCodecBuilder<>(); } }
    public static final class P7<O, A, B, C, D, E, G, H> { public <R> RecordCodecBuilder<O, R> apply(Instance<O> i, F7<A, B, C, D, E, G, H, R> f) { return new RecordCodecBuilder<>(); } }
    public static final class P8<O, A, B, C, D, E, G, H, I> { public <R> RecordCodecBuilder<O, R> apply(Instance<O> i, F8<A, B, C, D, E, G, H, I, R> f) { return new RecordCodecBuilder<>(); } }
    public static final class P9<O, A, B, C, D, E, G, H, I, J> { public <R> RecordCodecBuilder<O, R> apply(Instance<O> i, F9<A, B, C, D, E, G, H, I, J, R> f) { return new RecordCodecBuilder<>(); } }
}

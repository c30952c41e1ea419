// Stand-in for Minecraft.
package net.minecraft.network.codec;

import java.util.function.*;

public interface StreamCodec<B, V> {
	V decode(B buf);
	void encode(B buf, V value);
	interface F3<A, B, C, R> { R apply(A a, B b, C c); }
	interface F6<A, B, C, D, E, F, R> { R apply(A a, B b, C c, D d, E e, F f); }
	static <B, V> StreamCodec<B, V> of(BiConsumer<B, V> encoder, Function<B, V> decoder) {
		return new StreamCodec<>() {
			public V decode(B buf) { return decoder.apply(buf); }
			public void encode(B buf, V value) { encoder.accept(buf, value); }
		};
	}
	/**
	 * Ignores the encoded value; Minecraft's unit throws when it differs from the given one.
	 */
	static <B, V> StreamCodec<B, V> unit(V value) { return of((b, v) -> {}, b -> value); }
	static <B, C, T1> StreamCodec<B, C> composite(StreamCodec<B, T1> c1, Function<C, T1> g1, Function<T1, C> f) {
		return of((b, v) -> c1.encode(b, g1.apply(v)), b -> f.apply(c1.decode(b)));
	}
	static <B, C, T1, T2> StreamCodec<B, C> composite(StreamCodec<B, T1> c1, Function<C, T1> g1,
			StreamCodec<B, T2> c2, Function<C, T2> g2, BiFunction<T1, T2, C> f) {
		return of((b, v) -> { c1.encode(b, g1.apply(v)); c2.encode(b, g2.apply(v)); }, b -> f.apply(c1.decode(b), c2.decode(b)));
	}
	static <B, C, T1, T2, T3> StreamCodec<B, C> composite(StreamCodec<B, T1> c1, Function<C, T1> g1,
			StreamCodec<B, T2> c2, Function<C, T2> g2, StreamCodec<B, T3> c3, Function<C, T3> g3, F3<T1, T2, T3, C> f) {
		return of((b, v) -> { c1.encode(b, g1.apply(v)); c2.encode(b, g2.apply(v)); c3.encode(b, g3.apply(v)); },
			b -> f.apply(c1.decode(b), c2.decode(b), c3.decode(b)));
	}
	static <B, C, T1, T2, T3, T4, T5, T6> StreamCodec<B, C> composite(StreamCodec<B, T1> c1, Function<C, T1> g1,
			StreamCodec<B, T2> c2, Function<C, T2> g2, StreamCodec<B, T3> c3, Function<C, T3> g3,
			StreamCodec<B, T4> c4, Function<C, T4> g4, StreamCodec<B, T5> c5, Function<C, T5> g5,
			StreamCodec<B, T6> c6, Function<C, T6> g6, F6<T1, T2, T3, T4, T5, T6, C> f) {
		return of((b, v) -> {
				c1.encode(b, g1.apply(v)); c2.encode(b, g2.apply(v)); c3.encode(b, g3.apply(v));
				c4.encode(b, g4.apply(v)); c5.encode(b, g5.apply(v)); c6.encode(b, g6.apply(v));
			},
			b -> f.apply(c1.decode(b), c2.decode(b), c3.decode(b), c4.decode(b), c5.decode(b), c6.decode(b)));
	}
}
